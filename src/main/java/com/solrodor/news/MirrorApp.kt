package com.solrodor.news

import androidx.work.Configuration
import app.di.BaseApplication
import app.repository.AppConfig
import appinit.AppInitializer
import workers.TaskFactory

/** The manifest's application: builds the app's component and is injected by it (BaseApplication). */
class MirrorApp : BaseApplication(), Configuration.Provider {
    lateinit var appInitializer: AppInitializer
    lateinit var appConfig: AppConfig
    lateinit var taskFactory: TaskFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(taskFactory).build()

    override fun onCreate() {
        super.onCreate()
        appInitializer.initialize()
    }
}
