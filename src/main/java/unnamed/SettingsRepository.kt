package unnamed

import android.content.Context

/** The app's settings, kept in SharedPreferences. */
class SettingsRepository(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("watchdog_settings", 0)

    fun isAlertEnabled(): Boolean = prefs.getBoolean("alert_enabled", false)

    /** A CNY balance under this raises a LOW alert. */
    fun getCnyBalanceThreshold(): Double = getDouble("cny_threshold") ?: 10.0

    /** A remaining quota under this percentage raises a LOW alert. */
    fun getLowQuotaPercent(): Double = getDouble("low_quota_percent") ?: 20.0

    private fun getDouble(key: String): Double? = prefs.getString(key, null)?.toDoubleOrNull()
}
