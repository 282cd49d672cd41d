/*
 * Compose's Updater, which Layout's inline code runs on a new or reused layout node (a
 * ComposeUiNode, internal to Kotlin callers, so N here), for Java: Updater is a value class, so
 * its set and init have mangled names that Java cannot call.
 */
package unnamed

import androidx.compose.runtime.Composer

object NodeUpdater {
    /** The node step after the compound key hash: Compose 1.9's Layout applies none, so it is empty. */
    @JvmField val afterCompositeKeyHash: (Any) -> Unit = {}

    /** Updater.set: applies setter to the node when value differs from the one remembered. */
    @JvmStatic fun <N, T> set(setter: (N, T) -> Unit, composer: Composer, value: T) = setCompositeKeyHash(composer, value, setter)

    @JvmStatic fun <N, T> setCompositeKeyHash(composer: Composer, value: T, setter: (N, T) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter)
        }
    }

    /** Updater.init: runs block on a node that is being inserted. */
    @JvmStatic fun <N> init(composer: Composer, block: (N) -> Unit) {
        if (composer.inserting) composer.apply<Unit, N>(Unit) { block(this) }
    }

    @JvmStatic fun <N> setCompositeKeyHashAndInit(hash: Int, composer: Composer, setHash: (N, Int) -> Unit, initComposer: Composer, block: (N) -> Unit) {
        setCompositeKeyHash(composer, hash, setHash)
        init(initComposer, block)
    }
}
