/*
 * Contract for a pager's article list: position lookup, size, current and start position,
 * selection, ad positions.
 */
package com.jaltevio.article.ui.wrapper

import com.jaltevio.domain.model.ArticleUi

interface ArticleItemProvider {

    fun getArticleAt(position: Int): ArticleUi?

    fun getSize(): Int

    fun getCurrentPosition(): Int

    fun isAdAt(position: Int): Boolean

    fun selectPosition(position: Int)

    fun getStartPosition(): Int

}
