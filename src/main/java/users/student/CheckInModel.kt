/*
 * Holds one check-in record built from a Firestore document.
 */
package users.student

data class CheckInModel(
    val id: String = "",
    val enrollment: String = "",
    val location: String = "",
    val timestamp: Long = 0L,
    val guardName: String = "",
    val guardId: String = ""
)
