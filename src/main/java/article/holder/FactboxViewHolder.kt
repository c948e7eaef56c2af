/*
 * Renders a factbox row: a title, a paragraph body, an optional sponsorship line, an optional
 * affiliate warning and an image cover created on the first bind. Child views are looked up lazily
 * and reached through small getters, and init puts the same link movement method on the body,
 * sponsorship and affiliate views once. Each bind first recomputes the article's decorative
 * colours and reapplies them. It then fills the text, toggles the optional parts and finally binds
 * the cover through its own presenter.
 */
package article.holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.article.adapter.DecorativeContainerColors
import article.R
import com.jaltevio.article.fragment.cover.ArticleContentCoverView
import com.jaltevio.article.fragment.paragraph.ParagraphContentTypeView
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.FactboxContent
import com.jaltevio.sharednews.utils.text.URLSpanBoldAndNoUnderline
import design.R as DesignR
import app.di3.AppDependencies
import imagecrop.CropCalculator
import article.cover.ArticleCover as CoverPresenter
import article.cover.ImageCover
import app.ui.views.setGone
import app.ui.views.setVisible

internal class FactboxViewHolder(
    view: View,
    private val articleSingletonEntryPoint: AppDependencies
) : ArticleBaseHolder(view) {

    companion object {
        @JvmField
        val defaultPadding: Int = 8
    }

    /**
     * Lazy lookups keep findViewById to one call per view; the getters below read .value.
     */
    private val contentLayout = lazy {
        itemView.findViewById<LinearLayout>(R.id.llContent)
    }
    private val titleView = lazy {
        itemView.findViewById<TextView>(R.id.article_content_factbox_title)
    }
    private val sponsorshipView = lazy {
        itemView.findViewById<TextView>(R.id.article_content_factbox_sponsorship)
    }
    private val bodyView = lazy {
        itemView.findViewById<ParagraphContentTypeView>(R.id.article_content_factbox_body)
    }
    private val affiliateView = lazy {
        itemView.findViewById<TextView>(R.id.article_content_factbox_affiliate)
    }
    private val coverStyle = lazy {
        articleSingletonEntryPoint.consentRepository()
    }
    private val factboxStyle = lazy {
        articleSingletonEntryPoint.networkChecker()
    }

    private fun getContentLayout() = contentLayout.value
    private fun getTitleView() = titleView.value
    private fun getSponsorshipView() = sponsorshipView.value
    private fun getBodyView() = bodyView.value
    private fun getAffiliateView() = affiliateView.value
    private fun getCoverStyle() = coverStyle.value
    private fun getFactboxStyle() = factboxStyle.value

    /**
     * Declared before the init block, so it is already set when init calls applyColors; bind
     * replaces it with the article's colours.
     */
    private var factboxTheme: DecorativeContainerColors = DecorativeContainerColors.forContext(itemView.context)

    /**
     * Both stay null until the first bindCover, which creates them together through createCover.
     */
    private var coverPresenter: ImageCover? = null

    private var coverView: ArticleContentCoverView? = null

    init {
        getBodyView().setMovementMethod(articleSingletonEntryPoint.domainPolicy())
        getSponsorshipView().setMovementMethod(articleSingletonEntryPoint.domainPolicy())
        getAffiliateView().setMovementMethod(articleSingletonEntryPoint.domainPolicy())
        applyColors()
    }

    private fun buildAffiliateWarning(): Spanned {
        // The tap-here string must occur inside the full warning, because otherwise indexOf gives
        // -1 and setSpan rejects the range. Only that substring becomes a bold, non-underlined
        // link to the premium URL.
        return itemView.resources.getString(R.string.article_lead_media_affiliate_warning).let { fullText ->
            val boldPart = itemView.resources.getString(R.string.article_lead_media_affiliate_tap_here)
            val boldTextStart = fullText.indexOf(boldPart)
            val boldTextEnd = boldTextStart + boldPart.length
            val formattedText: Spannable = Spannable.Factory.getInstance().newSpannable(fullText)
            formattedText.setSpan(
                URLSpanBoldAndNoUnderline(articleSingletonEntryPoint.subscriptionRepository().mobilePremiumUrl()),
                boldTextStart,
                boldTextEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            formattedText
        }
    }

    private fun buildSponsorshipText(content: FactboxContent): Spannable {
        val sponsorTitle = content.sponsorshipName
        val sponsorType = content.sponsorshipType
        val sponsorUrl = content.sponsorshipUrl

        // Known sponsorship types map to localised prefixes; any other type string is shown as it
        // is.
        val sponsorText = when (sponsorType) {
            "PARTNERSHIP" -> itemView.resources.getString(R.string.article_content_factbox_partnership_with)
            "AFFILIATE" -> itemView.resources.getString(R.string.article_content_factbox_affiliate)
            "SPONSORED" -> itemView.resources.getString(R.string.article_content_factbox_sponsored_by)
            "ASSOCIATION" -> itemView.resources.getString(R.string.article_content_factbox_association_with)
            "STANDARD" -> itemView.resources.getString(R.string.article_content_factbox_advertiser_content)
            else -> sponsorType
        }

        // Example: the prefix "Sponsored by" and the title "Acme" give "Sponsored by Acme", where
        // indexOf finds Acme at 13, so the link spans 13 to 17. The span is added only when a URL
        // is present. It covers the first occurrence of the title, which falls inside the prefix
        // if the prefix already contains that text.
        return SpannableStringBuilder(sponsorText).also { sb ->
            sb.append(" ").append(sponsorTitle)
            if (sponsorUrl.isNotEmpty()) {
                val sponsorValueStart = sb.indexOf(sponsorTitle)
                val sponsorValueEnd = sponsorValueStart + sponsorTitle.length

                sb.setSpan(
                    URLSpanBoldAndNoUnderline(sponsorUrl),
                    sponsorValueStart,
                    sponsorValueEnd,
                    0
                )
            }
        }
    }

    private fun createCover() {
        val context = itemView.context

        val coverShape = CoverPresenter.captionConfig
        val coverCrop: CropCalculator = getFactboxStyle()
        val screenSize = articleSingletonEntryPoint.flavorConfig().appLogoResId
        this.coverPresenter = ImageCover(context, coverShape, coverCrop, screenSize)
        val view = ArticleContentCoverView(context)
        this.coverView = view
        view.applyPlaceholderProvider(getCoverStyle(), view)

        val coverViewParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = itemView.resources.getDimensionPixelSize(DesignR.dimen.viewMarginLarge)
        }
        // Index 2 places the cover after the first two children of llContent; addView throws if
        // the layout has fewer than two children.
        getContentLayout().addView(coverView, 2, coverViewParams)
    }

    private fun isAffiliate(content: FactboxContent): Boolean {
        // Affiliate handling needs both the commercial flag and the exact type string "AFFILIATE".
        return content.isCommercial && (content.sponsorshipType == "AFFILIATE")
    }

    private fun bindAffiliate(content: FactboxContent) {
        if(isAffiliate(content)) {
            (getBodyView().layoutParams as LinearLayout.LayoutParams).bottomMargin = 0
            getAffiliateView().text = buildAffiliateWarning()
            getAffiliateView().setVisible()
        } else {
            getAffiliateView().setGone()
        }
    }

    private fun bindCover(articleUi: ArticleUi, content: FactboxContent) {
        // createCover sets both coverPresenter and coverView, so the non-null assertions below
        // hold after this line, and later binds reuse the same cover.
        if (coverView == null) createCover()
        coverPresenter!!.bind(coverView!!, articleUi, content)
    }

    private fun bindSponsorship(content: FactboxContent) {
        if (isSponsored(content)) {
            getSponsorshipView().apply {
                text = buildSponsorshipText(content)
                setVisible()
            }
        } else {
            getSponsorshipView().setGone()
        }
    }

    /**
     * Content colour goes to the text and link colour to the links in all four text views. It is
     * called from init with the context-only theme and from every bind.
     */
    private fun applyColors() {
        getContentLayout().setBackgroundColor(factboxTheme.backgroundColor)
        getTitleView().setTextColor(factboxTheme.contentColor)
        getSponsorshipView().setTextColor(factboxTheme.contentColor)
        getBodyView().setTextColor(factboxTheme.contentColor)
        getAffiliateView().setTextColor(factboxTheme.contentColor)
        getTitleView().setLinkTextColor(factboxTheme.linkColor)
        getSponsorshipView().setLinkTextColor(factboxTheme.linkColor)
        getBodyView().setLinkTextColor(factboxTheme.linkColor)
        getAffiliateView().setLinkTextColor(factboxTheme.linkColor)
    }

    override fun bind(articleUi: ArticleUi, content: Content) {
        // Recomputed per article, because a recycled holder may have shown an article with a
        // different style.
        factboxTheme = DecorativeContainerColors.forArticle(itemView.context, articleUi)
        applyColors()
        // Throws ClassCastException if any other content type is bound to this holder.
        val factbox = content as FactboxContent
        getTitleView().text = factbox.title
        getBodyView().setParagraphText(factbox.body)
        bindSponsorship(factbox)
        bindAffiliate(factbox)
        bindCover(articleUi, factbox)
    }

}
