/*
 * Holds one g_2 reference that is set at construction and defines no other behavior.
 */
package com.longtailvideo.jwplayer.f.c;

import com.longtailvideo.jwplayer.f.g_2;

public final class d_2 {

    private final g_2 a;

    public d_2(g_2 executor) {
        this.a = executor;
    }
}
