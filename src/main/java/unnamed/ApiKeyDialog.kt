package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import io.github.coderirse.watchdog.R
import io.github.coderirse.watchdog.data.model.PlatformType

/** A platform's key: edit and save it, switch the platform, open its page, remove the key, or cancel. */
@Composable
fun ApiKeyDialog(
    platform: PlatformType, apiKey: String, enabled: Boolean, onDismiss: () -> Unit, onSave: (Any?, Any?) -> Unit, onEnabled: (Any?, Any?) -> Unit, onOpenPage: (Any?) -> Unit, onRemove: (Any?) -> Unit,
) {
    val key = remember { mutableStateOf(apiKey) }
    AlertDialog(
        { onDismiss() },
        { TextButton({ onSave(platform, key.value) }) { Text(stringResource(R.string.save)) } },
        dismissButton = { TextButton({ onDismiss() }) { Text(stringResource(R.string.cancel)) } },
        title = { Text(platform.displayName) },
        text = {
            Column {
                OutlinedTextField(key.value, { key.value = it }, label = { Text(stringResource(R.string.api_key)) }, singleLine = true)
                SwitchRow(stringResource(R.string.enabled), enabled) { onEnabled(platform, it) }
                TextButton({ onOpenPage(platform) }) { Text(stringResource(R.string.open_website)) }
                TextButton({ onRemove(platform) }) { Text(stringResource(R.string.remove_key)) }
            }
        },
    )
}
