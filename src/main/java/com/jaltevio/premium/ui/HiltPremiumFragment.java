package com.jaltevio.premium.ui;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationFragment;

public abstract class HiltPremiumFragment extends NavigationFragment implements dz.b_2 {
  private volatile az.f_2 componentManager;

  private ContextWrapper contextWrapper;

  private boolean hasBaseContext;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltPremiumFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = az.f_2.b(super.getContext(), this);
      hasBaseContext = wy.a_2.a(super.getContext());
    }
  }

  /** Returns the component manager, creating it lazily with double-checked locking. */
  public final az.f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected az.f_2 createComponentManager() {
    return new az.f_2(this);
  }

  /** Injects the fragment's members once. */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((PremiumFragmentInjector) z0()).inject((PremiumFragment) dz.d_2.a(this));
    }
  }

  @Override
  public android.content.Context getContext() {
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return zy.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(android.content.Context context) {
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(az.f_2.c(inflater, this));
  }

  @Override
  public final Object z0() {
    return getComponentManager().z0();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be attached to a different activity.
    dz.c_2.c(
        contextWrapper == null
            || az.f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContext();
    injectFragment();
  }
}
