/*
 * Builds confirmation dialogs on the dialog_glass layout. The binding is inflated, wrapped in an
 * AlertDialog and filled with the given texts, and both buttons are wired before the dialog is
 * shown.
 */
package users.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.talbevio.campus.databinding.DialogGlassBinding

/**
 * Dialogs drawn with the glass card layout (dialog_glass).
 */
object GlassDialogUtils {

    /**
     * Either button closes the dialog; only the positive one runs onPositiveClick.
     */
    fun showConfirmationDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String = "Cancel",
        onPositiveClick: () -> Unit
    ) {
        val binding = DialogGlassBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .create()
        // A transparent window background lets the layout's own card show in place of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.tvDialogTitle.text = title
        binding.tvDialogMessage.text = message
        binding.btnPositive.text = positiveButtonText
        binding.btnNegative.text = negativeButtonText
        binding.btnPositive.setOnClickListener {
            // The dialog is dismissed before onPositiveClick runs, so it is already closing when
            // the callback starts.
            dialog.dismiss()
            onPositiveClick()
        }
        binding.btnNegative.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }
}
