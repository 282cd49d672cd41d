/*
 * Drives the settings screen in MainActivity under Robolectric with Compose test actions and
 * checks each change against the SettingsRepository that sharedSettings returns. Tests click rows,
 * type into the single text field a dialog shows and read values back, covering platform and alert
 * switches, key, threshold and optional-value dialogs, interval and theme choices, and saved
 * values shown again after recreation. After each test the holder's static instance is cleared so
 * the next test does not reuse the previous one's holder.
 */
package unnamed

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import io.github.coderirse.watchdog.data.model.PlatformType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter rather than a stored value, so each read goes through sharedSettings on the current
     * activity, which is a new one after recreate.
     */
    private val settings get() = sharedSettings(rule.activity)

    @After
    fun forgetStartup() {
        WatchdogAlertHolder.instance = null
    }

    /** Clicks the first node with the text, scrolling the settings list to it unless it is in a dialog or the top bar. */
    private fun click(text: String, inList: Boolean = false) = rule.onAllNodesWithText(text)[0].apply { if (inList) performScrollTo() }.performClick()

    /**
     * onNode expects exactly one matching node, so each dialog step relies on a single text field
     * being open.
     */
    private fun field() = rule.onNode(hasSetTextAction())

    @Test
    fun showsEverySectionAndPlatformAndBackCloses() {
        // Every PlatformType's display name is added, so each platform must appear on the screen
        // for this test to pass.
        val texts = listOf("Settings", "API keys", "Alerts", "Refresh", "Theme", "Low balance alerts", "15 min", "Follow system",
            "API keys are stored only on this device.", "Notifications", "Open") + PlatformType.entries.map { it.displayName }
        for (text in texts) rule.onNodeWithText(text).assertExists()
        // Back sits in the top bar, so no scrolling; the test expects it to finish the activity.
        click("Back")
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun platformSwitchIsSaved() {
        // Matches the toggle whose parent also holds the Kimi text. Only KIMI is switched off; GLM
        // keeps true, the default isPlatformEnabled returns when nothing is stored.
        rule.onNode(isToggleable() and hasParent(hasText("Kimi"))).performScrollTo().performClick()
        assertFalse(settings.isPlatformEnabled(PlatformType.KIMI))
        assertTrue(settings.isPlatformEnabled(PlatformType.GLM))
    }

    @Test
    fun keyDialogSavesRemovesOpensThePageAndCancels() {
        // Clicking a platform name opens its key dialog. The saved key shows again on reopening,
        // Open website starts an activity with the platform's url, Remove key clears it, and
        // Cancel closes the dialog.
        click("GLM", true)
        field().performTextInput("glm-key")
        click("Save")
        assertEquals("glm-key", settings.getApiKey(PlatformType.GLM))
        rule.onNodeWithText("Key saved").assertExists()

        click("GLM", true)
        field().assert(hasText("glm-key"))
        click("Open website")
        assertEquals(Uri.parse(PlatformType.GLM.url), shadowOf(rule.activity).nextStartedActivity.data)
        click("Remove key")
        // setApiKey turns an empty key into null, which removes the preference, so getApiKey falls
        // back to the empty string.
        assertEquals("", settings.getApiKey(PlatformType.GLM))

        click("GLM", true)
        click("Cancel")
        rule.onNodeWithText("Remove key").assertDoesNotExist()
    }

    @Test
    fun optionalValueSavesANumberAndAnEmptyFieldClearsIt() {
        // Not set is the row text while no Ark limit is stored; after saving 12.5 the row shows
        // 12.5, and saving an empty field stores null so the row shows Not set again.
        click("Not set", true)
        field().performTextInput("12.5")
        click("Save")
        assertEquals(12.5, settings.getArkQuotaLimit()!!, 0.0)
        click("12.5", true)
        field().assert(hasText("12.5"))
        field().performTextReplacement("")
        click("Save")
        assertNull(settings.getArkQuotaLimit())
        rule.onNodeWithText("Not set").assertExists()
    }

    @Test
    fun alertSwitchIsSavedAndAsksForThePermission() {
        // Matches the toggle beside the Low balance alerts text. Alerts start off because
        // isAlertEnabled defaults to false, so one click turns them on, and the test expects a
        // POST_NOTIFICATIONS request.
        rule.onNode(isToggleable() and hasAnySibling(hasText("Low balance alerts"))).performScrollTo().performClick()
        assertTrue(settings.isAlertEnabled())
        val asked = shadowOf(rule.activity).lastRequestedPermission.requestedPermissions
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.toList())
    }

    @Test
    fun thresholdDialogsOpenPrefilledSaveNumbersAndRefuseText() {
        // The row shows the default threshold 10. Text that is not a number is refused: the dialog
        // stays open and the stored value stays 10.0. 12.345 is stored exactly, but the row and
        // the reopened field show 12.35, two decimal places.
        click("10", true)
        field().assert(hasText("10"))
        field().performTextReplacement("abc")
        click("Save")
        field().assertExists()
        assertEquals(10.0, settings.getCnyBalanceThreshold(), 0.0)
        field().performTextReplacement("12.345")
        click("Save")
        assertEquals(12.345, settings.getCnyBalanceThreshold(), 0.0)
        click("12.35", true)
        field().assert(hasText("12.35"))
        click("Cancel")
        field().assertDoesNotExist()

        // 20 is the default low-quota percent; this dialog is checked only for saving 15.
        click("20", true)
        field().performTextReplacement("15")
        click("Save")
        assertEquals(15.0, settings.getLowQuotaPercent(), 0.0)
    }

    /**
     * Draws the window into a bitmap and samples the middle pixel two rows above the bottom; a
     * luminance under 0.5 counts as dark. The test that calls it turns on native graphics mode.
     */
    private fun backgroundIsDark(): Boolean {
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return Color.luminance(bitmap.getPixel(view.width / 2, view.height - 2)) < 0.5
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun intervalAndThemeAreSavedAndTheThemeApplied() {
        // Clicking the current 15 min choice opens the options and 5 min is picked from them. The
        // screen starts light under the default system theme; after Dark, waitForIdle lets the new
        // theme compose before the pixel is sampled.
        click("15 min", true)
        click("5 min", true)
        assertEquals(5, settings.getRefreshInterval())
        assertFalse(backgroundIsDark())
        click("Dark", true)
        rule.waitForIdle()
        assertEquals("dark", settings.getTheme())
        assertTrue(backgroundIsDark())
    }

    @Test
    fun savedValuesComeBackInANewScreen() {
        rule.onNode(isToggleable() and hasParent(hasText("MiMo"))).performScrollTo().performClick()
        click("15 min", true)
        click("30 min", true)
        click("Light", true)
        // Clearing the holder instance and the view models before recreate means the values the
        // new screen shows must come from what was stored: 30 min, MiMo off and Light selected.
        WatchdogAlertHolder.instance = null
        rule.activity.viewModelStore.clear()
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("30 min").assertExists()
        rule.onNode(isToggleable() and hasParent(hasText("MiMo"))).assert(isOff())
        rule.onNode(hasText("Light") and isSelected()).assertExists()
    }

    @Test
    fun formatDecimal() {
        // formatDecimal drops a zero fraction, as in 3, rounds other values to two places, 2.456
        // to 2.46, and writes 1e20 in full digits with .00 rather than in exponent form.
        assertEquals("3", ApiKeySettingsKt.formatDecimal(3.0))
        assertEquals("2.46", ApiKeySettingsKt.formatDecimal(2.456))
        assertEquals("100000000000000000000.00", ApiKeySettingsKt.formatDecimal(1e20))
    }
}
