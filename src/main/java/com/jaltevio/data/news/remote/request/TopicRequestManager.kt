/*
 * Fetches news topic feeds, the latest-news set, premium tabs and puzzles through injected request
 * objects, and tracks a loading flag and last-update time per topic key. Topic requests pass a
 * guard that skips keys already loading, then report start, finish or error to coroutines launched
 * on the main dispatcher. Home-feed topics are sent as one batch whose outcome applies to every
 * key in it. After topic or home-feed fetches, a clean-database job is enqueued. Every read and
 * write of the status map holds this object's monitor.
 */
package com.jaltevio.data.news.remote.request

import result.getOrThrow
import android.net.Uri
import app.config2.AppConfigSource
import app.config.AppInfo
import com.jaltevio.data.news.workmanager.CleanDbWorker
import com.jaltevio.domain.model.Topic
import app.homefeed.HomeFeedTopic
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import jobs.TmJobManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import timber.log.Timber
import metrics.Metrics

class TopicRequestManager(
    private val topicRequest: TopicRequest,
    private val latestNewsRequest: LatestNewsRequest,
    private val puzzleRequest: PuzzleRequest,
    private val appConfigDataSource: AppConfigSource,
    private val tmJobManager: TmJobManager,
    private val appInfo: AppInfo,
    private val ioContext: CoroutineDispatcher
) : TopicRequestManageable {

    /**
     * Plain HashMap, so every access goes through a method or block synchronized on this instance;
     * entries are created on first start and never removed.
     */
    private val loadingStatusTracker = HashMap<String, TopicLoadingStatus>()

    private suspend fun createAndTriggerRequest(inputParams: TopicRequest.Input) {
        Timber.d("Requesting topic: ${inputParams.topicKey}")

        // The check and the mark run under one lock, so of two concurrent calls for the same key
        // only the first proceeds; the nested synchronized isLoading call re-enters the same
        // monitor.
        val shouldRequest = synchronized(this) {
            (inputParams.hasValidUrl() && !isLoading(inputParams.topicKey)).also {
                if (it) updateLoadingStatusRequestStart(inputParams.topicKey)
            }
        }
        if (shouldRequest) {
            handleRequest(inputParams)
        }
    }

    /**
     * A null eTag becomes an empty string, and presentingCount defaults to 40 when the caller
     * gives none.
     */
    fun createInput(topic: Topic, presentingCount: Int = 40): TopicRequest.Input {
        return TopicRequest.Input(
            url = getFormattedUrl(topic),
            topicKey = topic.key,
            eTag = topic.eTag ?: "",
            presentingCount = presentingCount
        )
    }

    private fun createLatestNewsInput(topics: List<Topic>): LatestNewsRequest.Input {
        return LatestNewsRequest.Input(appConfigDataSource.edition, topics)
    }

    /**
     * Each pair fills the first two constructor arguments in order, with an empty string as the
     * third.
     */
    private fun createPremiumTopics(topics: List<Pair<String, String>>): List<TopicRequest.Input> {
        return topics.map { premiumTopic ->
            TopicRequest.Input(premiumTopic.first, premiumTopic.second, "")
        }
    }

    /**
     * With a count of 20, a URL without a query gains "?count=20" and one with a query gains
     * "&count=20"; a count of 0 or less leaves the URL unchanged, and an empty URL stays empty.
     */
    private fun getFormattedUrl(topic: Topic): String {
        val formattedUrl: String
        val url = topic.url
        if (url.isEmpty()) {
            formattedUrl = ""
        } else {
            val topicCountAppliedVal = topic.count
            formattedUrl =
                if (topicCountAppliedVal > 0) {
                    Uri.parse(url).buildUpon().appendQueryParameter(PARAM_COUNT, topicCountAppliedVal.toString()).toString()
                } else {
                    url
                }
        }
        return formattedUrl
    }

    private suspend fun handleLatestNewsRequest(latestNewsInput: LatestNewsRequest.Input) {
        // getOrThrow turns a failed result into a thrown exception, so both thrown and returned
        // failures reach onFailure.
        runCatching {
            latestNewsRequest.execute(latestNewsInput).getOrThrow()
        }.onSuccess {
            CoroutineScope(Dispatchers.Main).launch(block = TopicRequestManagerHandleLatestNewsRequestClosure3x1())
        }.onFailure {
            CoroutineScope(Dispatchers.Main).launch(block = TopicRequestManagerHandleLatestNewsRequestClosure4x1(it))
        }
    }

    private suspend fun handlePuzzlesRequest(input: PuzzleRequest.Input) {
        runCatching {
            puzzleRequest.execute(input).getOrThrow()
        }.onSuccess {
            CoroutineScope(Dispatchers.Main).launch(block = TopicRequestManagerHandlePuzzlesRequestClosure3x1())
        }.onFailure {
            CoroutineScope(Dispatchers.Main).launch(block = TopicRequestManagerHandlePuzzlesRequestClosure4x1(it))
        }
    }

    /**
     * Called after createAndTriggerRequest has already marked the key as started, so the start is
     * recorded and notified again here, refreshing the timestamp.
     */
    private suspend fun handleRequest(inputParams: TopicRequest.Input) {
        onRequestStart(inputParams.topicKey)

        // Unlike the batch path, the returned value is not unwrapped, so only a thrown exception
        // counts as failure here.
        runCatching {
            topicRequest.execute(inputParams)
        }.onSuccess {
            onRequestSuccess(inputParams.topicKey)
        }.onFailure {
            onErrorResponse(it, inputParams.topicKey)
        }
    }

    /**
     * One call covers every key, so all keys succeed together or all are marked errored together.
     */
    private suspend fun handleRequests(inputs: List<TopicRequest.Input>) {
        val topics = inputs.map { it.topicKey }
        onHomeFeedRequestsStart(topics)

        runCatching {
            topicRequest.execute(inputs).getOrThrow()
        }.onSuccess {
            onHomeFeedRequestsSuccess(topics)
        }.onFailure {
            onHomeFeedRequestsError(it, topics)
        }
    }

    private fun notifyError(topicKey: String, exception: Throwable) {
        // Both flags are computed before launching, so the main-thread block receives plain
        // booleans rather than the exception.
        val isClientError = exception is TopicRequest.HttpClientError
        val isConnectionError = exception is UnknownHostException || exception is SocketTimeoutException
        Timber.d("notifyLoadingStarted: TopicUpdated Error")
        CoroutineScope(Dispatchers.Main).launch(
            block = TopicRequestManagerNotifyErrorClosure(topicKey, isClientError, isConnectionError)
        )
    }

    private fun notifyHomeFeedError(exception: Throwable) {
        Timber.d("notifyLoadingStarted: TopicUpdated Error")

        // Only the log line depends on the type; the main-thread block is launched for every
        // exception.
        when (exception) {
            is TopicRequest.HomeFeedHttpClientError -> {
                Timber.d("notifyLoadingStarted: clientError: ${exception.localizedMessage} | ${exception.codes}")
            }

            is UnknownHostException, is SocketTimeoutException -> {
                // The cast holds because both matched types extend IOException.
                Timber.d("notifyLoadingStarted: connectionError: ${(exception as IOException).localizedMessage}")
            }
        }

        CoroutineScope(Dispatchers.Main).launch(block = TopicRequestManagerNotifyHomeFeedErrorClosure(exception))
    }

    private fun notifyLoadingFinished(topicKey: String) {
        Timber.d("notifyLoadingStarted: TopicUpdated Success")
        CoroutineScope(Dispatchers.Main).launch(block = TopicRequestManagerNotifyLoadingFinishedClosure(topicKey))
    }

    private fun notifyLoadingStarted(topicKey: String) {
        Timber.d("notifyLoadingStarted: TopicUpdated Success loading")
        CoroutineScope(Dispatchers.Main).launch(block = TopicRequestManagerNotifyLoadingStartedClosure(topicKey))
    }

    /**
     * Every error clears the loading flag, but only IOExceptions reach notifyError; other errors
     * are only logged.
     */
    private fun onErrorResponse(error: Throwable, topicKey: String) {
        Timber.e(error)
        updateLoadingStatusRequestError(topicKey)
        (error as? IOException)?.let {
            notifyError(topicKey, it)
        }
    }

    private fun onHomeFeedRequestsError(error: Throwable, topicKeys: List<String>) {
        Timber.e(error)
        topicKeys.forEach { updateLoadingStatusRequestError(it) }
        notifyHomeFeedError(error)
    }

    private fun onHomeFeedRequestsStart(topicKeys: List<String>) {
        topicKeys.forEach { topicKey ->
            onRequestStart(topicKey)
        }
    }

    private fun onHomeFeedRequestsSuccess(topicKeys: List<String>) {
        topicKeys.forEach {
            onRequestSuccess(it)
        }
    }

    private fun onRequestStart(topicKey: String) {
        updateLoadingStatusRequestStart(topicKey)
        notifyLoadingStarted(topicKey)
    }

    /**
     * Does nothing for a key with no entry, and leaves the timestamp at the start time of the
     * failed attempt.
     */
    @Synchronized
    private fun updateLoadingStatusRequestError(topicKey: String) {
        loadingStatusTracker[topicKey]?.apply {
            isLoading = false
        }
    }

    @Synchronized
    private fun updateLoadingStatusRequestStart(topicKey: String) {
        // Creates a default status on first request so the apply below always finds an entry.
        if (!loadingStatusTracker.containsKey(topicKey)) {
            loadingStatusTracker[topicKey] = TopicLoadingStatus()
        }

        loadingStatusTracker[topicKey]?.apply {
            isLoading = true
            lastUpdateTimestamp = System.currentTimeMillis()
        }
    }

    @Synchronized
    private fun updateLoadingStatusRequestSuccess(topicKey: String) {
        val loadingStatus = loadingStatusTracker[topicKey]

        // Timing is logged only in debug builds.
        if (appInfo.isDebug) {
            Metrics.logTiming(
                timestamp = loadingStatus!!.updateStartedTimestamp,
                msg = "TopicDataRequest finished: $topicKey"
            )
        }

        // Moves the timestamp from the start time to the completion time.
        loadingStatus?.apply {
            isLoading = false
            lastUpdateTimestamp = System.currentTimeMillis()
        }
    }

    @Synchronized
    override fun getTopicLastRequestTimestamp(topicKey: String): Long = loadingStatusTracker[topicKey]?.lastUpdateTimestamp ?: -1

    @Synchronized
    override fun isLoading(topicKey: String): Boolean = loadingStatusTracker.containsKey(topicKey) &&
        loadingStatusTracker[topicKey]?.isLoading ?: false

    /**
     * Public, so status can also be marked finished from outside this class.
     */
    override fun onRequestSuccess(topicKey: String) {
        updateLoadingStatusRequestSuccess(topicKey)
        notifyLoadingFinished(topicKey)
    }

    override suspend fun requestDataFor(topics: List<Topic>) {
        // Each topic runs in its own coroutine on ioContext; awaitAll suspends until every one
        // ends, so the cleanup job is enqueued only after all topic requests have finished.
        topics.map { topic ->
            CoroutineScope(ioContext).async {
                createAndTriggerRequest(createInput(topic))
            }
        }.awaitAll()

        val cleanDbRequest = CleanDbWorker.buildRequest()
        tmJobManager.enqueue(cleanDbRequest, TAG_CLEAN_DB)
    }

    override suspend fun requestDataForLatestNews(savedTopics: List<Topic>) {
        handleLatestNewsRequest(createLatestNewsInput(savedTopics))
    }

    /**
     * Items run one after another and go straight to handleRequest, bypassing the URL check and
     * the already-loading guard.
     */
    override suspend fun requestDataForPremiumTab(premiumItems: List<Pair<String, String>>) {
        createPremiumTopics(premiumItems).forEach {
            handleRequest(it)
        }
    }

    override suspend fun requestDataForPuzzle(puzzleUrl: String, puzzleKey: String) {
        handlePuzzlesRequest(PuzzleRequest.Input(puzzleUrl, puzzleKey))
    }

    override suspend fun requestHomeFeedData(homeFeedTopics: List<HomeFeedTopic>) {
        // Inputs are built in parallel, then those failing hasValidUrl are dropped before the
        // single batch call; the loading guard is not consulted here.
        val inputList = homeFeedTopics.map { topic ->
            CoroutineScope(ioContext).async {
                createInput(topic.topic, topic.presentingCount)
            }
        }.awaitAll().filter { input ->
            input.hasValidUrl()
        }

        handleRequests(inputList)

        val cleanDbRequest = CleanDbWorker.buildRequest()
        tmJobManager.enqueue(cleanDbRequest, TAG_CLEAN_DB)
    }

    private companion object {
        const val PARAM_COUNT = "count"
        /**
         * Passed as the tag when enqueuing the cleanup job from both topic and home-feed fetches.
         */
        const val TAG_CLEAN_DB = "CleanDbWorker"
    }
}
