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

/**
 * The screen's fixed content: v, r and A the number, rate and optional-value dialogs' titles, n the ThemeLabel card's text,
 * o the InfoRow button's text.
 */
object mh {
    @JvmField val v: @Composable () -> Unit = { Text(stringResource(R.string.cny_threshold)) }
    @JvmField val r: @Composable () -> Unit = { Text(stringResource(R.string.low_quota_percent)) }
    @JvmField val A: @Composable () -> Unit = { Text(stringResource(R.string.ark_value)) }
    @JvmField val n: @Composable ColumnScope.() -> Unit = { Text(stringResource(R.string.keys_note), Modifier.padding(16.dp)) }
    @JvmField val o: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.open)) }
}
