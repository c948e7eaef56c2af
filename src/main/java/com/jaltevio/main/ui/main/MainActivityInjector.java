/*
 * Declares the single call a component uses to fill a MainActivity's dependencies.
 */
package com.jaltevio.main.ui.main;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
