/*
 * Serves as the base fragment that connects a RemoteConfigFragment to Hilt. On attach it wraps the
 * host context in a component-aware ContextWrapper and then injects once, through the component
 * cast to RemoteConfigFragmentInjector. The component manager is built lazily, and
 * generatedComponent and inject both share it. getContext, the layout inflater and the default
 * ViewModel factory all go through Hilt, so views and view models see this fragment's component.
 * Subclasses must be RemoteConfigFragment instances, because inject casts this to that type.
 */
package com.jaltevio.myaccount.ui.devoptions.remoteconfig;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltRemoteConfigFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Holds the wrapped context that getContext hands out. It stays null until the first attach, or
   * the first getContext call made while a host context exists.
   */
  private ContextWrapper componentContext;

  /**
   * This field is volatile so that the unlocked null check in componentManager sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops a second injection when both onAttach overloads run, or when attach happens again.
   */
  private boolean injected = false;

  /**
   * Takes Hilt's FragmentGetContextFix flag. When the flag is true, getContext keeps returning the
   * wrapper after detach instead of null.
   */
  private boolean contextInitialized;

  HiltRemoteConfigFragment() {
  }

  HiltRemoteConfigFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContext() {
    if (componentContext == null) {
      // Only the first call builds the wrapper, so a later attach keeps the first context;
      // onAttach(Activity) depends on this for its check.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Uses double-checked locking, so the lock is taken only while the manager is still null.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager  = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses can override this to supply another manager. It runs at most once per instance, and
   * only under the lock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RemoteConfigFragmentInjector) generatedComponent()).injectRemoteConfigFragment((RemoteConfigFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null while no host is attached, as a plain fragment does, unless the flag keeps the
    // wrapper available.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is reattached to a different activity, because the cached wrapper and
    // component belong to the first one.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Builds the wrapper before injecting, so dependencies are set only after getContext can
    // return the wrapped context.
    ensureContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt can supply view models for this fragment, falling
    // back to the superclass factory otherwise.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a component-aware context, so that views inflated by this
    // fragment are tied to its component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
