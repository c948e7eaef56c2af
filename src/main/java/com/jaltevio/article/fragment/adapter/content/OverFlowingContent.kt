/*
 * Bundles a list of Content items with one ParagraphContent and one ImageContent, all replaceable
 * vars. Parcelling writes the list's count, each item, then the paragraph and the image, and
 * createFromParcel reads them back in that same order, so changing either side alone misaligns
 * every later field.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.domain.model.content.ParagraphContent

/**
 * Defaults let it be built with no arguments; as a data class, its equality covers all three
 * properties.
 */
data class OverFlowingContent(
    var paragraphs: List<Content> = emptyList(),
    var overFlowParagraph: ParagraphContent = ParagraphContent("", ""),
    var image: ImageContent = ImageContent("")
) : Content("overflowing-content") {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: two paragraphs give the int 2, then two nested parcelables, then the overflow
        // paragraph, then the image.
        dest.writeInt(paragraphs.size)
        paragraphs.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(overFlowParagraph, flags)
        dest.writeParcelable(image, flags)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<OverFlowingContent> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): OverFlowingContent {
            val size = parcel.readInt()
            // Capacity is preset to the count read; a negative count would make ArrayList throw.
            val list: MutableList<Content?> = ArrayList(size)
            repeat(size) {
                list.add(
                    parcel.readParcelable(OverFlowingContent::class.java.classLoader)
                )
            }

            val overFlowParagraph = parcel.readParcelable<ParagraphContent>(
                OverFlowingContent::class.java.classLoader
            )!!
            val image: ImageContent = parcel.readParcelable(OverFlowingContent::class.java.classLoader)!!
            return OverFlowingContent(list as List<Content>, overFlowParagraph, image)
        }

        override fun newArray(size: Int): Array<OverFlowingContent?> {
            return arrayOfNulls(size)
        }
    }
}
