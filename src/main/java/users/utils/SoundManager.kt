/*
 * Plays three short chat sounds through one shared SoundPool and falls back to the default
 * notification ringtone when a sound's sample id is 0. init must run first: it builds the pool,
 * loads each raw resource and keeps the returned sample ids. Each play method checks its own id
 * before using the pool. release frees the pool but leaves the ids as they are.
 */
package users.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

object SoundManager {
    /**
     * Stays null until init runs and again after release, so every call on it is null-safe.
     */
    private var soundPool: SoundPool? = null
    /**
     * A value of 0 means no sample is loaded, and the matching play method sends the call to
     * playSystemSound instead.
     */
    private var messageSentId: Int = 0
    private var messageReceivedId: Int = 0
    private var notificationId: Int = 0

    fun init(context: Context) {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        // At most three of these samples can sound at the same time.
        soundPool = SoundPool.Builder()
            .setMaxStreams(3)
            .setAudioAttributes(audioAttributes)
            .build()

        try {
            val resources = context.resources
            // Sounds are looked up in res/raw/; a missing one leaves its id at 0 so the system sound is used
            try {
                val resourceId = resources.getIdentifier("message_sent", "raw", context.packageName)
                // If the pool is null the id becomes 0, so the play method falls back instead of
                // playing nothing.
                messageSentId = soundPool?.load(context, resourceId, 1) ?: 0
            } catch (e: Exception) {
                messageSentId = 0
            }

            try {
                val resourceId = resources.getIdentifier("message_received", "raw", context.packageName)
                messageReceivedId = soundPool?.load(context, resourceId, 1) ?: 0
            } catch (e: Exception) {
                messageReceivedId = 0
            }

            try {
                val resourceId = resources.getIdentifier("notification", "raw", context.packageName)
                notificationId = soundPool?.load(context, resourceId, 1) ?: 0
            } catch (e: Exception) {
                notificationId = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playMessageSent(context: Context) {
        if (messageSentId != 0) {
            // The sent sound plays at 0.7 volume on both channels, quieter than the other two,
            // which play at 1.0. A loop of 0 plays it once, and a rate of 1.0 keeps normal speed.
            soundPool?.play(messageSentId, 0.7f, 0.7f, 1, 0, 1.0f)
        } else {
            // Fallback to system sound if custom sound not available
            playSystemSound(context)
        }
    }

    fun playMessageReceived(context: Context) {
        if (messageReceivedId != 0) {
            soundPool?.play(messageReceivedId, 1.0f, 1.0f, 1, 0, 1.0f)
        } else {
            // Fallback to system sound if custom sound not available
            playSystemSound(context)
        }
    }

    fun playNotification(context: Context) {
        if (notificationId != 0) {
            soundPool?.play(notificationId, 1.0f, 1.0f, 1, 0, 1.0f)
        } else {
            // Fallback to system sound if custom sound not available
            playSystemSound(context)
        }
    }

    /**
     * Any exception is printed rather than thrown, so a failed fallback stays silent and the
     * caller goes on.
     */
    private fun playSystemSound(context: Context) {
        try {
            val notificationSound = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION)
            val ringtone = android.media.RingtoneManager.getRingtone(context, notificationSound)
            ringtone.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The ids keep their nonzero values, so later play calls reach a null pool and make no sound
     * until init runs again.
     */
    fun release() {
        soundPool?.release()
        soundPool = null
    }
}
