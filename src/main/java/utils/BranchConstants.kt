package utils

object BranchConstants {
    // Branch keys
    const val CSE = "CSE"
    const val IT = "IT"
    const val MECHANICAL = "Mechanical"
    const val ELECTRICAL = "Electrical"
    const val CIVIL = "Civil"
    const val ENTC = "ENTC"
    
    // Special branch meaning "not applicable"
    const val NA = "NA"
    
    // All branches (excluding NA)
    val ALL = arrayOf(CSE, IT, MECHANICAL, ELECTRICAL, CIVIL, ENTC)
    
    // Only NA
    val NA_ONLY = arrayOf(NA)
    
    fun normalize(branch: String): String {
        // Matching ignores case and surrounding spaces; canonical names in any case come back in
        // their canonical case, unknown names come back trimmed, so "cse" gives "CSE" but "Chem"
        // stays "Chem".
        return when (branch.trim().uppercase()) {
            "CS" -> CSE
            "COMPUTER SCIENCE" -> CSE
            "COMP SCI" -> CSE
            "INFORMATION TECHNOLOGY" -> IT
            "INFO TECH" -> IT
            "MECH" -> MECHANICAL
            "ELEC" -> ELECTRICAL
            "EE" -> ELECTRICAL
            "E&TC" -> ENTC
            "E & TC" -> ENTC
            "ELECTRONICS" -> ENTC
            "ELECTRONICS & TELECOMMUNICATION" -> ENTC
            "NA", "N/A", "" -> NA
            else -> ALL.firstOrNull { it.equals(branch.trim(), ignoreCase = true) } ?: branch.trim()
        }
    }
}
