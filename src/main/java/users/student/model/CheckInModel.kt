/*
 * Carries one attendance check-in for an event and flattens it into an Android Parcel so it can
 * travel in Intents or Bundles. writeToParcel writes the nine fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, because a Parcel keeps no field
 * names.
 */
package users.student.model

import android.os.Parcel
import android.os.Parcelable

data class CheckInModel(
    var checkInId: String = "",
    var eventId: String = "",
    var eventName: String = "",
    var enrollment: String = "",
    var checkInTime: Long = 0L,
    var status: String = "present",
    var venue: String = "",
    var entryZone: String = "",
    var guardId: String = ""
) : Parcelable {
    class Creator : Parcelable.Creator<CheckInModel> {
        override fun createFromParcel(parcel: Parcel): CheckInModel {
            // Order must match writeToParcel: eight strings around a single Long in fifth place.
            // The !! holds because every string property is non-null.
            return CheckInModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CheckInModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckInModel> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkInId)
        parcel.writeString(eventId)
        parcel.writeString(eventName)
        parcel.writeString(enrollment)
        parcel.writeLong(checkInTime)
        parcel.writeString(status)
        parcel.writeString(venue)
        parcel.writeString(entryZone)
        parcel.writeString(guardId)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0
}
