package io.github.coderirse.watchdog.data.model

/** The AI platforms whose quota the app watches, with the name shown for each and its web page. */
enum class PlatformType(val displayName: String, val url: String) {
    DEEPSEEK("DeepSeek", "https://platform.deepseek.com"),
    KIMI("Kimi", "https://platform.moonshot.cn"),
    GLM("GLM", "https://open.bigmodel.cn"),
    SILICONFLOW("SiliconFlow", "https://cloud.siliconflow.cn"),
    VOLCENGINE_ARK("Volcengine Ark", "https://console.volcengine.com/ark"),
    KIMI_CODE("Kimi Code", "https://www.kimi.com"),
    MIMO("MiMo", "https://platform.xiaomimimo.com"),
}
