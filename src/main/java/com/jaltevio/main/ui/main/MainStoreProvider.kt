/*
 * Exposes a single static call that builds a MainStore from the given factory.
 */
package com.jaltevio.main.ui.main

object MainStoreProvider {
    fun create(factory: MainStoreFactory): MainStore = factory.createStore()
}
