package com.solrodor.news.initializer

import android.content.Context
import androidx.startup.Initializer

/**
 * Creates the dependency graph the first time it is called, so that the
 * following initializers can declare it as a dependency.
 */
class DependencyGraphInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initializeGraph(context)
    }

    private fun initializeGraph(context: Context) {
        InitializerComponent.getComponent(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
