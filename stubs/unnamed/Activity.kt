/*
 * Stand-ins for activity and lifecycle: ad is ComponentActivity, bu0.a LocalActivity, uv0 an
 * ActivityResultLauncher, m2 the RequestPermission contract, yj0 InitializerViewModelFactoryBuilder
 * (a addInitializer, b build, giving xj0, a ViewModelProvider.Factory), vi1.a a Class's KClass,
 * iu0.a LocalViewModelStoreOwner.current (ka2, a ViewModelStoreOwner), yu CreationExtras,
 * gh0.A viewModel(modelClass, owner, factory, extras), f.r Kotlin's error(message),
 * tw.M rememberLauncherForActivityResult, uh0.n a ViewModelStoreOwner's default CreationExtras.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.reflect.KClass

open class ad : ComponentActivity()

object bu0 {
    @JvmField val a = LocalActivity
}

class uv0(@JvmField val launcher: ActivityResultLauncher<String>)

class m2(kind: Int) {
    @JvmField val contract = ActivityResultContracts.RequestPermission()
}

class xj0(@JvmField val factory: ViewModelProvider.Factory)

class yj0(kind: Int) {
    private val builder = InitializerViewModelFactoryBuilder()

    @Suppress("UNCHECKED_CAST")
    fun a(modelClass: KClass<*>, initializer: (Any?) -> ViewModel) = builder.addInitializer(modelClass as KClass<ViewModel>) { initializer(this) }

    fun b() = xj0(builder.build())
}

object vi1 {
    @JvmStatic fun a(type: Class<*>) = type.kotlin
}

class ka2(@JvmField val owner: ViewModelStoreOwner)

class yu(@JvmField val extras: CreationExtras)

object iu0 {
    @JvmStatic fun a(composer: Composer) = composer.compose { LocalViewModelStoreOwner.current }?.let(::ka2)
}

object gh0 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun A(modelClass: KClass<*>, owner: ka2, factory: xj0, extras: yu, composer: Composer) =
        composer.compose { viewModel(modelClass as KClass<ViewModel>, owner.owner, null, factory.factory, extras.extras) }
}

object f {
    @JvmStatic fun r(message: String): Nothing = error(message)
}

object tw {
    @JvmStatic fun M(contract: m2, onResult: (Any?) -> Unit, composer: Composer, changed: Int) =
        uv0(composer.compose { rememberLauncherForActivityResult(contract.contract) { onResult(it) } })
}

object uh0 {
    @JvmStatic fun n(owner: ka2) =
        yu((owner.owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty)
}
