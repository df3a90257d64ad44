/*
 * Runs once at process start to create notification channels and give Firestore a 100 MB
 * persistent local cache.
 */
package users

import android.app.Application
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import utils.NotificationHelper

class TALBEVIOApp : Application() {

    override fun onCreate() {
        super.onCreate()

        // Initialize notification channels
        NotificationHelper.createNotificationChannels(applicationContext)

        // Settings are applied here, before any Firestore use, because Firestore rejects setting
        // changes after its first use.
        FirebaseFirestore.getInstance().apply {
            firestoreSettings = FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .setCacheSizeBytes(100L * 1024 * 1024) // 100 MB cache
                .build()
        }
    }
}
