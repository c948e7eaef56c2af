/*
 * A closed set of button error types for article screens and wrappers; toArticleError maps each
 * one to an ArticleError.
 */
package errors

sealed class ErrorType {

    sealed class Article : ErrorType() {
        data object ReloadButton : Article()
        data object NoNetWorkButton : Article()
        data object OpenInBrowserButton : Article()
    }

    sealed class Wrapper : ErrorType() {
        data object NoNetWorkButton : Wrapper()
        data object OpenInBrowserButton : Wrapper()
    }
}
