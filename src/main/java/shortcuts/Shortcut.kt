/*
 * Describes one shortcut by id, name and launch intent, with an icon given as either a bitmap or a
 * drawable resource id.
 */
package shortcuts

import android.content.Intent
import androidx.annotation.DrawableRes

data class Shortcut(
  val id: String,
  val name: String,
  val icon: ShortcutIcon,
  val intent: Intent
) {
  /**
   * Sealed, so an exhaustive when over an icon needs only the Bitmap and Drawable branches.
   */
  sealed class ShortcutIcon {
    data class Bitmap(val bitmap: android.graphics.Bitmap) : ShortcutIcon()
    data class Drawable(@DrawableRes val drawableRes: Int) : ShortcutIcon()
  }
}
