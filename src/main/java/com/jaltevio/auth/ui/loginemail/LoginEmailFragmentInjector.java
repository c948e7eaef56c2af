package com.jaltevio.auth.ui.loginemail;

// Injection binding contract interface for fragment com.jaltevio.auth.ui.loginemail.LoginEmailFragment.
public interface LoginEmailFragmentInjector {
    void inject(LoginEmailFragment fragment);
}
