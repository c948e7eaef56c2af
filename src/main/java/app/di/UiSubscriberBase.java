/*
 * Abstract base for the activity-level component. It joins the injectors for the external-link,
 * main and splash activities and the push-notification deep-link handler with the activity marker,
 * the activity and factory entry points, and the activity and context manager entry points. It has
 * no body, so a concrete subclass implements every inherited method.
 */
package app.di;

import com.jaltevio.main.ui.external.ExternalLinkActivityInjector;
import com.jaltevio.main.ui.main.MainActivityInjector;
import com.jaltevio.main.ui.splash.SplashActivityInjector;
import com.jaltevio.notifications.PushNotificationDeepLinkInjector;

import entrypoints.ActivityEntryPoint;
import entrypoints.FactoryEntryPoints;

import dagger.hilt.internal.GeneratedComponent;

import managers.ActivityManagers;
import managers.ContextManagers;

import markers.ActivityComponentMarker;

public abstract class UiSubscriberBase
    implements ExternalLinkActivityInjector,
        MainActivityInjector,
        SplashActivityInjector,
        PushNotificationDeepLinkInjector,
        ActivityComponentMarker,
        FactoryEntryPoints.ActivityFactoryEntryPoint,
        ActivityEntryPoint,
            ActivityManagers.ActivityManagerEntryPoint,
            ContextManagers.ActivityContextEntryPoint,
        GeneratedComponent {}
