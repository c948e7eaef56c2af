package com.longtailvideo.jwplayer.f;

import login.LoginAccessor;

// Runs script code in the player.
public abstract class g_2 {

    public g_2() {
    }

    public abstract void a(String script, boolean firstOption, boolean secondOption, LoginAccessor... loginAccessors);
}
