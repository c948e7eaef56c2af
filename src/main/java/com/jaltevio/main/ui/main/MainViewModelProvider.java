package com.jaltevio.main.ui.main;

public final class MainViewModelProvider implements ez.d_2 {
    public static MainStore provideMainViewModel(MainStoreFactory factory) {
        return ez.c_2.c(MainStoreModule.INSTANCE.provideMainStore(factory));
    }
}
