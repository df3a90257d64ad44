package utils

object YearConstants {
    // Year keys
    const val FIRST = "Year1"
    const val SECOND = "Year2"
    const val THIRD = "Year3"
    const val FOURTH = "Year4"

    // All years
    val ALL = arrayOf(FIRST, SECOND, THIRD, FOURTH)

    // Display names mapping
    val DISPLAY_NAMES = mapOf(
        FIRST to "1st Year",
        SECOND to "2nd Year",
        THIRD to "3rd Year",
        FOURTH to "4th Year"
    )

    fun fromDisplayName(displayName: String): String {
        return when (displayName) {
            "1st Year" -> FIRST
            "2nd Year" -> SECOND
            "3rd Year" -> THIRD
            "4th Year" -> FOURTH
            else -> displayName.replace(" ", "")
        }
    }
}
