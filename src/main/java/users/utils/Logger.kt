package users.utils

import android.util.Log

/**
 * App-wide log calls under one tag.
 */
object Logger {

    private const val TAG = "TALBEVIO"

    fun e(message: String, throwable: Throwable? = null) {
        // A null throwable logs the message without a stack trace.
        Log.e(TAG, message, throwable)
    }
}
