/*
 * Supplies the IdlingResourceController object itself as MainFeature, so every call returns one
 * instance.
 */
package app.di4

import com.jaltevio.main.ui.main.IdlingResourceController
import com.jaltevio.main.ui.main.MainFeature

object MainUiModule {

    fun provideMainNavigator(): MainFeature = IdlingResourceController
}
