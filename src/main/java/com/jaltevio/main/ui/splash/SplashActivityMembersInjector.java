/*
 * A static setter named setAnalytics writes the injected DeviceConfig into SplashActivity's
 * deviceConfig field.
 */
package com.jaltevio.main.ui.splash;

import app.config.DeviceConfig;

public final class SplashActivityMembersInjector {
    public static void setAnalytics(SplashActivity instance, DeviceConfig deviceConfig) {
        instance.deviceConfig = deviceConfig;
    }
}
