/*
 * Runs the side effects of an MVIKotlin store for a list of articles. Each intent or bootstrap
 * action starts a coroutine on the executor's scope. That coroutine calls repositories and then
 * either dispatches a message through postState or publishes a one-shot label through postLabel.
 * Loading fetches profile data and builds rows in this order: summary, image, numbered articles,
 * footer. The finished Result goes to LoadDataSuspend on mainContext. Bookmark toggling needs a
 * signed-in user; otherwise a login-dialog label is posted and one pending job watches auth events
 * to retry.
 */
package com.jaltevio.welverix.ui

import app.article2.ArticleItem
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.content.Content
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.article4.ArticleRepository
import result.Result
import app.analytics3.TopicAnalyticsRepository
import app.feed.TopicArticleKey
import auth2.SessionManager2
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.domain.model.content.ParagraphContent
import app.config.DeviceConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.feed.view.ArticleTextResolver
import app.repository.ProfileRepository
import app.repository.TopicRepository
import result.Failure
import result.Success

/**
 * The generic arguments follow CoroutineExecutor's order: intent, bootstrap action, store state,
 * dispatched message, label.
 */
class WelveRixExecutor(
  internal val savedArticlesRepository: ArticleRepository,
  private val deviceConfig: DeviceConfig,
  private val welveRixRepository: ProfileRepository,
  private val articleRepository: app.repository.ArticleProvider,
  private val loginRepository: SessionManager2,
  private val topicRepository: TopicRepository,
  private val topicAnalyticsRepository: TopicAnalyticsRepository,
  val mainContext: CoroutineDispatcher,
  val ioContext: CoroutineDispatcher,
) :
  CoroutineExecutor<WelveRixStore.WelveRixIntent, WelveRixUiState, WelveRixStore.WelveRixState, WelveRixState, WelveRixStore.WelveRixLabel>() {

  override fun executeIntent(
    intent: WelveRixStore.WelveRixIntent,
    getState: () -> WelveRixStore.WelveRixState
  ) {
    // LoadWelveRix hands an already obtained result straight to LoadDataSuspend, while RefreshData
    // fetches fresh data on ioContext.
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
      // Runs ExecuteActionSuspend alone, without the reload that the bootstrap LoadData action
      // adds.
      WelveRixStore.WelveRixIntent.ExecuteActionPendingState -> executeAction()
      is WelveRixStore.WelveRixIntent.ArticleClicked -> onArticleClicked(getState, intent.position)
      is WelveRixStore.WelveRixIntent.CommentClicked -> postLabel(WelveRixStore.WelveRixLabel.OpenCommentedArticle(intent.position))
      is WelveRixStore.WelveRixIntent.TagClicked -> openArticleTag(intent.articleUi)
      is WelveRixStore.WelveRixIntent.SavedArticleClicked ->
        openArticle(intent.articleUi) {
          // This callback runs only on the signed-out path of openArticle, once before the login
          // dialog and once more after the retry.
          postLabel(WelveRixStore.WelveRixLabel.NotifyItemUpdated(intent.position))
        }
      WelveRixStore.WelveRixIntent.RefreshData ->
        scope.launch(ioContext) {
          loadData()
        }
    }
  }

  internal fun postState(state: WelveRixState) = dispatch(state)

  internal fun postLabel(label: WelveRixStore.WelveRixLabel) = publish(label)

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


  /**
   * Keeps only ParagraphContent bodies and separates them with one blank line, so [P("a"), image,
   * P("b")] gives "a\n\nb" and an empty list gives "".
   */
  internal fun List<Content>.joinToParagraphsText(): String {
    return mapNotNull {
      when (it) {
        is ParagraphContent -> {
          it.body
        }
        else -> null
      }
    }.joinToString("\n\n")
  }

  /**
   * Holds the only coroutine waiting for login; awaitLoginThen replaces it, so only the latest
   * deferred action is retried.
   */
  private var pendingJob: Job? = null
  /**
   * Computed once, on the first load that reads it, so a later rotation does not change the mode;
   * rows store the enum ordinal.
   */
  private val displayMode by lazy {
    (if (deviceConfig.isTablet || deviceConfig.isLandscape()) ArticleTextResolver.TEASER_TYPE_DEFAULT else ArticleTextResolver.HORIZ_TEASER_DEFAULT).ordinal
  }

  override fun executeAction(
    action: WelveRixUiState,
    getState: () -> WelveRixStore.WelveRixState,
  ) {
    when (action) {
      is WelveRixUiState.LoadData -> {
        // ExecuteActionSuspend finishes on mainContext before loadData starts; loadData switches
        // back to mainContext itself to deliver its result.
        scope.launch(ioContext) {
          withContext(mainContext, ExecuteActionSuspend(this@WelveRixExecutor))
          loadData()
        }
      }
    }
  }

  private fun onArticleClicked(
    getState: () -> WelveRixStore.WelveRixState,
    position: Int,
  ) {
    // Precondition: the state must be Content here, otherwise the cast throws ClassCastException.
    val newState = getState() as WelveRixStore.WelveRixState.Content
    postState(WelveRixState.Loaded(newState.articles))
    scope.launch {
      postLabel(WelveRixStore.WelveRixLabel.OpenArticle(position))
    }
  }

  private fun openArticleTag(articleUi: ArticleUi) {
    // Falls back to the first tag when there is no primary tag; tagsList must then be non-empty,
    // or first() throws.
    val tag = articleUi.primaryTag ?: articleUi.tagsList.first()
    openTag(tag, topicRepository.tagToString(tag))
  }

  private fun addSavedArticle(articleUi: ArticleUi) {
    val articleId = articleUi.articleId
    scope.launch {
      withContext(ioContext, AddSavedArticleSuspend(this@WelveRixExecutor, articleId, articleUi))
    }
  }

  private fun removeSavedArticle(articleUi: ArticleUi) {
    val articleId = articleUi.articleId
    scope.launch {
      withContext(ioContext, RemoveSavedArticleSuspend(this@WelveRixExecutor, articleId, articleUi))
    }
  }

  /**
   * For two articles the list becomes Summary, Image, Article index 1, Article index 2, Footer of
   * both read flags. A Failure is passed on unchanged.
   */
  private suspend fun loadData(isSelectionModeEnabled: Boolean = false) {
    val state =
      when (val result = welveRixRepository.getWelveRix()) {
        is Success -> {
          val welveRixData = result.value
          val articlesData = mutableListOf<ArticleItem>()
          articlesData.add(ArticleItem.Summary(welveRixData.summary.text))
          // With no articles the image URL is null.
          articlesData.add(ArticleItem.Image(welveRixData.articles.firstOrNull()?.largeImageUrl))

          val articles =
            welveRixData.articles.map {
              // The index comes from indexOf plus one, so two equal articles would both get the
              // index of the first match.
              ArticleItem.Article(
                index = welveRixData.articles.indexOf(it) + 1,
                articleUi = it,
                textSize = "",
                mode = displayMode,
                data = isSelectionModeEnabled,
              )
            }
          // Only the first article's contents are fetched. ContentCollector receives the whole
          // article list along with them.
          articles.firstOrNull()?.let { getContentsForArticle(it.articleUi) }
            ?.collect(ContentCollector(articles, this))

          articlesData.addAll(articles)
          articlesData.add(ArticleItem.Footer(articles.map { it.articleUi.isAlreadyRead }))
          Success(articlesData)
        }
        is Failure -> result
      }

    // Success and Failure both go through LoadDataSuspend on mainContext.
    withContext(mainContext, LoadDataSuspend(state, this))
  }

  /**
   * Unlike joinToParagraphsText, this appends "<br><br>" after every paragraph, the last one
   * included. So [P("a"), P("b")] gives "a<br><br>b<br><br>", and a null list gives "".
   */
  internal fun List<Content>?.joinParagraphs(): String {
    return this?.fold("") { acc, content ->
      if (content is ParagraphContent) {
        acc + content.body + "<br><br>"
      } else {
        acc
      }
    } ?: ""
  }

  /**
   * The flow is cold: fetchContent runs once for each collection and emits a single list.
   */
  private suspend fun getContentsForArticle(articleUi: ArticleUi): Flow<List<Content>> =
    flow {
      emit(articleRepository.fetchContent(
        TopicArticleKey(
          articleUi.topicKey,
          articleUi.articleId
        )
      ))
    }

  /**
   * Despite the name, a signed-in user only has the bookmark toggled: it is removed if set and
   * added if not.
   */
  private fun openArticle(articleUi: ArticleUi, publishSideEffect: () -> Unit) {
    if (loginRepository.isLoggedIn) {
      if (articleUi.isBookmarked) {
        removeSavedArticle(articleUi)
      } else {
        addSavedArticle(articleUi)
      }
    } else {
      publishSideEffect()
      // Ask for login first, then retry once the user has signed in
      awaitLoginThen {
        // If isLoggedIn is still false when this runs, the call shows the login dialog again and
        // re-arms the pending job.
        openArticle(articleUi, publishSideEffect)
        publishSideEffect()
      }
    }
  }

  private fun openTag(
    tag: Tag,
    tagString: String,
  ) {
    // Only authenticated users have the tag added. Analytics and OpenTagSuspend run either way.
    scope.launch(ioContext) {
      if (loginRepository.isAuthenticated()) {
        topicRepository.addTag(tag)
      }

      recordTopicAnalytics(tagString, tag)
      withContext(mainContext, OpenTagSuspend(this@WelveRixExecutor, tagString, tag))
    }
  }

  private fun awaitLoginThen(triggerAction: () -> Unit) {
    // Cancels the earlier waiter before posting the dialog, so two quick taps leave only one retry
    // armed.
    pendingJob?.cancel()
    postLabel(WelveRixStore.WelveRixLabel.OpenLoginDialog)
    pendingJob = observeLogin { triggerAction() }
  }

  private fun observeLogin(onLoggedIn: () -> Unit): Job {
    return scope.launch {
      val authEvents = loginRepository.observeAuthEvents()
      // onLoggedIn is called from AuthEventCollector. The job stays active until this collection
      // ends or the job is cancelled.
      SsoLoginFlow(LoginFlow(authEvents))
        .collect(AuthEventCollector(onLoggedIn))
    }
  }

  private fun recordTopicAnalytics(
    topicKey: String,
    tag: Tag,
  ) {
    // openTag supplies the tag's string form as topicKey, together with the tag's name.
    topicAnalyticsRepository.onTagOpened(topicKey, tag.name)
  }
}
