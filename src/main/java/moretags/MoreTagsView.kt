/*
 * A vertical view that shows one button per tag and reports each tap through a callback.
 */
package moretags

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources2.Dimens
import app.ui.binding2.ArticleMoreTagsBinding
import com.google.android.material.button.MaterialButton
import com.jaltevio.domain.model.Tag

/** The article's tags under its body, each a button that opens its topic. */
class MoreTagsView(context: Context) : LinearLayout(context) {

    private val binding: ArticleMoreTagsBinding

    init {
        orientation = VERTICAL
        // RecyclerView row params, full width and content height, so the view can be added
        // straight into a list.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = resources.getDimensionPixelSize(Dimens.viewMargin)
        setPadding(margin, margin, margin, margin)
        // Inflating with this as parent attaches the layout's views inside this view.
        binding = ArticleMoreTagsBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setTags(tags: List<Tag>, onTagClick: (Tag) -> Unit) {
        // Clearing first makes each setTags call replace the buttons rather than add to them; an
        // empty list leaves none.
        binding.tagsLayout.removeAllViews()
        tags.forEach { tag ->
            val button = MaterialButton(context).apply {
                text = tag.name
                // Keeps tag names in their own case instead of the button's default capitals.
                isAllCaps = false
                setOnClickListener { onTagClick(tag) }
            }
            binding.tagsLayout.addView(button)
        }
    }
}
