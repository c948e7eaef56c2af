package com.jaltevio.welverix.ui

import app.article2.ArticleItem
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.content.Content
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.article4.ArticleRepository
import result.Result

internal class WelveRixExecutor(
  internal val savedArticlesRepository: ArticleRepository
) :
  CoroutineExecutor<WelveRixStore.WelveRixIntent, WelveRixStore.WelveRixAction, WelveRixState, WelveRixState, WelveRixStore.WelveRixLabel>() {

  override fun executeIntent(
    intent: WelveRixStore.WelveRixIntent,
    getState: () -> WelveRixState
  ) {
    when (intent) {
      is WelveRixStore.WelveRixIntent.LoadWelveRix -> scope.launch { loadData(intent.result) }
      is WelveRixStore.WelveRixIntent.Open -> openTag(
        intent.topicKey,
        intent.tag
      )
      is WelveRixStore.WelveRixIntent.ShowArticleSavedSnackBar -> publishSavedArticleSideEffect(
        intent.isArticleSaved
      )
      is WelveRixStore.WelveRixIntent.UnSaveArticle -> removeSavedArticle(
        intent.articleId,
        intent.articleUi
      )
      is WelveRixStore.WelveRixIntent.SaveArticle -> addSavedArticle(
        intent.articleId,
        intent.articleUi
      )
      WelveRixStore.WelveRixIntent.ExecuteActionPendingState -> executeAction()
    }
  }

  private fun executeAction() {
    scope.launch(block = ExecuteActionSuspend(this))
  }

  private suspend fun loadData(
    result: Result<List<ArticleItem>, Throwable>
  ) = coroutineScope(LoadDataSuspend(result, this))

  private fun openTag(
    source: String,
    tag: Tag
  ) {
    scope.launch(block = OpenTagSuspend(this, source, tag))
  }

  internal fun publishSavedArticleSideEffect(isArticleSaved: Boolean) {
    scope.launch(block = PublishSideEffectSuspend(this, isArticleSaved))
  }

  private fun addSavedArticle(articleId: String, articleUi: ArticleUi) {
    scope.launch(block = AddSavedArticleSuspend(this, articleId, articleUi))
  }

  private fun removeSavedArticle(articleId: String, articleUi: ArticleUi) {
    scope.launch(block = RemoveSavedArticleSuspend(this, articleId, articleUi))
  }


  internal fun List<Content>.joinToParagraphsText(): String {
    return mapNotNull {
      when (it) {
        is ContentType -> {
          it.primary.text
        }
        else -> null
      }
    }.joinToString("\n\n")
  }
}
