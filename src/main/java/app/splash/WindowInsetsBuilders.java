package app.splash;

import android.view.WindowInsets;

/**
 * A helper to create {@link WindowInsets.Builder} instances.
 */
public final class WindowInsetsBuilders {

    public static android.view.WindowInsets.Builder newBuilder() {
        return new android.view.WindowInsets.Builder();
    }
}
