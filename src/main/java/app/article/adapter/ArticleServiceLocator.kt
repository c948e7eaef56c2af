/*
 * Looks up the ArticleServiceProvider for the context through ServiceLocator and returns its
 * contentService.
 */
package app.article.adapter

import android.content.Context
import locator.ServiceLocator
import settings.TextHighlightStyle

fun getContentService(context: Context): TextHighlightStyle
    = ServiceLocator.get(context, ArticleServiceProvider::class.java).contentService
