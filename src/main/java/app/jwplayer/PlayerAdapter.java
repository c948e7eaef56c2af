/*
 * Implements a_2 and keeps the g_2 passed to its constructor in the final field executor.
 */
package app.jwplayer;

import com.longtailvideo.jwplayer.a.a_2;
import com.longtailvideo.jwplayer.f.g_2;

public final class PlayerAdapter implements a_2 {
    private final g_2 executor;

    public PlayerAdapter(g_2 executor) {
        this.executor = executor;
    }
}
