/*
 * Holds a fixed article list and one mutable selected position for a pager. The start and current
 * positions both read that value, so selectPosition changes both. Equality and hashing use the
 * list and the position, and no slot is ever reported as an ad.
 */
package com.jaltevio.article.ui.wrapper

import com.jaltevio.domain.model.ArticleUi

class ArticleListPagerState(
    private val articles: List<ArticleUi>,
    startArticlePosition: Int
) : ArticleItemProvider {

    private var position = startArticlePosition

    override fun getSize(): Int = articles.size

    override fun getStartPosition(): Int = position

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 until getSize.
     */
    override fun getArticleAt(position: Int): ArticleUi = articles[position]

    override fun getCurrentPosition(): Int = getStartPosition()

    override fun selectPosition(position: Int) {
        this.position = position
    }

    override fun equals(other: Any?): Boolean {
        val otherState = other as? ArticleListPagerState ?: return false
        return articles == otherState.articles && getStartPosition() == otherState.getStartPosition()
    }

    override fun hashCode(): Int {
        return articles.hashCode() + getStartPosition().hashCode()
    }

    override fun isAdAt(position: Int): Boolean = false
}
