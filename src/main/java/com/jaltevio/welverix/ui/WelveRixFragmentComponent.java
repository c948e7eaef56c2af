package com.jaltevio.welverix.ui;

/** Hilt component interface for the fragment. */
public interface WelveRixFragmentComponent {
    /** Injects {@link WelveRixFragment}s. */
    void inject(WelveRixFragment fragment);
}
