/*
 * Declares the single call a component uses to fill an InitializationFragment's dependencies.
 */
package com.jaltevio.main.ui.splash.initialization;

public interface InitializationFragmentInjector {
    void inject(InitializationFragment initializationFragment);
}
