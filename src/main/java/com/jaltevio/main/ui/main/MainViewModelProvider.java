/*
 * Supplies the MainStore that MainStoreProvider builds from the factory, and throws instead of
 * returning null.
 */
package com.jaltevio.main.ui.main;

public final class MainViewModelProvider {
    public static MainStore provideMainViewModel(MainStoreFactory factory) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(MainStoreProvider.INSTANCE.create(factory));
    }
}
