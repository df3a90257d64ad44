/*
 * Declares the Room database over the student, event, registration and check-in tables, and hands
 * out one shared instance through getDatabase. Callers reach each table only through the four DAO
 * accessors, which Room generates.
 */
package data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import data.local.dao.CheckInDao
import data.local.dao.EventDao
import data.local.dao.RegistrationDao
import data.local.dao.StudentDao
import data.local.entity.CheckInEntity
import data.local.entity.EventEntity
import data.local.entity.RegistrationEntity
import data.local.entity.StudentEntity

@Database(
    entities = [
        StudentEntity::class,
        EventEntity::class,
        RegistrationEntity::class,
        CheckInEntity::class
    ],
    version = 1,
    exportSchema = true
)

abstract class TALBEVIODatabase : RoomDatabase() {
    abstract fun studentDao(): StudentDao
    abstract fun eventDao(): EventDao
    abstract fun registrationDao(): RegistrationDao
    abstract fun checkInDao(): CheckInDao

    companion object {
        /**
         * Volatile, so a thread reading INSTANCE outside the lock sees the finished database that
         * another thread stored.
         */
        @Volatile
        private var INSTANCE: TALBEVIODatabase? = null

        fun getDatabase(context: Context): TALBEVIODatabase {
            // Double-checked locking; INSTANCE is read again inside the lock, so a second caller
            // blocked here takes the first caller's instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                // Built from the application context, so the singleton holds no shorter-lived
                // context passed in. On a version change with no migration,
                // fallbackToDestructiveMigration drops and recreates the tables, losing all cached
                // rows.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    TALBEVIODatabase::class.java,
                    "talbevio_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
