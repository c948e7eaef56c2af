/*
 * Returns the activity's ViewModelStore only when invoked, so it can serve as a lazy store
 * producer.
 */
package com.jaltevio.main.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {

    override operator fun invoke() = activity.viewModelStore
}
