package io.github.coderirse.watchdog.data.model

/**
 * One platform's quota as a refresh reports it. lowestRemainingFraction is the smallest share left
 * of any quota the platform counts (null when it reports a balance instead), totalBalance the
 * balance in currency as the platform prints it.
 */
data class QuotaInfo(
    val platform: PlatformType,
    val isConfigured: Boolean = true,
    val errorMessage: String? = null,
    val isStale: Boolean = false,
    val isEstimate: Boolean = false,
    val isAvailable: Boolean = true,
    val lowestRemainingFraction: Double? = null,
    val currency: String = "CNY",
    val totalBalance: String = "",
)
