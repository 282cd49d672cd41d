/*
 * Stand-ins for Compose UI and material3: gm0.S rememberComposableLambda, gm0.Q Modifier.padding
 * (in dp), gm0.i TextButton, hm0.a AlertDialog, i32.b Text, gj0.b Scaffold,
 * o5.f CardDefaults.cardColors(containerColor), ui0.K stringResource; lb0 FontWeight (j SemiBold).
 * Material3 gives a ColorScheme's colours to Java, whose getters have mangled names.
 * The last int of each composable call is the real function's defaults mask: a set bit leaves
 * that parameter to its default. Parameters that every call leaves to the default take it here.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class lb0(@JvmField val weight: FontWeight) {
    companion object {
        @JvmField val j = lb0(FontWeight.SemiBold)
    }
}

/** Whether a call gives parameter bit itself rather than leaving it to its default. */
fun given(defaults: Int, bit: Int) = defaults and (1 shl bit) == 0

/** A composable lambda handed in untyped; Kotlin's checked cast to a function type refuses a ComposableLambda, which has every arity. */
@Suppress("UNCHECKED_CAST")
fun <T> composable(content: Any?) = content as T

object gm0 {
    @JvmStatic fun S(key: Int, block: Any, composer: Composer) = composer.compose { rememberComposableLambda(key, true, block) }

    @JvmStatic fun Q(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** TextButton(onClick, ..., content); every call gives only those two. */
    @JvmStatic fun i(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { TextButton({ onClick() }, content = composable(content)) }
}

object hm0 {
    /** AlertDialog; every call gives the dismiss action and the four slots, nothing else. */
    @JvmStatic fun a(
        onDismissRequest: () -> Unit, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, icon: Any?, title: Any?, text: Any?, shape: Any?,
        containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long, properties: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        AlertDialog({ onDismissRequest() }, composable(confirmButton), dismissButton = composable(dismissButton), title = composable(title), text = composable(text))
    }
}

object i32 {
    /** Text; calls give modifier (bit 1), color (2), fontWeight (6) and style (17) or leave them. */
    @JvmStatic fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: lb0?, letterSpacing: Long, textDecoration: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.compose {
        Text(
            text,
            if (given(defaults, 1)) modifier!! else Modifier,
            if (given(defaults, 2)) Color(color.toULong()) else Color.Unspecified,
            fontWeight = if (given(defaults, 6)) fontWeight!!.weight else null,
            style = if (given(defaults, 17)) style!! else LocalTextStyle.current,
        )
    }
}

object gj0 {
    /** Scaffold; every call gives the top bar and the content, nothing else. */
    @JvmStatic fun b(
        modifier: Modifier?, topBar: Any, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?, fabPosition: Int, containerColor: Long,
        contentColor: Long, contentWindowInsets: Any?, content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        Scaffold(topBar = composable(topBar), content = composable(content))
    }
}

object o5 {
    @JvmStatic fun f(containerColor: Long, composer: Composer) =
        composer.compose { CardDefaults.cardColors(containerColor = Color(containerColor.toULong())) }
}

object ui0 {
    @JvmStatic fun K(id: Int, composer: Composer) = composer.compose { stringResource(id) }
}

object Material3 {
    @JvmStatic fun primary(scheme: ColorScheme) = scheme.primary.value.toLong()

    @JvmStatic fun onSurfaceVariant(scheme: ColorScheme) = scheme.onSurfaceVariant.value.toLong()

    @JvmStatic fun errorContainer(scheme: ColorScheme) = scheme.errorContainer.value.toLong()
}

/** Runs Kotlin composable code in the composer that a compiled call was handed. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.compose(block: @Composable () -> T): T = (block as (Composer, Int) -> T)(this, 0)
