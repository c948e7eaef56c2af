/*
 * Interleaves SwipeSlot placeholders with articles, one after every swipeFrequency articles,
 * aligned by the Counter's state so the starting article keeps its place in the cycle. The init
 * block checks input, derives startIndex and the slot count, and builds items once. Afterwards
 * only selectPosition changes the current item index and article position.
 */
package com.jaltevio.article.ui.wrapper

import com.jaltevio.domain.model.ArticleUi
import app.repository.Counter

internal class SwipeArticleList(
    private val articles: List<ArticleUi>,
    private val swipeFrequency: Int,
    startArticlePosition: Int,
    articleCounter: Counter
) : ArticleItemProvider {

    private val items: List<Any>
    private val startIndex: Int
    private var currentIndex: Int
    private var currentPosition: Int = startArticlePosition // position in article list

    override fun getCurrentPosition(): Int = currentPosition

    private val cycleLength
        get() = swipeFrequency + 1

    private val swipeCount: Int
    private var startSwipeCount: Int
    private val offset: Int
    private val endsWithSwipe: Boolean
    /**
     * A position is a slot when its distance from startIndex is a multiple of cycleLength; the
     * signed remainder also matches positions before startIndex.
     */
    override fun isAdAt(position: Int) = (position - startIndex) % cycleLength == 0

    override fun getArticleAt(position: Int) = items[position] as? ArticleUi

    override fun selectPosition(value: Int) {
        currentIndex = value
        if (isAdAt(value).not()) {
            // Articles map back to their index by equality, while a slot keeps the last article
            // position.
            currentPosition = articles.indexOf(items[currentIndex])
        }
    }

    init {
        if (swipeFrequency <= 0) throw IllegalArgumentException("Wrong strategy used. Should use DefaultSwipeAdapterHandleStrategy")
        if (startArticlePosition < 0 || startArticlePosition >= articles.size) throw IllegalArgumentException("Invalid start article position")

        // A disabled counter with a positive limit whose count equals swipeFrequency makes the
        // code use offset 1 instead of the count.
        endsWithSwipe = articleCounter.getLimit() > 0 &&
            articleCounter.getCount() == swipeFrequency &&
            articleCounter.isEnabled().not()

        offset = if (endsWithSwipe) 1 else articleCounter.getCount()
        startSwipeCount = (startArticlePosition + offset) / swipeFrequency
        startIndex = startSwipeCount + startArticlePosition + offset
        val firstSlot = ((startIndex % cycleLength) + cycleLength) % cycleLength
        // For example, frequency 3, start 2 and count 0 give startIndex 2 and firstSlot 2. With 5
        // articles, (5-1-2)/3+1 gives 1 slot, so items are a0, a1, slot, a2, a3, a4.
        swipeCount = if (firstSlot < articles.size) (articles.size - 1 - firstSlot) / swipeFrequency + 1 else 0
        val listWithAds = mutableListOf<Any>()
        var currentArticleIndex = 0

        if (articles.isNotEmpty()) {
            for (i in 0 until articles.size + swipeCount) {
                if (isAdAt(i)) {
                    listWithAds.add(SwipeSlot)
                } else {
                    // The slots already placed shift the item index back to its article index.
                    val swipeCount = listWithAds.filterIsInstance<SwipeSlot>().count()
                    currentArticleIndex = i - swipeCount

                    if (currentArticleIndex in 0 until articles.size) {
                        val article = articles[currentArticleIndex]
                        listWithAds.add(article)
                    }
                }
            }
        }

        items = listWithAds
        currentIndex = items.indexOf(articles[startArticlePosition])
        currentPosition = startArticlePosition
    }

    override fun getSize(): Int = items.size
    override fun getStartPosition(): Int =
        currentIndex

    /**
     * Equality ignores the current selection and compares only the frequency and the built items.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SwipeArticleList) return false
        return this.swipeFrequency == other.swipeFrequency && this.items == other.items
    }

    override fun hashCode(): Int = swipeFrequency.hashCode() + items.hashCode()


    // Placeholder item standing for a swipe slot between articles
    internal object SwipeSlot
}
