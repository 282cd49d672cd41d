package unnamed

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** The app's start: the settings screen in the saved theme; its back action closes the app. */
class MainActivity : ComponentActivity() {
    private val settings: SettingsViewModel by viewModels { viewModelFactory { initializer { SettingsViewModelInitializer(this@MainActivity)(this) } } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val dark = when (settings.uiState.collectAsState().value.themeId) {
                "light" -> false
                "dark" -> true
                else -> isSystemInDarkTheme()
            }
            MaterialTheme(if (dark) darkColorScheme() else lightColorScheme()) {
                ApiKeySettingsKt.SettingsScreen({ finish() }, currentComposer, 0)
            }
        }
    }
}
