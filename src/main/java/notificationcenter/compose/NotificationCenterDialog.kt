/*
 * A Material 3 alert dialog with title and text from string resources and the platform's OK and
 * Cancel labels.
 */
package notificationcenter.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The notification center's question before it acts: [onConfirm] on yes, [onDismiss] on no. */
@Composable
fun NotificationCenterDialog(title: Int, description: Int, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Cancel, back and tapping outside all call onDismiss; only OK calls onConfirm. The dialog
    // never hides itself, so the caller must stop showing it in these callbacks.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = stringResource(title)) },
        text = { Text(text = stringResource(description)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(text = stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(text = stringResource(android.R.string.cancel)) } },
    )
}
