package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.coderirse.watchdog.R

/**
 * Cards, handing on to material3's Card (b plain, a clickable; the last int is Card's defaults
 * mask, and the parameters every call leaves to it take it here), and the screen's fixed content:
 * v, r and A the number, rate and optional-value dialogs' titles, n the ThemeLabel card's text,
 * o the InfoRow button's text.
 */
object mh {
    @JvmStatic fun b(modifier: Modifier, shape: Any?, colors: CardColors?, elevation: Any?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        composer.compose {
            Card(modifier, colors = if (given(defaults, 2)) colors!! else CardDefaults.cardColors(), content = composable(content))
        }

    @JvmStatic fun a(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        composer.compose {
            Card({ onClick() }, modifier, !given(defaults, 2) || enabled, content = composable(content))
        }

    @JvmField val v: @Composable () -> Unit = { Text(stringResource(R.string.cny_threshold)) }
    @JvmField val r: @Composable () -> Unit = { Text(stringResource(R.string.low_quota_percent)) }
    @JvmField val A: @Composable () -> Unit = { Text(stringResource(R.string.ark_value)) }
    @JvmField val n: @Composable ColumnScope.() -> Unit = { Text(stringResource(R.string.keys_note), Modifier.padding(16.dp)) }
    @JvmField val o: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.open)) }
}
