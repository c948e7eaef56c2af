/*
 * The root screen's one action, Init, which carries no data.
 */
package com.jaltevio.mynews.ui.root

sealed class MyNewsAction {
    data object Init : MyNewsAction()
}
