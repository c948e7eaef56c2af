package com.jaltevio.auth.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import az.f_2;
import dz.b_2;
import wy.a_2;

/**
 * Base class extended by {@link AuthEntryFragment}. It provides the fragment's Hilt component
 * and injects the fragment once it is attached.
 */
public abstract class BaseAuthEntryFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;
  private volatile f_2 componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;
  private boolean injectionEnabled;

  BaseAuthEntryFragment() {
    super();
  }

  BaseAuthEntryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      injectionEnabled = a_2.a(super.getContext());
    }
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. Subclasses may override this. */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((AuthEntryFragmentInjector) z0())
          .inject((AuthEntryFragment) dz.d_2.a(this));
    }
  }

  /** Returns the component context instead of the host context. */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !injectionEnabled) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /** Wraps the fragment's default ViewModel factory. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return zy.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    return layoutInflater.cloneInContext(
        f_2.c(layoutInflater, this));
  }

  @Override
  public final Object z0() {
    return getComponentManager().z0();
  }

  @SuppressWarnings({        "deprecation"
  })
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    dz.c_2.c(
        componentContext == null || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    injectOnce();
  }
}
