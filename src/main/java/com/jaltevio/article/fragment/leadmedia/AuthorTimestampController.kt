/*
 * Fills the author byline, author image, job title and timestamp of an article lead media view
 * through the AuthorTimestampView callbacks. bind drives the flow: updateAuthors picks the author
 * block layout by author count right away, then builds the styled byline on ioContext and posts it
 * back on mainContext; updateTimestamp shows the formatted date. The last shown date is kept so
 * refreshTimestamp can re-format it later, and cancelAuthors stops a pending byline job, for
 * example when the view goes away.
 */
package com.jaltevio.article.fragment.leadmedia

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.URLUtil
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.resources2.CommentsStrings
import app.resources2.ContentDrawables
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Author
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.AuthorFilter
import app.resources2.ColorLayerResources
import app.resources2.TextStyles as TextAppearanceResources
import spans.TypefaceSpan
import dateformat.DateFormatter
import timber.log.Timber
import app.ui.util.SpanJoiner
import app.ui.util.TextAppearanceLoader

class AuthorTimestampController(private val context: Context,
                                private val viewAuthorTimestamp: AuthorTimestampView,
                                private val authorRepository: AuthorFilter,
                                private val timeFormatter: DateFormatter,
                                private val ioContext: CoroutineDispatcher,
                                private val mainContext: CoroutineDispatcher) {

    /**
     * Callbacks the controller drives; highlightColor is a color resource id resolved through
     * ContextCompat.
     */
    interface AuthorTimestampView {
        fun setAuthorText(author: CharSequence)
        fun hideAuthors()
        fun showNoTimestamp()
        fun onAuthorClick(author: Author)
        fun setTimestamp(timestamp: CharSequence)
        val highlightColor: Int
        fun hideAuthorBlock()
        fun showAuthorImage(authorImageUrl: String, placeholderArticleAuthor: Drawable?)
        fun setAuthorJobTitle(jobTitle: String)
    }

    /**
     * Negative until bind runs, so refreshTimestamp does nothing before the first bind.
     */
    private var lastTimeToShow = -1L
    /**
     * Holds only the most recently launched byline job; cancelAuthors cancels that one.
     */
    private var authorsJob: Job? = null
    private var authors: List<Author> = listOf()

    private fun setFormattedAuthor(formattedAuthorText: SpannableString) {
        viewAuthorTimestamp.setAuthorText(formattedAuthorText)
    }

    private fun setJobTitle(jobTitle: String) {
        viewAuthorTimestamp.setAuthorJobTitle(jobTitle)
    }

    /**
     * Prefixes the joined names with the localized "by" text and a space, styling that prefix with
     * the regular typeface.
     */
    private fun buildByline(context: Context, authorName: CharSequence): SpannableStringBuilder {
        val byText = context.getString(CommentsStrings.article_detail_author_by)
        return SpannableStringBuilder().apply {
            append(byText)
                .append(" ")
                .append(authorName)
            // The span covers the prefix plus the following space: with a 2-character prefix it
            // spans indexes 0 to 3, leaving the names to their own clickable spans.
            setSpan(
                TypefaceSpan(loadRegularTypeface()), 0, byText.length + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * Falls back to the platform bold typeface when the text appearance yields none.
     */
    private fun loadBoldCaptionTypeface(context: Context): Typeface {
        return TextAppearanceLoader.loadTypeface(
            context,
            TextAppearanceResources.Text_TypographyCaption2Bold
        ) ?: Typeface.DEFAULT_BOLD
    }

    /**
     * Reads the typeface by applying the text appearance to a throwaway TextView, so a new view is
     * created on each call.
     */
    private fun loadRegularTypeface(): Typeface {
        val textView = TextView(context)
        textView.setTextAppearance(TextAppearanceResources.Text_TypographyCaption2Regular)
        return textView.typeface
    }

    private fun formatAuthors(authors: List<Author>): SpannableStringBuilder {
        val formattedAuthors = ArrayList<SpannableString>(authors.size)
        authors.forEach { author ->
            author.isFollowed = authorRepository.isAuthorBlocked(author.authorId)
            formattedAuthors.add(formatAuthorName(author))
        }
        val authorsText = SpanJoiner.join(formattedAuthors, ", ")
        return buildByline(context, authorsText)
    }

    /**
     * Accepts only ids that parse to a positive int: "12" is valid, while "0", "-3", "abc" and ""
     * are not, because a failed parse leaves the value at -1.
     */
    private fun isValidAuthorId(authorId: String): Boolean {
        var authorIdInt = -1
        try {
            authorIdInt = Integer.parseInt(authorId)
        } catch (numberFormatException: NumberFormatException) {
            // Invalid author id
        }
        return authorId.length > 0 && authorIdInt > 0
    }


    /**
     * Names with an id that fails isValidAuthorId stay plain text; the others become clickable and
     * report the author back to the view.
     */
    private fun formatAuthorName(author: Author): SpannableString {
        val formattedAuthorText = SpannableString(author.authorName)

        if (isValidAuthorId(author.authorId)) {
            // The highlight color is used when author.hasValidId() holds, otherwise the regular
            // foreground color.
            val color =
                if (author.hasValidId())
                    ContextCompat.getColor(context, viewAuthorTimestamp.highlightColor)
                else
                    ContextCompat.getColor(context, ColorLayerResources.ContentLayer_Foreground)

            val spanListener = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    viewAuthorTimestamp.onAuthorClick(author)
                }

                // Draws the name without an underline, in the chosen color and the bold caption
                // typeface, loaded again on each draw.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = color
                    ds.typeface = loadBoldCaptionTypeface(context)
                }
            }
            formattedAuthorText.setSpan(spanListener, 0, formattedAuthorText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return formattedAuthorText
    }

    /**
     * Any failure while formatting hides the whole author block instead of showing a partial
     * byline.
     */
    private fun onFormatError(authors: List<Author>, throwable: Throwable) {
        Timber.d(throwable, "Error formatting author names: %s", authors)
        viewAuthorTimestamp.hideAuthorBlock()
    }

    /**
     * Chooses the author block layout synchronously, then formats the byline in the background.
     */
    private fun updateAuthors(newAuthors: List<Author>) {
        authors = newAuthors
        when(authors.size) {
            // With no authors the block is hidden and no formatting job is launched.
            0 -> {
                viewAuthorTimestamp.hideAuthors()
                return
            }

            1 -> {
                val author = authors.first()
                val authorImageUrl = author.authorImageUrl
                // A single author shows an image only for a non-null URL that URLUtil accepts;
                // otherwise the block is hidden.
                if (authorImageUrl == null || !URLUtil.isValidUrl(authorImageUrl)) {
                    viewAuthorTimestamp.hideAuthorBlock()
                } else {
                    val placeholderArticleAuthor =
                        AppCompatResources.getDrawable(
                            context,
                            ContentDrawables.ic_placeholder_article_author
                        )
                            viewAuthorTimestamp.showAuthorImage(authorImageUrl, placeholderArticleAuthor)
                }
                // The job title is set only when it is present and non-empty.
                author.jobTitle?.takeIf { it.isNotEmpty() }?.let(::setJobTitle)
            }

            else -> viewAuthorTimestamp.hideAuthorBlock()

        }
        // Formatting runs on ioContext and every view update is switched back to mainContext; the
        // scope is created per call and is not tied to a lifecycle.
        authorsJob = CoroutineScope(ioContext).launch {
                try {
                    val formattedAuthorText = formatAuthors(authors = newAuthors)
                    withContext(mainContext) {
                        setFormattedAuthor(SpannableString.valueOf(formattedAuthorText))
                    }
                } catch (exception: RuntimeException) {
                    withContext(mainContext) {
                        onFormatError(authors = newAuthors, throwable = exception)
                    }
                }
            }



    }

    /**
     * Only positive times are formatted; zero or a negative value shows the no-timestamp state.
     */
    private fun updateTimestamp(timeToShow: Long) {
        if (timeToShow > 0) {
            val formattedTime = timeFormatter.format(timeToShow)
            viewAuthorTimestamp.setTimestamp(timestamp = formattedTime)
        } else {
            viewAuthorTimestamp.showNoTimestamp()
        }
    }

    /**
     * Authors are handled before the timestamp, and the date is stored so it can be refreshed
     * later.
     */
    fun bind(articleUi: ArticleUi) {
        updateAuthors(articleUi.authors)
        lastTimeToShow = articleUi.displayDate
        updateTimestamp(lastTimeToShow)
    }

    /**
     * Re-formats only a positive stored time, so the no-timestamp state is not shown again on
     * refresh.
     */
    fun refreshTimestamp() {
        if(lastTimeToShow > 0) {
            updateTimestamp(lastTimeToShow)
        }
    }

    fun cancelAuthors() {
        authorsJob?.cancel()
    }
}
