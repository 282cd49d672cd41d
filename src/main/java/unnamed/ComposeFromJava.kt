/*
 * Java-callable forms of the material3 and foundation-layout functions that the screen calls:
 * their parameters hold value classes (Color, Dp, TextUnit), so their JVM names are mangled and
 * Java cannot call them. Each keeps the real function's parameter order; the last int of a
 * composable's call is its defaults mask, where a set bit leaves that parameter to its default.
 * Parameters that every call leaves to the default take it here.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Whether a call gives parameter bit itself rather than leaving it to its default. */
fun given(defaults: Int, bit: Int) = defaults and (1 shl bit) == 0

/** A composable lambda handed in untyped; Kotlin's checked cast to a function type refuses a ComposableLambda, which has every arity. */
@Suppress("UNCHECKED_CAST")
fun <T> composable(content: Any?) = content as T

object Modifiers {
    /** Modifier.padding(start, top, end, bottom), in dp. */
    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
}

object Material3 {
    /** Every call gives the dismiss action and the four slots, nothing else. */
    @JvmStatic fun AlertDialog(
        onDismissRequest: () -> Unit, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, icon: Any?, title: Any?, text: Any?, shape: Any?,
        containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long, properties: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        AlertDialog({ onDismissRequest() }, composable(confirmButton), dismissButton = composable(dismissButton), title = composable(title), text = composable(text))
    }

    /** Calls give modifier (bit 1), color (2), fontWeight (6) and style (17) or leave them. */
    @JvmStatic fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, textDecoration: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.compose {
        Text(
            text,
            if (given(defaults, 1)) modifier!! else Modifier,
            if (given(defaults, 2)) Color(color.toULong()) else Color.Unspecified,
            fontWeight = if (given(defaults, 6)) fontWeight else null,
            style = if (given(defaults, 17)) style!! else LocalTextStyle.current,
        )
    }

    /** Every call gives the top bar and the content, nothing else. */
    @JvmStatic fun Scaffold(
        modifier: Modifier?, topBar: Any, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?, fabPosition: Int, containerColor: Long,
        contentColor: Long, contentWindowInsets: Any?, content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        Scaffold(topBar = composable(topBar), content = composable(content))
    }

    /** CardDefaults.cardColors(containerColor). */
    @JvmStatic fun cardColors(containerColor: Long, composer: Composer) =
        composer.compose { CardDefaults.cardColors(containerColor = Color(containerColor.toULong())) }

    @JvmStatic fun primary(scheme: ColorScheme) = scheme.primary.value.toLong()

    @JvmStatic fun onSurfaceVariant(scheme: ColorScheme) = scheme.onSurfaceVariant.value.toLong()

    @JvmStatic fun errorContainer(scheme: ColorScheme) = scheme.errorContainer.value.toLong()
}

/** Runs Kotlin composable code in the composer that a compiled call was handed. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.compose(block: @Composable () -> T): T = (block as (Composer, Int) -> T)(this, 0)
