/*
 * Fixes the article layout and requires subclasses to supply an idling resource.
 */
package article.detail

import com.jaltevio.article.R

abstract class BaseFragmentInject : Hilt_ArticleDetailFragment(R.layout.fragment_article_detail) {
    abstract val idlingResource: HiltIdlingResource
}
