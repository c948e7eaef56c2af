/*
 * Rearranges article content so that a portrait image (taller than wide) can be laid out beside
 * the paragraphs that follow it. layoutContents walks the list once and keeps mutable local state.
 * When it meets a portrait image, it computes the width of a half-screen text column and the
 * height of the image block. Following paragraphs are then wrapped into that column and their
 * height is added up. A paragraph that would pass the block height is split and the group is
 * emitted as one OverFlowingContent. A non-paragraph item, or the end of the list, instead emits
 * the image and its gathered paragraphs back as plain items.
 */
package app.article.layout

import android.graphics.Paint
import com.jaltevio.article.fragment.LineWrapper
import com.jaltevio.article.fragment.adapter.content.OverFlowingContent
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.domain.model.content.ParagraphContent

/**
 * Every measurement, such as screen width, margins, text sizes and line height, is read from
 * verticalImageHelper. All working state is local, so each layoutContents call starts fresh.
 */
internal class VerticalImageSplitter(private val verticalImageHelper: VerticalImageDimens) {

    fun layoutContents(contents: List<Content>): List<Content> {
        val contentList = arrayListOf<Content>()
        // Holds the current image and its side paragraphs. It is replaced by a new instance each
        // time a group is emitted.
        var overFlowingContent = OverFlowingContent()
        var contentToBeProcessed = arrayListOf<Content>()

        var lineSpacing = verticalImageHelper.bodyLineHeight
        val bodyPaint = Paint().apply {
            textSize = verticalImageHelper.bodyTextSize
            typeface = verticalImageHelper.bodyRegularTypeface
            letterSpacing = verticalImageHelper.bodyLetterSpacing
        }
        val calloutPaint = Paint().apply {
            textSize = verticalImageHelper.calloutTextSize
            typeface = verticalImageHelper.calloutRegularTypeface
        }
        val creditPaint = Paint().apply {
            textSize = verticalImageHelper.calloutTextSize
            typeface = verticalImageHelper.calloutItalicTypeface
        }
        val lineWrapper = LineWrapper()

        var isProcessingVerticalImage = false
        var verticalImageLineWidth = 0

        var verticalImageBlockHeight = 0
        var heightLeft = 0

        // This only matches while no block is open. A second portrait image met during a block
        // therefore falls to isNonParagraphAfterVertical, which closes the block and emits that
        // image as a plain item.
        fun isVerticalImage(content: Content) =
            (!isProcessingVerticalImage && content is ImageContent && content.height > content.width)

        fun isParagraphDuringVertical(content: Content) =
            (isProcessingVerticalImage && content is ParagraphContent)

        fun isNonParagraphAfterVertical(content: Content) =
            (isProcessingVerticalImage && content is ParagraphContent == false)

        // Example: heightLeft 100, 3 lines at lineSpacing 20, margin 8, letter spacing near 0
        // gives 100+60+16=176, which is over a block height of 170, so the paragraph is split.
        fun exceedsImageHeight(lengthToFit: Int) =
            (heightLeft + ((lengthToFit * lineSpacing) - verticalImageHelper.bodyLetterSpacing) + (verticalImageHelper.paragraphVerticalMargin * 2) > verticalImageBlockHeight)

        fun calculateImageBlockHeight(image: ImageContent, screenWidth: Int): Int {
            // The picture takes half the given width, and the caption and credit wrap inside it
            // minus two view margins.
            val verticalImagePictureWidth: Int = screenWidth / 2
            val captionMaximumWidth = verticalImagePictureWidth - (verticalImageHelper.viewMargin * 2)

            val captionFits: List<String> = lineWrapper.wrapText(image.caption, captionMaximumWidth, calloutPaint)
            val imageCreditFits: List<String> = lineWrapper.wrapText(image.imageCredit, captionMaximumWidth, creditPaint)
            val textLineSpacing = verticalImageHelper.calloutTextSize.toInt() + verticalImageHelper.calloutParagraphSpacing

            // The height is scaled by the aspect ratio using integer division. For example, a
            // 600x900 image at width 540 gives 810.
            val verticalImagePictureHeight = verticalImagePictureWidth * image.height / image.width
            val verticalImagePictureCaptionHeight = (captionFits.size + imageCreditFits.size) * textLineSpacing

            return verticalImagePictureHeight + verticalImageHelper.paragraphVerticalMargin + verticalImagePictureCaptionHeight + (verticalImageHelper.viewMargin * 2)
        }

        fun calculateLineWidth(screenWidth: Int) = (screenWidth / 2) - (verticalImageHelper.viewMarginLarge * 3)

        contents.forEach {
            if (isVerticalImage(it)) {
                val image = (it as ImageContent).copy()
                overFlowingContent.image = image
                // The width used excludes the left content margin on both sides.
                verticalImageLineWidth = calculateLineWidth(verticalImageHelper.screenWidth - (verticalImageHelper.contentMarginLeft * 2))
                verticalImageBlockHeight = calculateImageBlockHeight(image, verticalImageHelper.screenWidth - (verticalImageHelper.contentMarginLeft * 2))

                isProcessingVerticalImage = true
            } else if (isParagraphDuringVertical(it)) {
                val paragraph = (it as ParagraphContent)
                val clonedParagraph = paragraph.copy()
                val fits: List<String> = lineWrapper.wrapText(clonedParagraph.body, verticalImageLineWidth, bodyPaint)

                if (exceedsImageHeight(fits.count())) {
                    // Lines beside the image go first, the rest overflows below it
                    val fitBuffer: Pair<StringBuilder, StringBuilder> =
                        Pair(StringBuilder(), StringBuilder())

                    fits.forEachIndexed { index, fit ->
                        if (heightLeft + (index + 1) * lineSpacing - verticalImageHelper.bodyLetterSpacing > verticalImageHelper.viewMargin + verticalImageBlockHeight) {
                            fitBuffer.second.append(" $fit")
                        } else {
                            fitBuffer.first.append(" $fit")
                        }
                    }

                    val fitParagraph = ParagraphContent(paragraph.id, fitBuffer.first.toString())
                    // An empty first buffer means no line fit beside the image, so only the
                    // overflow paragraph carries this paragraph's text.
                    if (fitBuffer.first.isNotEmpty()) {
                        contentToBeProcessed.add(fitParagraph)
                    }
                    val fitResidualParagraph = ParagraphContent(paragraph.id, fitBuffer.second.toString())
                    overFlowingContent.paragraphs = contentToBeProcessed
                    overFlowingContent.overFlowParagraph = fitResidualParagraph
                    contentList.add(overFlowingContent)
                    contentToBeProcessed = arrayListOf()
                    overFlowingContent = OverFlowingContent()

                    // Later paragraphs pass through unchanged until the next portrait image, which
                    // recomputes the block height and line width.
                    isProcessingVerticalImage = false
                    heightLeft = 0
                } else {
                    contentToBeProcessed.add(clonedParagraph)
                    heightLeft += (fits.size * lineSpacing) + (verticalImageHelper.paragraphVerticalMargin * 2)
                }
            } else if (isNonParagraphAfterVertical(it)) {
                // The open block is emitted as a plain image followed by its side paragraphs, then
                // the current item.
                contentList.add(overFlowingContent.image)
                contentToBeProcessed.forEach { content -> contentList.add(content) }

                overFlowingContent = OverFlowingContent()
                contentList.add(it)
                contentToBeProcessed = arrayListOf()

                isProcessingVerticalImage = false
                heightLeft = 0
                verticalImageBlockHeight = 0
                verticalImageLineWidth = 0

                lineSpacing = verticalImageHelper.bodyLineHeight
            } else {
                contentList.add(it)
            }
        }

        // A non-empty image url is taken as a sign that a block is still open at the end of the
        // list. Its image and gathered paragraphs are appended as plain items.
        if (overFlowingContent.image.url.isNotEmpty()) {
            contentList.add(overFlowingContent.image)
            contentToBeProcessed.forEach {
                contentList.add(it)
            }
        }

        return contentList
    }
}
