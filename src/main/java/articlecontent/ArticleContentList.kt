/*
 * Builds and maintains the ordered list of items an article screen shows. It starts as a lead item
 * plus a loading placeholder, and later becomes the full article through setContents or a web view
 * through initWebContent. setContents lays out the lead, action bar, body, an optional placement,
 * a Teads advert and the trailing items, and records in bottomIndex where the body ends. The
 * advert methods then insert after a chosen paragraph but before bottomIndex, and remember the
 * position for the matching getter. Taboola items go just before the last two entries.
 */
package articlecontent

import com.jaltevio.article.fragment.adapter.content.ActionBarContent
import com.jaltevio.article.fragment.adapter.content.BottomActionBarContent
import com.jaltevio.article.fragment.adapter.content.BottomSpacingContent
import com.jaltevio.article.fragment.adapter.content.CommentCountContent
import com.jaltevio.article.fragment.adapter.content.ContentBannerAdvert
import com.jaltevio.article.fragment.adapter.content.ContentExtraMpuAdvert
import com.jaltevio.article.fragment.adapter.content.ContentMpuAdvert
import com.jaltevio.article.fragment.adapter.content.ContentTeadsAdvert
import com.jaltevio.article.fragment.adapter.content.ImageCreditContent
import com.jaltevio.article.fragment.adapter.content.LastParagraphSpacingContent
import com.jaltevio.article.fragment.adapter.content.LeadContent
import com.jaltevio.article.fragment.adapter.content.LoadingContent
import com.jaltevio.article.fragment.adapter.content.MoreTagsContent
import com.jaltevio.article.fragment.adapter.content.PrimaryTagPlacementContent
import com.jaltevio.article.fragment.adapter.content.TaboolaFeedItemContent
import com.jaltevio.article.fragment.adapter.content.TaboolaFeedTitleContent
import com.jaltevio.article.fragment.adapter.content.WebContent
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.GalleryContent
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.domain.model.content.ParagraphContent
import com.jaltevio.domain.model.content.VideoContent

import app.feed.ShareTarget
import app.article.webclient.toPlacementContent

import java.util.ArrayList

