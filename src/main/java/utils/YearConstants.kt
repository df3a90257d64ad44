/*
 * Maps year display names to stored year keys; for example, "2nd Year" gives "Year2".
 */
package utils

object YearConstants {
    // Year keys
    const val FIRST = "Year1"
    const val SECOND = "Year2"
    const val THIRD = "Year3"
    const val FOURTH = "Year4"

    /**
     * Any other name only loses its spaces: "5th Year" becomes "5thYear", and "Year3" stays
     * "Year3".
     */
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
