/*
 * Exposes the view binding's bind call as a singleton function object, for code that takes a
 * (View) -> binding.
 */
package com.jaltevio.article.ui.wrapper

import android.view.View
import app.ui.binding2.ArticleDetailBinding as FragmentArticleWrapperBinding

internal object ArticleWrapperBindingFactory : (View) -> FragmentArticleWrapperBinding {
    override fun invoke(view: View): FragmentArticleWrapperBinding = FragmentArticleWrapperBinding.bind(view)
}
