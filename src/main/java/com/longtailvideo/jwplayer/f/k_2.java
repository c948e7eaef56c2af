/*
 * Declares a contract that accepts a player configuration and exposes two double values and an
 * account-created store.
 */
package com.longtailvideo.jwplayer.f;

import com.jwplayer.pub.api.configuration.PlayerConfig;

import com.jaltevio.auth.ui.accountcreated.AccountCreatedStore;

public interface k_2 {
    void c(PlayerConfig playerConfig);

    void d();

    double b();

    double e();

    AccountCreatedStore a();
}
