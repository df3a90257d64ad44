/*
 * Holds the course keys and their display labels, with a reverse lookup from label to key.
 */
package utils

object CourseConstants {
    // Course keys
    const val BTECH = "BTech"
    const val MTECH = "MTech"
    const val MCA = "MCA"
    
    // All courses
    val ALL = arrayOf(BTECH, MTECH, MCA)
    
    // Display names mapping
    val DISPLAY_NAMES = mapOf(
        BTECH to "B.Tech",
        MTECH to "M.Tech",
        MCA to "MCA"
    )
    
    fun fromDisplayName(displayName: String): String {
        // Matching is case-sensitive, and labels it does not know lose their dots and spaces, so
        // "Ph. D" becomes "PhD".
        return when (displayName) {
            "B.Tech" -> BTECH
            "M.Tech" -> MTECH
            "MCA" -> MCA
            else -> displayName.replace(".", "").replace(" ", "")
        }
    }
}
