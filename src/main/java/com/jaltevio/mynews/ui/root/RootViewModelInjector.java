/*
 * Sets the idling resource on an existing MyNewsExecutor by writing its myNewsIdlingResource field
 * directly.
 */
package com.jaltevio.mynews.ui.root;

public final class RootViewModelInjector {
    public static void injectRootViewModel(
            MyNewsExecutor rootViewModel, MyNewsIdlingResource systemIdlingResource) {
        rootViewModel.myNewsIdlingResource = systemIdlingResource;
    }
}
