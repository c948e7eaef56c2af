/*
 * Base class that lets JwPlayerFragment take part in Hilt injection. On attach it builds a context
 * wrapper tied to this fragment and injects the fragment once, through the component cast to
 * JwPlayerFragmentInjector. getContext, the layout inflater and the default view model factory all
 * go through Hilt, so views and view models created for the fragment can receive dependencies.
 */
package com.jaltevio.video.jwplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_JwPlayerFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so that the double-checked locking in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;


  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call injectFragment and can both run for one attach, so this flag
   * limits injection to one pass.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean hiltAllowed;

  private void initContext() {
    // The wrapper is made once and then kept for the fragment's life.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltAllowed = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((JwPlayerFragmentInjector) generatedComponent())
          .inject((JwPlayerFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Without a host context the wrapper is only handed out when the check allows it.
    if (super.getContext() == null && !hiltAllowed) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt view models get their dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper, so they can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public Hilt_JwPlayerFragment() {
    super();
  }

  Hilt_JwPlayerFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be attached to a different activity.
    boolean isHiltWrapperContext = contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity;
    // Throws IllegalStateException when a later attach comes from a different activity.
    dagger.hilt.internal.Preconditions.checkState(isHiltWrapperContext,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }
}
