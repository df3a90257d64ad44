/*
 * Converts between a nullable Date and epoch milliseconds for Room, passing null through unchanged
 * both ways.
 */
package data.local.converter

import androidx.room.TypeConverter
import java.util.Date

class TimestampConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
