// Stands in for the Comscore Analytics SDK (not served): holds the publisher clients added and whether it was started.
package com.comscore

import android.content.Context

open class ClientConfiguration

class PublisherConfiguration private constructor(val publisherId: String?) : ClientConfiguration() {
    class Builder {
        private var publisherId: String? = null

        fun publisherId(publisherId: String): Builder = apply { this.publisherId = publisherId }

        fun build(): PublisherConfiguration = PublisherConfiguration(publisherId)
    }
}

class Configuration {
    private val clients = mutableListOf<ClientConfiguration>()

    val clientConfigurations: List<ClientConfiguration>
        get() = clients.toList()

    fun addClient(client: ClientConfiguration) {
        clients.add(client)
    }
}

object Analytics {
    private val configuration = Configuration()

    var isStarted: Boolean = false
        private set

    @JvmStatic
    fun getConfiguration(): Configuration = configuration

    @JvmStatic
    fun start(context: Context) {
        isStarted = true
    }
}
