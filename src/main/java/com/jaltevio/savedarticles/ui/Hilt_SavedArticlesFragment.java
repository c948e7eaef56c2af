/*
 * Supplies Hilt dependencies to a saved-articles fragment. On attach it wraps the host context
 * once, then asks the fragment's Hilt component to inject members through
 * SavedArticlesFragmentInjector. The component manager is created lazily, and generatedComponent()
 * shares it. getContext() hands out the kept wrapper, while layout inflation clones the inflater
 * around a wrapper of its own. Injection runs at most once per instance.
 */
package com.jaltevio.savedarticles.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SavedArticlesFragment extends NavigationFragment implements GeneratedComponentManager {
  private ContextWrapper context;

  private boolean contextInjected;

  /**
   * Volatile so that the unlocked null check in componentManager() sees a manager fully published
   * by another thread; the lock then makes sure only one manager is created.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SavedArticlesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // The wrapper is made only on the first call, and later attaches keep it, which is why
    // onAttach(Activity) insists on the same activity. contextInjected records a Hilt flag read
    // from the base context; when it is true, getContext() keeps returning the wrapper even after
    // the base context is gone.
    if (context == null) {
      context = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Gets the component managing generated dependencies for this object.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this object, called once by {@link #componentManager()}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the member fields of type dependencies into {@code this}.
   */
  protected void inject() {
    // The flag is set before the component injects, so a second attach never injects again, and an
    // inject that throws is not retried.
    if (!injected) {
      injected = true;
      ((SavedArticlesFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach while contextInjected is false, the base context is null and
    // null is returned as a plain fragment would. Otherwise the wrapper is created if needed and
    // returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeComponentContext();
    return context;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models obtained through this fragment's default factory go through Hilt's fragment
    // factory, with the fragment's own default factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper _hilt_internal_contextWrapper = context;
    // A wrapper made on an earlier attach must belong to this same activity; a fragment reattached
    // to a different activity fails this state check instead of keeping a wrapper of the old one.
    Preconditions.checkState(_hilt_internal_contextWrapper == null
        || FragmentComponentManager.findActivity(_hilt_internal_contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Each inflater is cloned around its own wrapper of this fragment, so views inflated from it
    // can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
