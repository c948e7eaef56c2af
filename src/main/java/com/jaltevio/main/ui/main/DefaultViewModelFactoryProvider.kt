/*
 * Defers reading the activity's default ViewModel factory until invoked, so it can be passed
 * wherever a factory-producing function is expected.
 */
package com.jaltevio.main.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override operator fun invoke() = activity.defaultViewModelProviderFactory
}
