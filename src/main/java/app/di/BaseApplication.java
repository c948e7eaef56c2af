/*
 * Builds the Dagger application component on demand and injects the running application from it
 * once, at the start of onCreate. The component manager holds a supplier that builds
 * DaggerAppComponent around this application as its context. Both generatedComponent and
 * injectIfNeeded go through that one manager, so they share one component.
 */
package app.di;

import android.app.Application;

import com.solrodor.news.MirrorApp;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/** Base application class that holds the application component and injects the app. */
public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    private boolean injected = false;
    private final ApplicationComponentManager componentLazy =
        new ApplicationComponentManager(
            new ComponentSupplier() {
              @Override
              public Object get() {
                // Hilt's manager calls this supplier on the first request for the component and
                // keeps the result for later calls.
                return DaggerAppComponent.builder()
                    .applicationContext(new ApplicationContextModule(BaseApplication.this))
                    .build();
              }
            });

    public final ApplicationComponentManager getComponentLazy() {
      return this.componentLazy;
    }

    protected void injectIfNeeded() {
      if (!this.injected) {
        // The flag is set before the injection call, so any later or re-entrant call skips
        // injection. The component must implement AppInjector and this object must be a MirrorApp,
        // or the casts below throw ClassCastException.
        this.injected = true;
        ((AppInjector) generatedComponent()).injectApp((MirrorApp) UnsafeCasts.unsafeCast(this));
      }
    }

    @Override
    public void onCreate() {
      // Injection runs before super.onCreate, so everything that runs later in onCreate already
      // sees the injected fields.
      injectIfNeeded();
      super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
      return getComponentLazy().generatedComponent();
    }
}
