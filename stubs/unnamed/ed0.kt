/*
 * Stand-ins for Compose runtime's composer as the compiled code calls it: ed0 is
 * androidx.compose.runtime.Composer, ai1 the restart scope (ScopeUpdateScope) that
 * endRestartGroup gives, yk and uq.a Composer.Empty.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

@OptIn(InternalComposeApi::class)
class ed0(@JvmField val composer: Composer) {
    /** The compound key hash and whether the composer is inserting, as of the last call. */
    @JvmField var T = 0L
    @JvmField var S = false

    init {
        sync()
    }

    private fun sync() {
        T = composer.compositeKeyHashCode
        S = composer.inserting
    }

    fun Z(key: Int) {
        composer.startRestartGroup(key)
        sync()
    }

    fun P(flags: Int, changed: Boolean) = composer.shouldExecute(changed, flags)

    fun S() {
        composer.skipToGroupEnd()
        sync()
    }

    /** Ends the restart group; the scope runs whatever restart block d holds when it restarts. */
    fun s(): ai1? {
        val scope = composer.endRestartGroup()
        sync()
        if (scope == null) return null
        val restart = ai1()
        scope.updateScope { next, _ -> restart.d?.invoke(next, 0) }
        return restart
    }

    fun M(): Any? = composer.rememberedValue().let { if (it === Composer.Empty) uq.a else it }

    fun i0(value: Any?) = composer.updateRememberedValue(value)

    fun i(value: Any?) = composer.changedInstance(value)

    fun g(value: Any?) = composer.changed(value)

    fun c(value: Double) = composer.changed(value)

    fun h(value: Boolean) = composer.changed(value)

    fun e(value: Int) = composer.changed(value)

    fun k(local: CompositionLocal<*>): Any? = composer.consume(local)

    fun k(local: mx1): Any = composer.compose(local.read)

    fun X(key: Int) {
        composer.startReplaceGroup(key)
        sync()
    }

    fun q(isNode: Boolean) {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        sync()
    }

    fun m() = ua1(composer.currentCompositionLocalMap)

    fun b0() {
        composer.startReusableNode()
        sync()
    }

    fun l(factory: hr) {
        composer.createNode(factory.factory)
        sync()
    }

    fun l0() {
        composer.useNode()
        sync()
    }
}

class ai1 {
    @JvmField var d: ((Any?, Any?) -> Unit)? = null
}

class yk

object uq {
    @JvmField val a = yk()
}

/** Runs Kotlin composable code in the composer that a compiled call was handed. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.compose(block: @Composable () -> T): T = (block as (Composer, Int) -> T)(this, 0)