class ArticleContentList(
    private val teadsEnabled: Boolean,
    private val subscriptionEnabled: Boolean,
    private val subscriptionActive: Boolean
) {
    /**
     * Advert positions stay -1 until an insertion succeeds, and the getters return nothing while
     * they are -1.
     */
    private var mpuIndex = -1
    private var extraMpuIndex = -1
    private var bannerIndex = -1
    /**
     * Holds the list size at the moment the trailing items were appended, which is the first
     * trailing index. It stays null until setContents runs, and while it is null insertAdvertAt
     * inserts nothing.
     */
    private var bottomIndex: Int? = null
    private var contents: MutableList<Content> = mutableListOf()

    /**
     * Equality is decided by the list's contains check. The item goes at index 3, or at the end
     * when the list is shorter; with two items it lands at index 2.
     */
    fun addContentIfAbsent(content: Content): Boolean {
        if (content in contents) return false
        contents.add(index = 3.coerceAtMost(contents.size), element = content)
        return true
    }

    private fun addTrailingContent(
        leadMedia: LeadContent,
        displayPrimaryTagPlacement: Boolean
    ) {
        // This is recorded before the image credit is appended, so a credit item counts as part of
        // the trailing section.
        bottomIndex = contents.size
        addLeadImageCredit(leadMedia)
        contents += BottomActionBarContent()
        contents += CommentCountContent()
        if (displayPrimaryTagPlacement) {
            contents += PrimaryTagPlacementContent()
        } else {
            contents += MoreTagsContent()
        }
        contents += LastParagraphSpacingContent()
        contents += BottomSpacingContent()
    }

    private fun addLeadImageCredit(leadMediaContent: LeadContent) {
        val imageCredit = when (leadMediaContent.content) {
            is GalleryContent ->
                (leadMediaContent.content as GalleryContent).leadMedia?.imageCredit

            is VideoContent ->
                (leadMediaContent.content as VideoContent).getLeadMedia()?.imageCredit

            is ImageContent ->
                (leadMediaContent.content as ImageContent).imageCredit

            else ->
                ""
        }

        // A credit item is added only when the lead is an ImageContent and its credit is
        // non-empty.
        if (leadMediaContent.content is ImageContent && !imageCredit.isNullOrEmpty()) {
            contents += ImageCreditContent(creditText = imageCredit)
        }
    }

    /**
     * Skipped when the subscription is both enabled and active. The advert needs more than three
     * items and goes at index 3, which pushes any placement already there down to index 4.
     */
    private fun insertTeadsAdvert() {
        if (subscriptionActive && subscriptionEnabled) return
        if (teadsEnabled && contents.size > 3) {
            contents.add(index = 3, element = ContentTeadsAdvert())
        }
    }

    /**
     * Finds the index of the nth paragraph in a list of contents.
     * @param contentList The list of Content objects to search within.
     * @param fallback The default index to return if the nth paragraph cannot be found.
     * @param nth The 1-based index of the paragraph to find (e.g., 1 for the first paragraph, 2 for the second, etc.).
     * @return The index of the nth paragraph, or the provided fallback if it is not found.
     */
    private fun findParagraphIndex(
        contentList: List<Content>,
        fallback: Int,
        nth: Int
    ): Int {
        // Index 0 is excluded so the lead never counts as a paragraph. indexOf maps the match back
        // to its first equal position. For [lead, bar, P, P, img, P] with nth 3, the paragraphs
        // sit at 2, 3 and 5, so the result is 5.
        val paragraphIndex = contentList
            .filterIndexed { index, content -> index > 0 && isParagraph(content) }
            .getOrNull(nth - 1)
            ?.let(contentList::indexOf)
        return if (paragraphIndex != null && paragraphIndex > -1) paragraphIndex else fallback
    }

    private fun indexOfCommentCount(): Int? {
        return contents.indexOfFirst { it is CommentCountContent }.takeIf { it != -1 }
    }

    private fun indexOfMoreTags(): Int? {
        return contents.indexOfFirst { it is MoreTagsContent }.takeIf { it != -1 }
    }

    /**
     * Returns the insertion index, or -1. If the nth paragraph is missing, the fallback is bottom,
     * so index becomes bottom + 1 and fails the bottomIndex check. For a paragraph at 5 with
     * bottom 9, the advert goes in at 6.
     */
    private fun insertAdvertAt(indexOfParagraph: Int, advertContent: Content): Int {
        return bottomIndex?.let { bottom ->
            val paragraphIndex =
                findParagraphIndex(
                    contents,
                    fallback = bottom,
                    nth = indexOfParagraph
                )
            val index = paragraphIndex + 1
            if (index < contents.size && index < bottomIndex!!) {
                contents.add(index, advertContent)
                // Shifting bottomIndex keeps it pointing at the first trailing item after the
                // insertion.
                bottomIndex?.let { bottomIndex = it + 1 }
                index
            } else {
                -1
            }
        } ?: -1
    }

    private fun isParagraph(content: Content) = content is ParagraphContent

    init {
        // Property initialisers have already run, so contents is empty here and the lead becomes a
        // placeholder image item.
        initLeadContent()
    }

    private fun initLeadContent() {
        val leadContent = buildLeadContent(contentList = contents)
        contents = ArrayList<Content>(2)
        contents.add(0, leadContent)
        contents.add(1, LoadingContent())
    }

    fun getContent(position: Int) = contents[position]

    fun getSize() = contents.size

    /**
     * The safe cast yields null when the stored position no longer holds a banner.
     */
    fun getBannerAdvert(): ContentBannerAdvert? {
        return if (hasContentLoaded() && bannerIndex != -1) {
            getContent(position = bannerIndex) as? ContentBannerAdvert
        } else {
            null
        }
    }

    fun indexOfBottomActionBar(): Int? {
        return contents.indexOfFirst { it is BottomActionBarContent }.takeIf { it != -1 }
    }

    fun getExtraMpuAdvert(): Content? {
        return when {
            hasContentLoaded() && extraMpuIndex != -1 ->
                getContent(position = extraMpuIndex)

            else ->
                null
        }
    }

    fun getMpuAdvert(): Content? {
        return when {
            hasContentLoaded() && mpuIndex != -1 ->
                getContent(position = mpuIndex)

            else ->
                null
        }
    }

    fun indexOfPrimaryTagPlacement(): Int? {
        return contents.indexOfFirst { it is PrimaryTagPlacementContent }.takeIf { it != -1 }
    }

    /**
     * Counts every item except Taboola feed items and Taboola titles.
     */
    fun countNonTaboolaContent(): Int {
        return contents.filterNot { it is TaboolaFeedItemContent || it is TaboolaFeedTitleContent }
            .size
    }

    /**
     * Inserts after the tenth body paragraph. It returns -1 for active subscribers or when no
     * valid slot exists.
     */
    fun insertBannerAdvert(): Int {
        if (subscriptionActive && subscriptionEnabled) return -1
        bannerIndex = insertAdvertAt(
            indexOfParagraph = 10,
            advertContent = ContentBannerAdvert()
        )
        return bannerIndex
    }

    /**
     * Inserts after the seventh body paragraph.
     */
    fun insertExtraMpuAdvert(): Int {
        if (subscriptionActive && subscriptionEnabled) return -1
        extraMpuIndex = insertAdvertAt(
            indexOfParagraph = 7,
            advertContent = ContentExtraMpuAdvert()
        )
        return extraMpuIndex
    }

    /**
     * Inserts after the third body paragraph.
     */
    fun insertMpuAdvert(): Int {
        if (subscriptionActive && subscriptionEnabled) return -1
        mpuIndex = insertAdvertAt(
            indexOfParagraph = 3,
            advertContent = ContentMpuAdvert()
        )
        return mpuIndex
    }

    /**
     * The list counts as loaded once index 1 holds something other than the loading placeholder,
     * which is the action bar after setContents or the web item after initWebContent.
     */
    fun hasContentLoaded() = contents.size >= 2 && contents[1] !is LoadingContent

    fun isLoadingLast() = contents.last() is LoadingContent

    fun movePrimaryTagPlacement() {
        // When a more-tags item exists, it is replaced in place by a primary tag placement, so
        // every other index is unchanged.
        indexOfMoreTags()?.let { index ->
            contents.removeAt(index)
            contents.add(index, PrimaryTagPlacementContent())
        } ?: run { indexOfPrimaryTagPlacement()?.let { contents.add(indexOfCommentCount()!! + 1, PrimaryTagPlacementContent()) } }
    }

    /**
     * The incoming list must not be empty, since subList(1, size) would then throw. Its first item
     * becomes the lead and the rest follow the action bar from index 2.
     */
    fun setContents(
        contents: List<Content>,
        displayPrimaryTagPlacement: Boolean,
        articleFirstPlacement: ShareTarget
    ) {
        this.contents = mutableListOf()
        val leadContent = buildLeadContent(contentList = contents)
        this.contents.add(index = 0, element = leadContent)
        this.contents.add(index = 1, element = ActionBarContent())
        this.contents.addAll(index = 2, elements = contents.subList(fromIndex = 1, toIndex = contents.size))
        // The placement goes in before the Teads advert, so when both are present the Teads advert
        // ends up at index 3 and the placement at 4.
        articleFirstPlacement.toPlacementContent()?.let { addContentIfAbsent(it) }
        insertTeadsAdvert()
        this.addTrailingContent(leadMedia = leadContent, displayPrimaryTagPlacement)
    }

    fun initWebContent() {
        // The lead is taken from the current first item. The list is then reduced to that lead
        // plus a web item, which makes hasContentLoaded true.
        val leadContent = buildLeadContent(contentList = contents)
        contents = ArrayList<Content>(2)
        contents += leadContent
        contents += WebContent()
    }

    /***
     * Add Taboola item before the last two items.
     * Return [Boolean]. True if Taboola item added successfully.
     * Criteria:
     * --> Bottom content(last item) should be BottomSpacingContent
     * --> The item shouldn't already be in the list.
     */
    fun addTaboolaItemBeforeEnd(item: TaboolaFeedItemContent): Boolean {
        var isAdded = false
        when {
            // Added only when the list ends with bottom spacing and the item is not already
            // present. With lastIndex 7 it goes in at 6, ahead of the last two entries, so later
            // items follow earlier ones.
            contents.last() is BottomSpacingContent && contents.contains(item).not() -> {
                contents.add(index = contents.lastIndex - 1, element = item)
                isAdded = true
            }
        }
        return isAdded
    }

    companion object {
        /**
         * A null or empty list gives a lead wrapping a placeholder image item; otherwise the lead
         * wraps the first item.
         */
        private fun buildLeadContent(contentList: List<Content>?): LeadContent {
            val firstContent = contentList?.run { if (isNotEmpty()) get(0) else null }
            return when (firstContent) {
                null -> LeadContent(content = ImageContent(""))
                else -> LeadContent(content = firstContent)
            }
        }
    }
}
