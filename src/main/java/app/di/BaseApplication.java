package app.di;

import android.app.Application;

import com.solrodor.news.MirrorApp;

import generated.Casts;
import generated.GeneratedComponentManager;

import managers.ApplicationComponentHolder;
import managers.ComponentSupplier;

import modules.ApplicationContext;

/** Base application class that holds the application component and injects the app. */
public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    private boolean injected = false;
    private final ApplicationComponentHolder componentLazy =
        new ApplicationComponentHolder(
            new ComponentSupplier() {
              @Override
              public Object get() {
                return DaggerAppComponent.builder()
                    .applicationContext(new ApplicationContext(BaseApplication.this))
                    .build();
              }
            });

    public final ApplicationComponentHolder getComponentLazy() {
      return this.componentLazy;
    }

    protected void injectIfNeeded() {
      if (!this.injected) {
        this.injected = true;
        ((AppInjector) getComponent()).injectApp((MirrorApp) Casts.cast(this));
      }
    }

    @Override
    public void onCreate() {
      injectIfNeeded();
      super.onCreate();
    }

    @Override
    public final Object getComponent() {
      return getComponentLazy().getComponent();
    }
}
