/*
 * Keeps the settings screen's fixed texts as composable lambdas in static fields; each lambda
 * reads its string resource only when it is composed, so the shown text follows the current locale
 * and configuration.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.coderirse.watchdog.R

/** The screen's fixed content: the dialogs' titles, the ThemeLabel card's text and the InfoRow button's text. */
object SettingsTexts {
    @JvmField val numberDialogTitle: @Composable () -> Unit = { Text(stringResource(R.string.cny_threshold)) }
    @JvmField val rateDialogTitle: @Composable () -> Unit = { Text(stringResource(R.string.low_quota_percent)) }
    @JvmField val optionalValueDialogTitle: @Composable () -> Unit = { Text(stringResource(R.string.ark_value)) }
    /**
     * The ColumnScope receiver means this can only be invoked inside a Column's content; the 16 dp
     * padding surrounds the note on every side.
     */
    @JvmField val keysNote: @Composable ColumnScope.() -> Unit = { Text(stringResource(R.string.keys_note), Modifier.padding(16.dp)) }
    @JvmField val openButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.open)) }
}
