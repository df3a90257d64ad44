package utils

object CRIdBuilder {
    /**
     * Builds CR ID from display names as "<course>_<year>_<branch>"
     */
    fun build(course: String, year: String, branch: String): String {
        // Each part is normalized separately, so different spellings of one class map to the same
        // id.
        val courseKey = CourseConstants.fromDisplayName(course)
        val yearKey = YearConstants.fromDisplayName(year)
        val branchKey = BranchConstants.normalize(branch)
        return "${courseKey}_${yearKey}_${branchKey}"
    }
    
    /**
     * Builds CR ID from display names; same as build
     */
    fun buildFromDisplayNames(courseDisplay: String, yearDisplay: String, branchDisplay: String): String {
        return build(courseDisplay, yearDisplay, branchDisplay)
    }
}
