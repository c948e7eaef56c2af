/*
 * Holds typed references to the teaser's child views, taken once from the generated binding, so
 * WelveRixTeaserView can reach them by role.
 */
package app.welverix.teaser

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.welverix.binding.WelveRixTeaserBinding as ViewWelveRixTeaserBinding
import com.jaltevio.teaser.view.AnimatedButton

internal class WelveRixViews(binding: ViewWelveRixTeaserBinding?) {
    /**
     * The binding parameter is nullable, but every property uses !!, so a null binding throws
     * NullPointerException when this holder is built.
     */
    val root: ConstraintLayout = binding?.rootView!!
    val headlineView: TextView = binding?.lblHeadline!!
    val leadView: TextView = binding?.lblLeadText!!
    val tagView: AppCompatTextView = binding?.lblTag!!
    val readIcon: AppCompatImageView = binding?.ivReadCheckbox!!
    val commentsView: TextView = binding?.lblCommentsCount!!
    /**
     * commentsIcon is taken from the ivTeaserImage entry of the binding.
     */
    val commentsIcon: ImageView = binding?.ivTeaserImage!!
    val savedButton: AnimatedButton = binding?.btnSavedArticles!!
}
