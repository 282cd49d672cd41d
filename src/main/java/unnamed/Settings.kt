package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import io.github.coderirse.watchdog.data.model.PlatformType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A platform's settings; apiKey is "" when none is stored. */
data class PlatformConfig(
    @JvmField val platform: PlatformType,
    @JvmField val apiKey: String?,
    @JvmField val enabled: Boolean,
    @JvmField val optionalValue: Double?,
) {
    /** The sample's form: defaults is the mask of fields left at their defaults; the ones it does not give keep theirs too. */
    constructor(platform: PlatformType, apiKey: String?, defaults: Int) : this(platform, apiKey ?: "", true, null)
}

/** What the settings screen shows: the stored settings, and which dialog is open. */
data class SettingsState(
    @JvmField val platforms: List<PlatformConfig>,
    @JvmField val themeId: String = "system",
    @JvmField val editingPlatform: PlatformType? = null,
    @JvmField val showOptionalDialog: Boolean = false,
    @JvmField val showRateDialog: Boolean = false,
    @JvmField val rateValue: Double = 20.0,
    @JvmField val showNumberDialog: Boolean = false,
    @JvmField val numberValue: Double = 10.0,
    @JvmField val alertEnabled: Boolean = false,
    @JvmField val refreshInterval: Int = 15,
) {
    /** The sample's form: defaults is the mask of fields left at their defaults; the ones it does not give keep theirs too. */
    constructor(platforms: List<PlatformConfig>, themeId: String, defaults: Int) : this(platforms, themeId, null)
}

/** The settings screen's state: each change is saved to the repository and shown as read back from it. */
class SettingsViewModel(private val repository: SettingsRepository) : ViewModel() {
    private val state = MutableStateFlow(load(SettingsState(emptyList())))
    @JvmField val uiState: StateFlow<SettingsState> = state

    private fun load(dialogs: SettingsState) = dialogs.copy(
        platforms = PlatformType.entries.map {
            val limit = if (it == PlatformType.VOLCENGINE_ARK) repository.getArkQuotaLimit() else null
            PlatformConfig(it, repository.getApiKey(it), repository.isPlatformEnabled(it), limit)
        },
        themeId = repository.getTheme(),
        rateValue = repository.getLowQuotaPercent(),
        numberValue = repository.getCnyBalanceThreshold(),
        alertEnabled = repository.isAlertEnabled(),
        refreshInterval = repository.getRefreshInterval(),
    )

    private fun save(dialogs: (SettingsState) -> SettingsState = { it }, change: SettingsRepository.() -> Unit) {
        repository.change()
        state.value = load(dialogs(state.value))
    }

    /** Opens or closes a dialog: nothing is stored, so nothing is read back. */
    private fun show(dialogs: (SettingsState) -> SettingsState) {
        state.value = dialogs(state.value)
    }

    fun setPlatformEnabled(platform: PlatformType, enabled: Boolean) = save { setPlatformEnabled(platform, enabled) }

    fun editKey(platform: PlatformType?) = show { it.copy(editingPlatform = platform) }

    /** Saves the key (null removes it) and closes the key dialog. */
    fun saveKey(platform: PlatformType, key: String?) = save({ it.copy(editingPlatform = null) }) { setApiKey(platform, key) }

    fun showOptionalDialog(show: Boolean) = show { it.copy(showOptionalDialog = show) }

    fun saveOptionalValue(value: Double?) = save({ it.copy(showOptionalDialog = false) }) { setArkQuotaLimit(value) }

    fun showNumberDialog(show: Boolean) = show { it.copy(showNumberDialog = show) }

    fun saveNumber(value: Double) = save({ it.copy(showNumberDialog = false) }) { setCnyBalanceThreshold(value) }

    fun showRateDialog(show: Boolean) = show { it.copy(showRateDialog = show) }

    fun saveRate(value: Double) = save({ it.copy(showRateDialog = false) }) { setLowQuotaPercent(value) }

    fun setAlertEnabled(enabled: Boolean) = save { setAlertEnabled(enabled) }

    fun setRefreshInterval(minutes: Int) = save { setRefreshInterval(minutes) }

    fun setTheme(id: String) = save { setTheme(id) }
}

/** The screen's actions without arguments: 0-2 open the optional-value, number and rate dialogs, 3 closes the key dialog, 4-6 close the optional-value, rate and number dialogs. */
class SettingsCallback(private val viewModel: SettingsViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> viewModel.showOptionalDialog(true)
        1 -> viewModel.showNumberDialog(true)
        2 -> viewModel.showRateDialog(true)
        3 -> viewModel.editKey(null)
        4 -> viewModel.showOptionalDialog(false)
        5 -> viewModel.showRateDialog(false)
        else -> viewModel.showNumberDialog(false)
    }
}

/**
 * The screen's one-argument actions: 0 saves the number value, 1 opens a platform's key dialog, 2
 * sets the refresh interval, 3 the theme, 4 removes a platform's key, 5 saves the optional value
 * (null clears it), 6 saves the rate value.
 */
class SettingsValueCallback(private val viewModel: SettingsViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = when (kind) {
        0 -> viewModel.saveNumber(value as Double)
        1 -> viewModel.editKey(value as PlatformType)
        2 -> viewModel.setRefreshInterval(value as Int)
        3 -> viewModel.setTheme(value as String)
        4 -> viewModel.saveKey(value as PlatformType, null)
        5 -> viewModel.saveOptionalValue(value as Double?)
        else -> viewModel.saveRate(value as Double)
    }
}

/** The screen's two-argument actions: 0 and 2 switch a platform on or off, 1 saves its key. */
class SettingsStateCallback(private val viewModel: SettingsViewModel, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(platform: Any?, value: Any?) = when (kind) {
        1 -> viewModel.saveKey(platform as PlatformType, value as String)
        else -> viewModel.setPlatformEnabled(platform as PlatformType, value as Boolean)
    }
}

/** The alert switch: saves it, and asks for the notification permission when alerts go on without it. */
class AlertEnabledCallback(private val viewModel: SettingsViewModel, private val context: Context, private val launcher: ActivityResultLauncher<String>) : (Any?) -> Unit {
    override fun invoke(enabled: Any?) {
        viewModel.setAlertEnabled(enabled as Boolean)
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (enabled && Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            launcher.launch(permission)
        }
    }
}

/** The notification permission's answer: the alert switch is already saved, so there is nothing to do. */
class PermissionResultCallback : (Any?) -> Unit {
    override fun invoke(granted: Any?) = Unit
}

/** Opens a platform's web page. */
class OpenPlatformPage(private val context: Context) : (Any?) -> Unit {
    override fun invoke(platform: Any?) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((platform as PlatformType).url)))
}

/** Creates the settings view model on the app's shared settings. */
class SettingsViewModelInitializer(private val context: Context) : (CreationExtras) -> SettingsViewModel {
    override fun invoke(extras: CreationExtras) = SettingsViewModel(sharedSettings(context))
}
