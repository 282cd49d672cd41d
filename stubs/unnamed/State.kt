/*
 * Stand-ins for Compose runtime state and Kotlin collections: tr1.H is mutableStateOf (giving n01,
 * a MutableState), tr1.o StateFlow.collectAsState (giving cx1, a State), tn0.W listOf, z81 Pair.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.StateFlow

class n01(state: MutableState<Any?>) : MutableState<Any?> by state

class cx1(state: State<Any?>) : State<Any?> by state

object tr1 {
    @JvmStatic fun H(value: Any?) = n01(mutableStateOf(value))

    @JvmStatic fun o(flow: StateFlow<*>, composer: Composer) = cx1(composer.compose { flow.collectAsState() })
}

object tn0 {
    @JvmStatic fun <T> W(items: Array<T>): List<T> = listOf(*items)
}

class z81(@JvmField val first: Any?, @JvmField val second: Any?)
