/*
 * Base activity that runs Hilt member injection for PushNotificationDeepLinkActivity. The
 * constructor registers a context-available listener, so injection happens once a context exists.
 * Injection goes through the lazily built ActivityComponentManager, whose component is cast to
 * PushNotificationDeepLinkInjector. onCreate then fetches a SavedStateHandleHolder, but only when
 * the application is itself a GeneratedComponentManager, and onDestroy clears that holder.
 * ViewModels are created through Hilt's activity factory, which wraps the default factory.
 */
package com.jaltevio.notifications;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltPushNotificationDeepLinkActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Volatile so the double-checked locking in getComponent hands other threads a fully built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager generatedComponent;

  private final Object componentLock = new Object();

  /**
   * Set in onCreate only when the application qualifies, so it can stay null; onDestroy checks for
   * that.
   */
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;

  /**
   * Guards against a second context-available callback injecting the members again.
   */
  private boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before any lifecycle callback can
   * run.
   */
  HiltPushNotificationDeepLinkActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void initComponentManager() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      componentManager = getComponent().getSavedStateHandleHolder();
      // Only an invalid holder receives the default ViewModel creation extras; a valid one is left
      // as it is.
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /** Injects the activity's members once, as soon as a context is available. */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((PushNotificationDeepLinkInjector) generatedComponent()).inject((PushNotificationDeepLinkActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point injection through the context listener has already
    // had its chance to run.
    initComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  /** Returns the component manager, creating it lazily with double-checked locking. */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponent() {
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = createComponent();
        }
      }
    }
    return generatedComponent;
  }

  /**
   * Called at most once, under componentLock; subclasses may override it to supply another
   * manager.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponent() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }
}
