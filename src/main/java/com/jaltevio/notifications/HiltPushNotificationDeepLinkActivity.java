package com.jaltevio.notifications;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltPushNotificationDeepLinkActivity extends androidx.appcompat.app.AppCompatActivity implements dz.b_2 {
  private volatile az.a_2 generatedComponent;

  private final Object componentLock = new Object();

  private az.g_2 componentManager;

  private boolean injected = false;

  HiltPushNotificationDeepLinkActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new e.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  private void initComponentManager() {
    if (getApplication() instanceof dz.b_2) {
      componentManager = getComponent().b();
      if (componentManager.b()) {
        componentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /** Injects the activity's members once, as soon as a context is available. */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((PushNotificationDeepLinkInjector) z0()).inject((PushNotificationDeepLinkActivity) dz.d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return zy.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentManager != null) {
      componentManager.a();
    }
  }

  /** Returns the component manager, creating it lazily with double-checked locking. */
  public final az.a_2 getComponent() {
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = createComponent();
        }
      }
    }
    return generatedComponent;
  }

  protected az.a_2 createComponent() {
    return new az.a_2(this);
  }

  @Override
  public final Object z0() {
    return getComponent().z0();
  }
}
