/*
 * A closed set of article errors, split into connection failures and dialog cases, plus a mapping
 * from ErrorType onto them.
 */
package errors

sealed class ArticleError {

    sealed class Connection : ArticleError() {
        data object Offline : Connection()
        data object Network : Connection()
    }

    sealed class Dialog : ArticleError() {
        data object LoadFailed : Dialog()
        data object Unavailable : Dialog()
        data object UnsupportedLink : Dialog()
        data object ContentError : Dialog()
    }
}

/**
 * The when lists all five ErrorType objects without an else. A new ErrorType object therefore
 * fails to compile until it is mapped here. Article and Wrapper buttons of the same kind land on
 * the same error.
 */
fun ErrorType.toArticleError(): ArticleError = when (this) {
    ErrorType.Article.ReloadButton -> ArticleError.Dialog.LoadFailed
    ErrorType.Article.NoNetWorkButton, ErrorType.Wrapper.NoNetWorkButton -> ArticleError.Connection.Offline
    ErrorType.Article.OpenInBrowserButton, ErrorType.Wrapper.OpenInBrowserButton -> ArticleError.Dialog.UnsupportedLink
}
