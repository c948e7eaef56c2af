/*
 * Injects the experiments repository at startup and initializes it on the startup thread, after
 * the dependency graph is built.
 */
package com.solrodor.news.initializer

import android.content.Context
import androidx.startup.Initializer
import experiments.GrowthbookRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class NordevexInitializer : Initializer<Unit> {

    @Inject
    lateinit var ioContext: CoroutineDispatcher

    @Inject
    lateinit var nordevexRepository: GrowthbookRepository

    override fun create(context: Context) {
        InitializerComponent.getComponent(context)
            .injectNordevexInitializer(this)

        // Runs synchronously inside create, so startup waits for it to return.
        nordevexRepository.initialize()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(
            DependencyGraphInitializer::class.java
        )
}
