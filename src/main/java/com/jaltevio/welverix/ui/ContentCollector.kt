/*
 * Turns each emitted content list into paragraph text separated by blank lines and stores it on
 * the first article, so the article list must not be empty.
 */
package com.jaltevio.welverix.ui

import app.article2.ArticleItem
import com.jaltevio.domain.model.content.Content
import kotlinx.coroutines.flow.FlowCollector

internal class ContentCollector(
  private val articles: List<ArticleItem.Article>,
  private val executor: WelveRixExecutor
) : FlowCollector<List<Content>> {
  override suspend fun emit(value: List<Content>) {
    val text = with(executor) { value.joinToParagraphsText() }
    articles[0].paragraphs = text
  }
}
