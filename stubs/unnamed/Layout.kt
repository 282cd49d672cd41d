/*
 * Stand-ins for the pieces of Compose's inline Layout that the compiled code emits a Row and a
 * Column with: m3.p Alignment.CenterVertically (qg, a vertical alignment), m3.r Alignment.Start,
 * tw.f_2 Arrangement.Start, tw.d Arrangement.Top, tl1.a rowMeasurePolicy (ul1, a MeasurePolicy),
 * xn.a columnMeasurePolicy (zn), ua1 a CompositionLocalMap, oq.c ComposeUiNode.Companion, nq.b its
 * Constructor (hr), nq.f / e / g / d SetMeasurePolicy / SetResolvedCompositionLocals /
 * SetCompositeKeyHash / SetModifier (sa), nq.h (i2) the node step after the hash (ComposeUiNode is
 * internal to Kotlin callers, so oq, nq, tl1 and xn are Java), uh0.w
 * Updater.set, uh0.p the hash's Updater.set, uh0.v Updater.init, ol1.s uh0.p then uh0.v,
 * jw0.L materializeModifier (in the app's jw0), bq0 (Java) RowScope's weight modifier.
 * Also here: tw.M rememberLauncherForActivityResult, uh0.n a ViewModelStoreOwner's default
 * CreationExtras.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class qg(@JvmField val alignment: Alignment.Vertical)

object m3 {
    @JvmField val p = qg(Alignment.CenterVertically)
    @JvmField val r = Alignment.Start
}

open class ul1(@JvmField val policy: MeasurePolicy)

class zn(policy: MeasurePolicy) : ul1(policy)

class ua1(@JvmField val map: CompositionLocalMap)

class hr(@JvmField val factory: () -> Any)

class sa(@JvmField val block: (Any, Any?) -> Unit)

class i2(@JvmField val block: (Any) -> Unit)

object uh0 {
    @JvmStatic fun w(setter: sa, composer: Composer, value: Any?) = p(composer, when (value) {
        is n80 -> value.modifier
        is ul1 -> value.policy
        is ua1 -> value.map
        else -> value
    }, setter)

    @JvmStatic fun p(composer: Composer, value: Any?, setter: sa) {
        val c = composer
        if (c.inserting || c.rememberedValue() != value) {
            c.updateRememberedValue(value)
            c.apply(value, setter.block)
        }
    }

    @JvmStatic fun v(composer: Composer, step: i2) {
        if (composer.inserting) composer.apply<Unit, Any>(Unit) { step.block(this) }
    }

    @JvmStatic fun n(owner: ka2) =
        yu((owner.owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty)
}

object ol1 {
    @JvmStatic fun s(hash: Int, composer: Composer, setHash: sa, stepComposer: Composer, step: i2) {
        uh0.p(composer, hash, setHash)
        uh0.v(stepComposer, step)
    }
}

object tw {
    @JvmField val f_2: Arrangement.Horizontal = Arrangement.Start
    @JvmField val d: Arrangement.Vertical = Arrangement.Top

    @JvmStatic fun M(contract: m2, onResult: (Any?) -> Unit, composer: Composer, changed: Int) =
        uv0(composer.compose { rememberLauncherForActivityResult(contract.contract) { onResult(it) } })
}
