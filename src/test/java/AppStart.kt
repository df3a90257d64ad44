/*
 * Robolectric harness that launches one activity and dumps what it shows. The class name and
 * optional extras come from system properties. The activity is set up and the main looper drained,
 * then the visible texts are printed depth-first and the decor view is drawn into a PNG.
 */
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start on Robolectric: starts the activity named by -Dstart= (a class name under the app's
 * packages, default users.student.MainActivity), idles the looper, prints the screen's visible texts and
 * writes a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // A missing or blank property falls back to the student main activity.
        val name = System.getProperty("start")?.takeIf { it.isNotBlank() } ?: "users.student.MainActivity"
        // Class.forName throws if the name is unknown; the cast to an Activity class is not
        // checked at run time.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<out Activity>
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        // extras is a comma list of key=value pairs; for example, "ROLE=GUARD,x=1" adds ROLE and x
        // as string extras. Entries without '=' are skipped, and a value keeps any later '='.
        System.getProperty("extras")?.split(',')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Idling runs the tasks posted during setup before the screen is read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("== ${type.simpleName}")
        texts(root).forEach { println(it) }
        // A view that has not been laid out has a width or height of 0, and createBitmap rejects
        // zero sizes, so each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: target/screen.png")
    }

    /**
     * Hidden subtrees are skipped whole, containers are walked child by child in order, and only
     * non-blank TextView texts are kept.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
