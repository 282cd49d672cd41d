/*
 * Checks under Robolectric that raw resource ids written as numbers resolve to the expected string
 * and drawable names, and that the drawable id actually loads.
 */
package unnamed

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun rawIdsInTheCodeResolveToTheirResources() {
        val resources = ApplicationProvider.getApplicationContext<android.content.Context>().resources
        val names = mapOf(
            0x7f090008 to "startup_marker", 0x7f090014 to "alert_channel_description", 0x7f090015 to "alert_channel_name",
            0x7f090018 to "alert_title", 0x7f0900f1 to "theme_dark", 0x7f0900f2 to "theme_system", 0x7f0900f3 to "theme_light",
        )
        // getResourceName returns package:type/name; keeping only what follows the colon leaves
        // type/name, so the check holds whatever the package name is.
        for ((id, name) in names) assertEquals("string/$name", resources.getResourceName(id).substringAfter(':'))
        assertEquals("drawable/ic_alert", resources.getResourceName(0x7f04000c).substringAfter(':'))
        assertNotNull(resources.getDrawable(0x7f04000c, null))
    }
}
