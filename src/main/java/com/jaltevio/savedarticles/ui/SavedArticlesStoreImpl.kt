package com.jaltevio.savedarticles.ui

import na.d_2
import ua.b_2

class SavedArticlesStoreImpl(
    factory: SavedArticlesStoreFactory,
    autoInit: Boolean
) : SavedArticlesStore,
    d_2<SavedArticlesStore.Intent2, SavedArticlesStore.State, SavedArticlesStore.NavEvent> {

    override fun dispose() = store.dispose()

    override val state: SavedArticlesStore.State
        get() = store.state

    override fun b() = store.b()

    override fun c(observer: b_2<in SavedArticlesStore.NavEvent>) = store
        .c(observer)

    override fun e(observer: b_2<in SavedArticlesStore.State>) = store
        .e(observer)

    override fun accept(intent: SavedArticlesStore.Intent2) {
        store.accept(intent)
    }

    private val store = factory.storeFactory.a(
        "SavedArticlesStore",
        autoInit,
        SavedArticlesStore.State.Loading,
        SavedArticlesStoreFactory.InitialLoadAction(),
        { factory.savedArticlesExecutor },
        SavedArticlesStoreFactory.SavedArticlesReducer
    )
}
