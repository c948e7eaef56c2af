/*
 * Base fragment that runs Hilt member injection for PremiumFragment when it attaches. Both
 * onAttach overloads first build a Hilt context wrapper around the host context. They then inject
 * once through the lazily created FragmentComponentManager, whose component is cast to
 * PremiumFragmentInjector. getContext and the layout inflater expose that wrapper instead of the
 * raw context, so views and lookups reach the fragment's component. ViewModels come from Hilt's
 * fragment factory wrapping the default one.
 */
package com.jaltevio.premium.ui;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationFragment;

public abstract class HiltPremiumFragment extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Volatile so the double-checked locking in getComponentManager publishes a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Built once from the first base context and never reset, which is why onAttach(Activity)
   * rejects a different activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * True when Hilt's getContext fix is disabled; getContext then keeps returning the wrapper after
   * the base context becomes null.
   */
  private boolean hasBaseContext;

  private final Object componentLock = new Object();

  /**
   * Stops the second onAttach overload from injecting again.
   */
  private boolean injected = false;

  HiltPremiumFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContext() {
    // Only the first call builds the wrapper; later calls keep the original one even if the base
    // context has changed.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager, creating it lazily with double-checked locking. */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /** Injects the fragment's members once. */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((PremiumFragmentInjector) generatedComponent()).inject((PremiumFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public android.content.Context getContext() {
    // Before the first attach, the base context is null and the flag is false, so callers get
    // null.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    // Reached only with a live base context or an existing wrapper, so ensureContext never wraps a
    // null context here.
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(android.content.Context context) {
    super.onAttach(context);
    // The wrapper must exist before injectFragment, because the generated component is resolved
    // through this fragment's context.
    ensureContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's own context, so inflated views also resolve this fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be attached to a different activity.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    // Runs only after the same-activity check passes; a mismatch throws before any wrapper or
    // injection work.
    ensureContext();
    injectFragment();
  }
}
