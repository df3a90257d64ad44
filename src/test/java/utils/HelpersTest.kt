/*
 * Checks two helpers: the class id built from course, year and branch, and the size read from an
 * image content URI.
 */
package utils

import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.SequenceInputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import users.utils.ImageUtils

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    fun aClassIdIsTheSameWhateverTheBranchNameCase() {
        // The dot in B.Tech is dropped, 4th Year becomes Year4, and branch case is normalised: cse
        // becomes CSE, but MECHANICAL becomes Mechanical.
        assertEquals("BTech_Year4_CSE", CRIdBuilder.build("B.Tech", "4th Year", "cse"))
        assertEquals("BTech_Year4_Mechanical", CRIdBuilder.build("B.Tech", "4th Year", "MECHANICAL"))
    }

    @Test
    fun aStreamedImageIsMeasuredToItsEnd() {
        val app = RuntimeEnvironment.getApplication()
        val uri = Uri.parse("content://media/external/images/7")
        // A stream that reports only its first part as available
        shadowOf(app.contentResolver).registerInputStream(uri,
            SequenceInputStream(ByteArrayInputStream(ByteArray(1024)), ByteArrayInputStream(ByteArray(3 * 1024 * 1024))))
        // SequenceInputStream reports as available only the part it is reading, 1024 bytes here.
        // The expected 1024 + 3,145,728 = 3,146,752 bytes shows that the size is counted by
        // reading to the end.
        assertEquals(1024L + 3 * 1024 * 1024, ImageUtils.getFileSize(app, uri))
    }
}
