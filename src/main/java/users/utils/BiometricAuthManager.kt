/*
 * Wraps androidx.biometric. isBiometricAvailable asks whether weak-class biometrics can be used
 * now, and authenticate shows a prompt and routes its three callbacks to the given lambdas.
 * authenticate itself does not check availability.
 */
package users.utils

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Biometric checks and prompts (androidx.biometric).
 */
object BiometricAuthManager {

    /**
     * Returns true only for BIOMETRIC_SUCCESS; missing hardware, no enrolled biometrics or any
     * other status gives false.
     */
    fun isBiometricAvailable(context: Context): Boolean {
        return BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * onError gets the prompt's error text (also when the user cancels); onFailed runs for each
     * unrecognised attempt while the prompt stays open.
     */
    fun authenticate(
        activity: FragmentActivity,
        title: String,
        subtitle: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onFailed: () -> Unit
    ) {
        // The callbacks run on the activity's main executor, so the lambdas run on the UI thread.
        val prompt = BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onSuccess()
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    onError(errString.toString())
                }

                override fun onAuthenticationFailed() {
                    onFailed()
                }
            }
        )
        // A negative button text is required when device credentials are not allowed. Pressing
        // Cancel arrives through onAuthenticationError, and so through onError.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setNegativeButtonText("Cancel")
            .build()
        prompt.authenticate(promptInfo)
    }
}
