package com.jaltevio.article.ui.wrapper

import android.view.View
import databinding.FragmentArticleWrapperBinding

internal object ArticleWrapperBindingFactory : (View) -> FragmentArticleWrapperBinding {
    override fun invoke(view: View): FragmentArticleWrapperBinding = FragmentArticleWrapperBinding.bind(view)
}
