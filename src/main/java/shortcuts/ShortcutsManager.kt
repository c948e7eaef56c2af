/*
 * Publishes the app's launcher shortcuts through the platform ShortcutManager, which exists only
 * from API 25, so both public calls return immediately on older devices. setupShortcuts loads
 * Shortcut models from the repository on ioContext, turns at most four of them into ShortcutInfo
 * whose intents carry SHORTCUT_ACTION, and replaces the dynamic shortcut list with them.
 * clearShortcuts disables and removes whatever is currently dynamic. isShortcutIntent lets
 * receiving code recognise an intent started from one of these shortcuts by that action.
 */
package shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.github.michaelbull.result.runCatching
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.solrodor.news.R
import timber.log.Timber

class ShortcutsManager(
  private val context: Context,
  private val repository: ShortcutRepository,
  private val ioContext: CoroutineDispatcher
) {
  @get:RequiresApi(Build.VERSION_CODES.N_MR1)
  private val shortcutManager: ShortcutManager
    get() = ContextCompat.getSystemService(context, ShortcutManager::class.java)!!

  @RequiresApi(Build.VERSION_CODES.N_MR1)
  private fun Shortcut.ShortcutIcon.toIcon(): Icon =
    when (this) {
      is Shortcut.ShortcutIcon.Bitmap -> Icon.createWithBitmap(bitmap)
      is Shortcut.ShortcutIcon.Drawable -> Icon.createWithResource(context, drawableRes)
    }

  @RequiresApi(Build.VERSION_CODES.N_MR1)
  private fun Shortcut.toShortcutInfo(): ShortcutInfo {
    val longLabel = "${context.getString(R.string.shortcut_long_label_prefix)} $name"
    return ShortcutInfo.Builder(context, id)
      .setShortLabel(name)
      .setLongLabel(longLabel)
      .setIcon(icon.toIcon())
      .setIntent(
        intent.setAction(
          SHORTCUT_ACTION
        )
      ).build()
  }

  @RequiresApi(Build.VERSION_CODES.N_MR1)
  private fun List<Shortcut>.toShortcutInfos(): List<ShortcutInfo> {
    @Suppress("MagicNumber")
    return take(4).map { it.toShortcutInfo() }
  }

  @RequiresApi(Build.VERSION_CODES.N_MR1)
  private fun List<ShortcutInfo>.setDynamicShortcuts() {
    // Assigning the list replaces every existing dynamic shortcut rather than adding to them.
    shortcutManager.dynamicShortcuts = this
  }

  fun clearShortcuts() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
    @Suppress("NewApi") val manager = shortcutManager
    // Ids are read before removal so any pinned copies with those ids are disabled as well, then
    // the dynamic list is emptied.
    manager.dynamicShortcuts.map { it.id }.let { ids ->
      manager.disableShortcuts(ids)
      manager.removeAllDynamicShortcuts()
    }
  }

  fun setupShortcuts() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
    @Suppress("NewApi")
    CoroutineScope(ioContext).launch {
      // Failures from loading or conversion are caught and logged, so no shortcuts are set in that
      // case.
      runCatching { repository.loadShortcuts().toShortcutInfos() }.onSuccess {
        it.setDynamicShortcuts()
      }.onFailure {
        Timber.e(it)
      }
    }
  }

  companion object {
    private const val SHORTCUT_ACTION = "com.jaltevio.shortcuts.action"

    fun isShortcutIntent(intent: Intent): Boolean {
      // An intent with no action compares unequal and gives false.
      return SHORTCUT_ACTION == intent.action
    }
  }
}
