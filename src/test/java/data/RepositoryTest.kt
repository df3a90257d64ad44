/*
 * Runs Firestore repository calls under Robolectric. Pending work is drained with idle after each
 * call, and any onFailure callback fails the test by throwing. Ids get a uid suffix so separate
 * runs do not collide.
 */
package data

import data.repository.RegistrationRepositoryFirestore
import data.repository.StudentRepositoryFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import users.guard.idle
import users.guard.read
import users.guard.uid

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    @Test
    fun studentWritesUseTheEnrollmentThatLookupsUse() {
        val id = "EN${uid()}"
        // The record is created with spaces and in lower case, then read back with the plain
        // upper-case id. The test passes only if create normalises the enrollment the same way the
        // lookup does.
        StudentRepositoryFirestore.create(" ${id.lowercase()} ", mapOf("name" to "Asha"), {}, { throw it })
        idle()
        var found: String? = null
        StudentRepositoryFirestore.getByEnrollment(id, { found = it?.getString("name") }, { throw it })
        idle()
        assertEquals("Asha", found)
        var updated = false
        StudentRepositoryFirestore.update(id.lowercase(), mapOf("name" to "Asha K"), { updated = true }, { throw it })
        idle()
        assertTrue(updated)
        // The document is read under the upper-case id, so the lower-case update must have landed
        // on the same normalised key.
        assertEquals("Asha K", read("talbevio_students/$id")!!["name"])
    }

    @Test
    fun aMissingRegistrationComesBackAsNull() {
        // Starts as a non-null marker, so assertNull proves the success callback ran with null
        // rather than never running.
        var result: Any? = "unset"
        RegistrationRepositoryFirestore.getByEventAndEnrollment("EV${uid()}", "EN${uid()}", { result = it }, { throw it })
        idle()
        assertNull(result)
    }
}
