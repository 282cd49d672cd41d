package unnamed

import io.github.coderirse.watchdog.data.model.PlatformType

enum class AlertLevel { LOW, DEPLETED }

/** A platform whose quota reached an alert level. */
class QuotaAlert(val platform: PlatformType, val level: AlertLevel)
