package unnamed

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.startup.Initializer

/** Started by the system before the app: loads the components that its meta-data registers. */
class StartupProvider : ContentProvider() {
    /**
     * Returning true reports the provider as loaded.
     */
    override fun onCreate(): Boolean {
        // The system attaches the context before onCreate, so it is non-null here.
        val context = context!!
        // Without GET_META_DATA, info.metaData would be null.
        val info = context.packageManager.getProviderInfo(ComponentName(context, javaClass), PackageManager.GET_META_DATA)
        WatchdogAlertHolder.getInstance(context).loadModules(info.metaData)
        return true
    }

    /**
     * The provider serves no data: every query, insert, delete and update does nothing.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** The settings that the whole app shares. */
class SettingsComponent : Initializer<SettingsRepository> {
    override fun create(context: Context) = SettingsRepository(context)

    /**
     * It has no dependencies, so it can be created before any other component.
     */
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}

/** The quota-alert holder that a quota refresh hands its results to, on the shared settings. */
class AlertComponent : Initializer<WatchdogAlertHolder> {
    override fun create(context: Context) = WatchdogAlertHolder(context, sharedSettings(context))

    /**
     * Listing SettingsComponent makes the settings exist before the holder. The holder and
     * sharedSettings then share that one instance.
     */
    override fun dependencies() = listOf(SettingsComponent::class.java)
}

/** The startup component's settings, created now when the provider has not run. */
fun sharedSettings(context: Context) =
    WatchdogAlertHolder.getInstance(context).initComponent(SettingsComponent::class.java, HashSet()) as SettingsRepository
