/*
 * Hilt base for RegisterEmailFragment: on attach it wraps the host context in a component-aware
 * ContextWrapper, then injects the fragment through the generated component. getContext and the
 * layout inflater hand out that wrapper, so views and lookups resolve against the fragment's
 * component. The component manager is built lazily under double-checked locking. initContext must
 * run before inject, and the injected flag keeps injection to one run even when both onAttach
 * variants fire.
 */
package com.jaltevio.auth.ui.registeremail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

// Hilt base class: wraps the fragment context and injects RegisterEmailFragment once it is attached.
public abstract class RegisterEmailFragmentBase extends Fragment implements GeneratedComponentManager {

  /**
   * Null until the first attach or attached getContext; initContext then builds it once and reuses
   * it.
   */
  private ContextWrapper componentContext;

  /**
   * Read alongside the wrapper; when true, getContext keeps returning the wrapper after the host
   * context is gone.
   */
  private boolean disableGetContext;

  /**
   * Volatile so the double-checked creation in componentManager publishes a fully built instance
   * to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the inject call so a second onAttach skips field injection.
   */
  private boolean injected = false;

  RegisterEmailFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  RegisterEmailFragmentBase() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Only the first call builds the wrapper; later calls keep it even if the host context changes.
   */
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RegisterEmailFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the fix active (flag false), null is returned instead of a stale
    // wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public @NonNull
  ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @SuppressWarnings("deprecation")
  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper exists only after an earlier attach; reattaching to a different activity would
    // leave injected objects bound to the old one, so this fails fast.
    Preconditions
            .checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper makes inflated views see the fragment's component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // Unlocked first check avoids synchronizing on every call; the second check inside the lock
    // stops two threads each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }
}
