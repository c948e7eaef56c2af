package app.teaser.article

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import databinding.ViewHorizontalTeaserBinding
import databinding.ViewVerticalTeaserBinding
import com.jaltevio.teaser.view.AnimatedButton

/**
 * A view holder for an article embedded in another view.
 *
 * @param primaryViews the views used when present.
 * @param fallbackViews the views used for any view missing from [primaryViews].
 */
open class TeaserViewHolder(
    private val primaryViews: ViewVerticalTeaserBinding?,
    private val fallbackViews: ViewHorizontalTeaserBinding?
) {
    val authorImage: AppCompatImageView = primaryViews?.authorImage ?: fallbackViews?.authorImage!!
    val root: ConstraintLayout = primaryViews?.root ?: fallbackViews?.root!!
    val compose: ComposeView = primaryViews?.compose ?: fallbackViews?.compose!!
    val headline: TextView = primaryViews?.headline ?: fallbackViews?.headline!!
    val leadText: AppCompatTextView = primaryViews?.leadText ?: fallbackViews?.leadText!!
    val tagView: View = primaryViews?.tagView ?: fallbackViews?.tagView!!
    val commentsText: TextView = primaryViews?.commentsText ?: fallbackViews?.commentsText!!
    val timestamp: TextView = primaryViews?.timestamp ?: fallbackViews?.timestamp!!
    val leadImage: ImageView = primaryViews?.leadImage ?: fallbackViews?.leadImage!!
    // Only the fallback layout provides a guideline.
    val guideline: Guideline? = fallbackViews?.guideline
    val saveButton: AnimatedButton = primaryViews?.saveButton ?: fallbackViews?.saveButton!!
    val subtypeLabel: AppCompatTextView = primaryViews?.subtypeLabel ?: fallbackViews?.subtypeLabel!!
}
