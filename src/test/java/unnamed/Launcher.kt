package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app under Robolectric, which plays the Android host here (see README): starts the
 * startup provider and MainActivity, waits for the first frame, prints the texts on the screen
 * and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun start() {
        // The provider is started first so MainActivity runs on the components it loaded, as it
        // would on a device.
        Robolectric.setupContentProvider(StartupProvider::class.java)
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            rule.waitForIdle()
            // An empty substring matches every node that carries text, so this prints every text
            // on the screen.
            for (node in rule.onAllNodesWithText("", substring = true).fetchSemanticsNodes()) {
                println(node.config[SemanticsProperties.Text].joinToString(" "))
            }
            val view = activity.window.decorView
            // The bitmap takes the laid-out decor view's size. Native graphics mode makes the draw
            // produce real pixels.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // PNG is lossless, so the quality of 100 has no effect.
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
