package unnamed

import android.content.Context
import io.github.coderirse.watchdog.data.model.PlatformType

/** The app's settings, kept in SharedPreferences. */
class SettingsRepository(context: Context) {
    /**
     * Mode 0 is MODE_PRIVATE. The application context keeps the repository from holding on to an
     * Activity.
     */
    private val prefs = context.applicationContext.getSharedPreferences("watchdog_settings", 0)

    fun isAlertEnabled(): Boolean = prefs.getBoolean("alert_enabled", false)

    fun setAlertEnabled(enabled: Boolean) = prefs.edit().putBoolean("alert_enabled", enabled).apply()

    /** A CNY balance under this raises a LOW alert. */
    fun getCnyBalanceThreshold(): Double = getDouble("cny_threshold") ?: 10.0

    /** A remaining quota under this percentage raises a LOW alert. */
    fun getLowQuotaPercent(): Double = getDouble("low_quota_percent") ?: 20.0

    fun setCnyBalanceThreshold(value: Double) = putDouble("cny_threshold", value)

    fun setLowQuotaPercent(value: Double) = putDouble("low_quota_percent", value)

    /**
     * A platform without a stored key reads as an empty string, never null.
     */
    fun getApiKey(platform: PlatformType): String = prefs.getString("key_" + platform.name, null) ?: ""

    /** An empty or null key removes the stored one. */
    fun setApiKey(platform: PlatformType, key: String?) = prefs.edit().putString("key_" + platform.name, key?.ifEmpty { null }).apply()

    /**
     * Platforms count as enabled until switched off.
     */
    fun isPlatformEnabled(platform: PlatformType): Boolean = prefs.getBoolean("enabled_" + platform.name, true)

    fun setPlatformEnabled(platform: PlatformType, enabled: Boolean) = prefs.edit().putBoolean("enabled_" + platform.name, enabled).apply()

    /** VOLCENGINE_ARK's optional quota limit; null when none is set. */
    fun getArkQuotaLimit(): Double? = getDouble("ark_quota_limit")

    fun setArkQuotaLimit(value: Double?) = putDouble("ark_quota_limit", value)

    /** Minutes between quota refreshes. */
    fun getRefreshInterval(): Int = prefs.getInt("refresh_interval", 15)

    fun setRefreshInterval(minutes: Int) = prefs.edit().putInt("refresh_interval", minutes).apply()

    /** "system", "light" or "dark". */
    fun getTheme(): String = prefs.getString("theme", null) ?: "system"

    fun setTheme(id: String) = prefs.edit().putString("theme", id).apply()

    /**
     * Doubles are kept as strings so that a missing key can mean "not set". A stored string that
     * does not parse also reads as null, so callers fall back to their default.
     */
    private fun getDouble(key: String): Double? = prefs.getString(key, null)?.toDoubleOrNull()

    /**
     * Writing null removes the key, which getArkQuotaLimit then reports as null.
     */
    private fun putDouble(key: String, value: Double?) = prefs.edit().putString(key, value?.toString()).apply()
}
