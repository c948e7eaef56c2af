/*
 * Returns the singleton that is imported under an alias, typed as the root MyNewsScreen.
 */
package app.root

import com.jaltevio.mynews.ui.root.MyNewsScreen
import com.jaltevio.mynews.ui.root.MyNewsIdlingResource as MyNewsScreenHolder

object RootScreenProvider {
    fun getRootScreen(): MyNewsScreen {
        return MyNewsScreenHolder
    }
}
