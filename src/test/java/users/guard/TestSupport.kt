package users.guard

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.talbevio.campus.R
import java.time.Duration
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Shared by the guard and CR tests. The store lives as long as the JVM: tests use fresh ids.

fun uid() = UUID.randomUUID().toString().take(8).uppercase()

/** A document by its full path ("coll/doc/sub/doc"), reached through the SDK as the app does. */
fun doc(path: String): DocumentReference {
    // Segments alternate collection and document, so the path needs an even count; an odd one
    // fails at p[1] or p[i + 1].
    val p = path.split('/')
    var ref = FirebaseFirestore.getInstance().collection(p[0]).document(p[1])
    for (i in 2 until p.size step 2) ref = ref.collection(p[i]).document(p[i + 1])
    return ref
}

/**
 * set replaces the whole document, so fields from an earlier put at the same path don't survive.
 */
fun put(path: String, vararg fields: Pair<String, Any?>) {
    doc(path).set(mapOf(*fields))
}

/**
 * data is null when nothing exists at the path, which the unregister test relies on.
 */
fun read(path: String): Map<String, Any>? = doc(path).get().result.data

fun idle(ms: Long = 100) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** Idles the main looper (where background work posts its results) until cond holds, at most 15 s. */
fun waitFor(cond: () -> Boolean) {
    // The deadline is real time: idle() advances only the looper's clock, not
    // System.currentTimeMillis.
    val end = System.currentTimeMillis() + 15000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "condition not met in 15 s" }
        idle(20)
        // Gives off-main threads real time to post their results before the next idle.
        Thread.sleep(10)
    }
}

/** The session LoginActivity.onLoginSuccess leaves in auth_prefs. */
fun session(role: String, id: String, name: String) {
    RuntimeEnvironment.getApplication().getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit()
        .putBoolean("is_logged_in", true).putString("logged_in_role", role)
        .putString("logged_in_user_id", id).putString("logged_in_name", name).commit()
}

/** The visible texts under a view, in screen order. */
fun texts(view: View): List<String> = when {
    // A hidden view hides everything under it, so a gone section's text never matches.
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

fun rows(list: ViewGroup): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

/** The student names of a list's rows, top to bottom. */
fun names(list: ViewGroup) = rows(list).map { it.findViewById<TextView>(R.id.tvStudentName).text.toString() }

/**
 * Matches a substring of any visible text; throws NoSuchElementException when no row matches.
 */
fun row(list: ViewGroup, text: String): View = rows(list).first { row -> texts(row).any { text in it } }
