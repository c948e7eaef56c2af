/*
 * Static setters assign injected dependencies straight into LoginEmailFragment's fields, one field
 * per method, so those fields must stay visible to this package.
 */
package com.jaltevio.auth.ui.loginemail;

import auth2.LoginService;

import config.FlavorConfig;

// Injector class for fragment com.jaltevio.auth.ui.loginemail.LoginEmailFragment.
public final class LoginEmailFragmentFields {

    /**
     * The LoginService argument lands in loginService despite the parameter's name.
     */
    public static void injectSessionHandler(LoginEmailFragment objectInstance, LoginService sessionHandler) {
        objectInstance.loginService = sessionHandler;
    }

    public static void injectEmailPresenter(LoginEmailFragment objectInstance, FlavorConfig emailPresenter) {
        objectInstance.flavorConfig = emailPresenter;
    }
}
