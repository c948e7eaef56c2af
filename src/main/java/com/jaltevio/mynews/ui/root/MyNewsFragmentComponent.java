package com.jaltevio.mynews.ui.root;

/** Hilt component interface for the fragment. */
public interface MyNewsFragmentComponent {
    /** Injects {@link MyNewsFragment}s. */
    void inject(MyNewsFragment fragment);
}
