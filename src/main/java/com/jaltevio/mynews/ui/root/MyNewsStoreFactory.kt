/*
 * Builds the news root store and supplies its startup step and its reducer. When the store starts,
 * the bootstrapper dispatches an Init action to the injected executor. The executor turns that
 * action and incoming intents into RootEvent messages. The reducer folds those messages into the
 * chip list, deciding which chip is selected. Selection is written into the existing
 * SelectableItem objects through isSelected, so the old and new state share the same item
 * instances.
 */
package com.jaltevio.mynews.ui.root

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import app.selection.SelectableItem

class MyNewsStoreFactory(
    private val storeFactory: StoreFactory,
    val myNewsExecutor: MyNewsExecutor
) {

    /**
     * Every Store member is delegated to the store that storeFactory creates, which gives it the
     * MyNewsStore type. Each call builds a new store, but all of them reuse the same executor
     * instance.
     */
    fun createStore(): MyNewsStore =
        object : MyNewsStore,
            Store<MyNewsStore.MyNewsIntent, MyNewsStore.MyNewsState, MyNewsStore.MyNewsEvent> by storeFactory.create(
                name = "MyNewsStore",
                initialState = MyNewsStore.MyNewsState(),
                bootstrapper = LatestNewsBootstrapper(),
                executorFactory = { myNewsExecutor },
                reducer = MyNewsReducer
            ) {}

    private class LatestNewsBootstrapper : CoroutineBootstrapper<MyNewsAction>() {
        /**
         * Runs once when the store starts, and its only action is Init, which the executor
         * handles.
         */
        override fun invoke() = dispatch(MyNewsAction.Init)
    }

    private object MyNewsReducer : Reducer<MyNewsStore.MyNewsState, RootEvent> {
        override fun MyNewsStore.MyNewsState.reduce(msg: RootEvent): MyNewsStore.MyNewsState = when (msg) {
            is RootEvent.ChipsLoaded -> copy(myNewsChipItems = msg.myNewsChipItems)
            is RootEvent.UpdateChips -> {
                // Keeps the user's current choice across a list refresh: the chip selected now is
                // looked up in the incoming list.
                val currentSelectedChip = myNewsChipItems.find { it.isSelected }
                // A match needs the same class and, for topics, the same key. Non-topic chips give
                // a null key on both sides, so the class alone decides. For example, a selected
                // Topic "a" matches Topic "a" in the update, but gives null if the update lacks
                // "a".
                val selectedChipInUpdate = currentSelectedChip?.let { current ->
                    msg.myNewsChipItems.find { new ->
                        new::class == current::class &&
                                (current as? SelectableItem.Topic)?.key == (new as? SelectableItem.Topic)?.key
                    }
                }

                // If there is no match, or the match is the latest-news chip, the incoming list is
                // taken with whatever selection flags it already carries.
                if (isAllChipOrNull(selectedChipInUpdate)) {
                    copy(myNewsChipItems = msg.myNewsChipItems)
                } else {
                    applyChipSelection(this, selectedChipInUpdate, msg)
                }
            }
            is RootEvent.LatestNewsOpened -> selectAllChip(this)
            is RootEvent.SavedArticlesOpened -> selectSavedArticlesChip(this)
            is RootEvent.SavedTopicOpened -> selectTopic(this, msg.topicKey)
        }

        private fun isAllChipOrNull(selectedChipInUpdate: SelectableItem?) =
            selectedChipInUpdate is SelectableItem.LatestNews || selectedChipInUpdate == null

        private fun applyChipSelection(
            state: MyNewsStore.MyNewsState,
            selectedChipInUpdate: SelectableItem?,
            msg: RootEvent.UpdateChips
        ): MyNewsStore.MyNewsState {
            val chipsToCopy = msg.myNewsChipItems
            // Positions are fixed here: index 0 is cleared, and for saved articles index 1 is set.
            // Both steps rely on the update listing its chips in that order. The list can't be
            // empty, because a match was found in it.
            chipsToCopy[0].isSelected = false
            if (selectedChipInUpdate !is SelectableItem.SavedArticles) {
                // Selects the incoming chip whose topic key equals the key of the matched chip.
                chipsToCopy.find { it.topicKey() == selectedChipInUpdate.topicKey() }?.isSelected = true
            } else {
                chipsToCopy[1].isSelected = true
            }
            return state.copy(myNewsChipItems = chipsToCopy)
        }

        fun selectAllChip(state: MyNewsStore.MyNewsState): MyNewsStore.MyNewsState =
            state.copy(
                myNewsChipItems = state.myNewsChipItems
                    .map {
                        // Exactly the LatestNews chips end up selected, and every other chip is
                        // cleared. The map returns the same objects it changed.
                        it.isSelected = it is SelectableItem.LatestNews
                        it
                    }
            )

        fun selectSavedArticlesChip(state: MyNewsStore.MyNewsState): MyNewsStore.MyNewsState =
            state.copy(
                myNewsChipItems = state.myNewsChipItems
                    .map {
                        it.isSelected = it is SelectableItem.SavedArticles
                        it
                    }
            )

        private fun selectTopic(state: MyNewsStore.MyNewsState, topicKey: String): MyNewsStore.MyNewsState =
            state.copy(
                myNewsChipItems = state.myNewsChipItems
                    .map {
                        // Only a topic with an equal key is selected. An unknown key leaves every
                        // chip unselected.
                        it.isSelected = it is SelectableItem.Topic && it.key == topicKey
                        it
                    }
            )

        private fun SelectableItem?.topicKey(): String? =
            (this as? SelectableItem.Topic)?.key
    }
}
