/*
 * Builds one launcher shortcut for each topic the topic repository returns. Each shortcut gets a
 * generated letter icon and an intent that opens launchActivity with the topic's key and name as
 * extras. The icon font is loaded once per call and shared by every icon.
 */
package app.shortcuts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import app.repository.FontProvider
import app.repository.TopicRepository
import com.jaltevio.domain.model.Topic
import shortcuts.Shortcut
import shortcuts.ShortcutRepository

/** The launcher shortcuts: one for each topic the user follows, opening the app on that topic. */
class ShortcutsRepository(
    private val context: Context,
    private val fontRepository: FontProvider,
    private val topicRepository: TopicRepository,
    private val launchActivity: Class<out Activity>,
) : ShortcutRepository {

    override suspend fun loadShortcuts(): List<Shortcut> {
        // Any failure to load the font, a missing asset included, falls back to the bold system
        // face, so the shortcuts are still built.
        val typeface = runCatching { fontRepository.loadTypeface(ICON_FONT) }.getOrDefault(Typeface.DEFAULT_BOLD)
        return topicRepository.getTopics().map { topic ->
            Shortcut(
                id = topic.key,
                name = topic.name,
                icon = Shortcut.ShortcutIcon.Bitmap(letterIcon(topic, typeface)),
                intent = Intent(context, launchActivity)
                    .putExtra("topicKey", topic.key)
                    .putExtra("activityTitle", topic.name),
            )
        }
    }

    private fun letterIcon(topic: Topic, typeface: Typeface): Bitmap {
        // At density 2.75 the 48 dp icon is 132 px square; the circle fills it, and the letter is
        // drawn at a text size of 66 px.
        val size = (ICON_SIZE_DP * context.resources.displayMetrics.density).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ICON_COLOR }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.color = Color.WHITE
        paint.typeface = typeface
        paint.textSize = size / 2f
        paint.textAlign = Paint.Align.CENTER
        val letter = topic.name.take(1).uppercase()
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down until the glyph is centred on the circle. An empty topic name draws no
        // letter.
        canvas.drawText(letter, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        return bitmap
    }

    private companion object {
        const val ICON_FONT = "fonts/shortcut_icon.ttf"
        const val ICON_SIZE_DP = 48
        val ICON_COLOR = Color.rgb(0xC8, 0x10, 0x2E)
    }
}
