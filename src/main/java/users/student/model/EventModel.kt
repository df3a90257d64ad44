/*
 * Describes one student event, with its schedule, capacity and fee details, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel writes the seventeen
 * constructor fields and Creator.createFromParcel reads them back by position, so adding or
 * reordering a property means changing both in step.
 */
package users.student.model

import android.os.Parcel
import android.os.Parcelable

data class EventModel(
    var eventId: String = "",
    var title: String = "",
    var category: String = "",
    var organizer: String = "",
    var description: String = "",
    var venue: String = "",
    var rules: String = "",
    var contactMobile: String = "",
    var capacity: Int = 0,
    var registeredCount: Int = 0,
    var fee: Double = 0.0,
    var isFeeWaiver: Boolean = false,
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var registrationDeadline: Long = 0L,
    var posterUrl: String = "",
    var createdAt: Long = 0L
) : Parcelable {
    class Creator : Parcelable.Creator<EventModel> {
        override fun createFromParcel(parcel: Parcel): EventModel {
            // Reads in write order: eight strings, two Ints, a Double, the waiver flag as an Int,
            // three Longs, posterUrl, then createdAt. A single mismatch shifts every later field.
            return EventModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<EventModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventModel> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventId)
        parcel.writeString(title)
        parcel.writeString(category)
        parcel.writeString(organizer)
        parcel.writeString(description)
        parcel.writeString(venue)
        parcel.writeString(rules)
        parcel.writeString(contactMobile)
        parcel.writeInt(capacity)
        parcel.writeInt(registeredCount)
        parcel.writeDouble(fee)
        // Stored as an Int, 1 for true or 0 for false. Reading treats any non-zero value as true.
        parcel.writeInt(if (isFeeWaiver) 1 else 0)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeLong(registrationDeadline)
        parcel.writeString(posterUrl)
        parcel.writeLong(createdAt)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0
}
