/*
 * Drives the add-topics screen's store: a LoadData action starts a load and subscribes to app
 * events, so the list reloads whenever a non-edit topic event arrives. Intents either redisplay,
 * filter, reload or select a topic. Selecting writes to the repository, reloads, broadcasts a
 * selected-topics event with EDIT origin, publishes a ShowTopicAdded effect and reports to
 * analytics. Loading and filtering run on the io dispatcher and display steps on the main
 * dispatcher, each through a separate block given this executor.
 */
package com.jaltevio.edit.ui.add

import analytics.AppEvent
import analytics.EventBus
import analytics.isNonEditTopicEvent
import app.analytics3.TopicActionListener
import app.repository.TopicRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class AddTopicsExecutor(
    internal val topicRepository: TopicRepository,
    internal val analytics: TopicActionListener,
    val mainContext: CoroutineDispatcher,
    val ioContext: CoroutineDispatcher,
) : CoroutineExecutor<AddTopicsStore.Intent2, DataLoadState, AddTopicsStore.State, TopicsState, AddTopicsStore.Effect>(
    mainContext
) {

    /**
     * Holds the last query passed by FilterTopic and is empty until the first one; only this class
     * can change it.
     */
    internal var filterText: String = ""
        private set

    override fun executeAction(action: DataLoadState, getState: () -> AddTopicsStore.State) {
        when (action) {
            is DataLoadState.LoadData -> {
                loadAddTopicData()
                // Each LoadData action adds one more collector, so with several subscriptions a
                // matching event triggers one reload per subscription.
                bindTopicUpdate()
            }
        }
    }

    private fun bindTopicUpdate() {
        scope.launch {
            // The collector lives in the executor's scope and stops when that scope is cancelled.
            EventBus.events
                .filter { it.isNonEditTopicEvent() }
                .collect {
                    loadAddTopicData()
                }
        }
    }

    override fun executeIntent(
        intent: AddTopicsStore.Intent2,
        getState: () -> AddTopicsStore.State
    ) {
        when (intent) {
            AddTopicsStore.Intent2.LoadTopic -> displayTopics()
            is AddTopicsStore.Intent2.FilterTopic -> filterTopicData(intent.text)
            AddTopicsStore.Intent2.ResetTopic -> loadAddTopicData()
            is AddTopicsStore.Intent2.TopicClicked -> scope.launch {
                // The repository's last update time becomes the order index of the new selection.
                val now = topicRepository.getLastUpdateTime()
                topicRepository.setTopicSelected(
                    topicKey = intent.addTopicItem.topicKey,
                    isSelected = true,
                    orderIndex = now,
                    optOutFromUpdate = false
                )
                // loadAddTopicData only launches a reload and returns, so the event and effect
                // below may be sent before the reload finishes.
                loadAddTopicData()
                EventBus.emit(AppEvent.SelectedTopicsUpdatedEvent(AppEvent.TopicOrigin.EDIT))
                // The flag is true when the key contains "_authors", for example "news_authors".
                publish(AddTopicsStore.Effect.ShowTopicAdded(isAuthorsKey(intent.addTopicItem.topicKey)))
                trackTopicSelected(intent.addTopicItem.topicName)
            }
        }
    }

    // For each group key, a header with the group's name followed by the topics of that group.
    internal suspend fun getTopics(): List<TopicListItem> {
        // Groups are emitted in selectedKeys order, and a selected key with no matching group adds
        // nothing; with selected [a, c] and groups a and b, only header a and its topics appear.
        val topics = topicRepository.fetchTopics()
        val selectedKeys = topicRepository.getSelectedTopicKeys()
        val groupedTopics = topics.groupBy { it.groupKey }
        val list = mutableListOf<TopicListItem>()
        
        selectedKeys.forEach { key ->
            groupedTopics[key]?.takeIf { it.isNotEmpty() }?.let { topicsInGroup ->
                val groupName = topicsInGroup.firstOrNull()?.groupName.orEmpty()
                list.add(TopicListItem.TopicHeader(groupName))
                list.addAll(topicsInGroup.map { TopicListItem.TopicItem(it.name, it.key) })
            }
        }
        return list
    }

    internal fun loadAddTopicData() {
        scope.launch {
            withContext(ioContext, LoadAddTopicDataCoroutine(this@AddTopicsExecutor))
        }
    }

    private fun displayTopics() {
        scope.launch {
            withContext(mainContext, DisplayTopicsCoroutine(this@AddTopicsExecutor))
        }
    }

    internal fun displayFilterData(list: List<TopicListItem>) {
        scope.launch {
            withContext(mainContext, DisplayFilterDataCoroutine(this@AddTopicsExecutor, list))
        }
    }

    internal fun displayData(list: List<TopicListItem>) {
        scope.launch {
            withContext(mainContext, DisplayDataCoroutine(list, this@AddTopicsExecutor))
        }
    }

    private fun filterTopicData(text: String) {
        // The text is stored before the filter coroutine starts, so filterText already holds it
        // while filtering runs.
        filterText = text
        scope.launch {
            withContext(ioContext, FilterTopicDataCoroutine(this@AddTopicsExecutor, text))
        }
    }

    internal fun trackTopicSelected(topicKey: String) {
        scope.launch {
            analytics.followTopic(topicKey)
        }
    }

    internal fun handleResult(state: TopicsState) = dispatch(state)

    internal fun isAuthorsKey(topicKey: String): Boolean {
        return topicKey.contains("_authors")
    }
}
