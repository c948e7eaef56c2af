/*
 * Gives ForgotPasswordSuccessFragment a lazily built Hilt component and injects the fragment once
 * it is attached. Either onAttach overload first builds the component context, then calls
 * injectOnce, which casts the component to ForgotPasswordSuccessFragmentInjector and injects the
 * fragment. getContext and onGetLayoutInflater hand out context wrappers tied to this fragment,
 * and ViewModel creation goes through Hilt's fragment factory.
 */
package com.jaltevio.auth.ui.forgotpassword;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base class extended by {@link ForgotPasswordSuccessFragment}. It provides the fragment's Hilt
 * component and injects the fragment once it is attached.
 */
public abstract class BaseForgotPasswordSuccessFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Stays null until the first attach; the deprecated onAttach compares its activity against the
   * attaching one.
   */
  private ContextWrapper componentContext;
  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set before inject runs, so a repeat attach on the same instance skips injection.
   */
  private boolean injected = false;
  private boolean injectionEnabled;

  BaseForgotPasswordSuccessFragment() {
    super();
  }

  BaseForgotPasswordSuccessFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * After the first call this does nothing, so both fields keep the values taken from the first
   * host context.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectionEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: only the first caller that finds null builds the manager, and later
    // callers skip the lock.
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((ForgotPasswordSuccessFragmentInjector) generatedComponent())
          .inject((ForgotPasswordSuccessFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /** Returns the component context instead of the host context. */
  @Override
  public Context getContext() {
    // Returns null when there is no host context and injectionEnabled is false; otherwise it
    // builds the wrapper on demand.
    if (super.getContext() == null && !injectionEnabled) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /** Wraps the fragment's default ViewModel factory. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
    // Clones the inflater onto a wrapper tied to this fragment, so that inflated views get that
    // wrapped context.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @SuppressWarnings({        "deprecation"
  })
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    // Runs after the state check, so the first attach records componentContext for later
    // comparisons.
    ensureComponentContext();
    injectOnce();
  }
}
