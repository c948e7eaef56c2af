/*
 * Plants a TimberLogTree into Timber when App Startup runs this initializer, so later Timber calls
 * reach that tree.
 */
package com.solrodor.news.initializer

import android.content.Context
import androidx.startup.Initializer
import logging.TimberLogTree
import timber.log.Timber

class TimberInitializer : Initializer<Unit> {

    fun plantTimberTree(context: Context) {
        val tree = TimberLogTree()
        Timber.plant(tree)
    }

    override fun create(context: Context) {
        plantTimberTree(context)
    }

    /**
     * It has no dependencies, so other initializers can list it to have logging ready before they
     * run.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        emptyList()
}
