/*
 * Holds one report tied to an event; every property has a default, so an instance can be built
 * without arguments.
 */
package users.student.model

/**
 * New instances start with status pending and timestamp 0L.
 */
data class ReportModel(
    var reportId: String = "",
    var eventId: String = "",
    var eventTitle: String = "",
    var category: String = "",
    var description: String = "",
    var isAnonymous: Boolean = false,
    var reportedBy: String = "",
    var timestamp: Long = 0L,
    var status: String = "pending",
    var formattedDate: String = "",
    var adminNotes: String = ""
)
