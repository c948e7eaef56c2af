/*
 * Actions handed to the executor's publishWrapperSideEffect; the objects carry no data and equal
 * only themselves, while the data classes hold what each action needs.
 */
package com.jaltevio.article.ui.wrapper

import com.jaltevio.domain.model.ArticleUi
import errors.ErrorType

sealed class WrapperSideEffect {

    data class EnableScrim(val enable: Boolean) : WrapperSideEffect()
    data class ShowError(val error: ErrorType) : WrapperSideEffect()
    data object ShowLoading : WrapperSideEffect()
    data object HideLoading : WrapperSideEffect()
    data object ShowArticleLoading : WrapperSideEffect()
    data object HideArticleLoading : WrapperSideEffect()
    data class OpenExternalLink(val deepLinkUrl: String) : WrapperSideEffect()
    /**
     * UTM parameters and referrer may be null here, while an external link always needs a URL.
     */
    data class OpenInternalLink(val articleUi: ArticleUi, val utmParams: String?, val referrer: String?) : WrapperSideEffect()
    data object OpenUserNameDialog : WrapperSideEffect()
}
