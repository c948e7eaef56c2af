/*
 * Backs a ViewPager2 with fragments from an ArticleItemProvider, which supplies both the page
 * count and the content of each page. Each position becomes either a detail page with a referrer
 * or an ad page. Only the provider's start position keeps the referrer passed in by the caller.
 */
package com.jaltevio.article.ui.wrapper

import ad2.AdFragment
import app.analytics3.ArticleOrigin
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import article.detail.ArticleDetailFragment
import com.jaltevio.domain.model.ArticleUi

/**
 * Pages the articles of [handle]: an [ArticleDetailFragment] for each article,
 * an [AdFragment] for ad positions and missing articles.
 */
class ArticlePagerAdapter(
    val handle: ArticleItemProvider,
    private val referrer: String?,
    fm: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = handle.getSize()

    override fun createFragment(position: Int): Fragment {
        val currentArticle: ArticleUi? = handle.getArticleAt(position)

        // An ad position or a missing article both fall through to the ad fragment below.
        if (!handle.isAdAt(position) && currentArticle != null) {
            // For example, with start position 3, page 3 gets the caller's referrer and page 4 is
            // tagged ARTICLE_SWIPE.
            if (position == handle.getStartPosition()) {
                return ArticleDetailFragment.newInstance(
                    currentArticle,
                    referrer = referrer,
                )
            } else {
                return ArticleDetailFragment.newInstance(
                    currentArticle,
                    referrer = ArticleOrigin.ARTICLE_SWIPE.value,
                )
            }
        }
        return AdFragment.newInstance()
    }
}
