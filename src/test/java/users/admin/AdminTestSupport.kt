package users.admin

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.PopupMenu
import com.talbevio.campus.R
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import users.guard.idle
import users.guard.waitFor

// Shared by the admin tests (the users.guard helpers do the store and the looper).

/** Opens a row's options menu and picks the entry with that title. */
fun option(row: View, title: String) {
    // first() throws if no menu entry has that title.
    row.findViewById<View>(R.id.btnOptions).performClick()
    val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
    val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == title }
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
}

/** Picks a dropdown entry as the widget does: its text into the field, then the item-click listener. */
fun pickItem(field: AutoCompleteTextView, position: Int) {
    // Passing false for filtering keeps the dropdown closed. The listener gets only the position,
    // with null parent and view.
    field.setText(field.adapter.getItem(position).toString(), false)
    field.onItemClickListener?.onItemClick(null, null, position, 0)
}

/** Drives the six-step stepper of CreateEventActivity the way an admin does. */
class Stepper(val activity: CreateEventActivity) {
    fun <T : View> v(id: Int): T = activity.findViewById(id)
    fun type(id: Int, text: String) = v<EditText>(id).setText(text)
    fun next(): CharSequence? {
        // Comparing toast counts before and after tells a new toast from an older one that is
        // still the latest; null means the step was accepted.
        val toasts = ShadowToast.shownToastCount()
        v<View>(R.id.btnNext).performClick()
        idle(1000)
        return if (ShadowToast.shownToastCount() > toasts) ShadowToast.getTextOfLatestToast() else null
    }
    fun choose(id: Int, position: Int) = pickItem(v(id), position)
    /** Opens a picker with its button, sets it and presses OK. */
    fun pick(id: Int, set: (AlertDialog) -> Unit) {
        v<View>(id).performClick()
        // Date and time picker dialogs are AlertDialog subclasses, so either kind fits this cast.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        set(dialog)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }
    fun at(dateId: Int, timeId: Int, day: Int, hour: Int) {
        // Months are zero-based, so 2 is March, which shows as "Mar 14, 2031".
        pick(dateId) { (it as DatePickerDialog).updateDate(2031, 2, day) }
        pick(timeId) { (it as TimePickerDialog).updateTime(hour, 0) }
    }
    fun poster() {
        // A fresh TYPE_INT_RGB image is all black; the event details check relies on that colour.
        val file = File.createTempFile("poster", ".png").apply { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", this) }
        v<View>(R.id.btnUploadPoster).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }
    /** Publishes and waits for the status screen. */
    fun publish(): Intent {
        v<View>(R.id.btnNext).performClick()
        var started: Intent? = null
        // Skips the poster picker's request, which is still listed.
        waitFor { started = shadowOf(activity).nextStartedActivity; started?.component != null }
        // The wait only ends once an intent with a component has been found, so this is never null
        // here.
        return started!!
    }
}
