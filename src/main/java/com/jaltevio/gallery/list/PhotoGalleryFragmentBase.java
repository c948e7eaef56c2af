/*
 * Connects a fragment to a Dagger Hilt component. On attach it wraps the host context through
 * FragmentComponentManager, then casts the lazily built component to PhotoGalleryInjector and has
 * it inject this fragment once. getContext and onGetLayoutInflater return the wrapped context, so
 * lookups and inflated views reach the component. The default ViewModel factory is passed through
 * Hilt's fragment factory. One component manager is built under a lock and reused by every later
 * generatedComponent call.
 */
package com.jaltevio.gallery.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PhotoGalleryFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Built on the first initComponentContext call and reused afterwards; getContext returns it
   * instead of the raw host context.
   */
  private ContextWrapper componentContext;

  /**
   * True when FragmentGetContextFix is disabled for the context. getContext then keeps returning
   * the wrapper after the fragment loses its host.
   */
  private boolean componentFlag;

  /**
   * Volatile, so the double-checked lock in componentManager hands other threads a fully built
   * manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call injectOnce, and this flag limits injection to the first of those
   * calls.
   */
  private boolean injected = false;

  PhotoGalleryFragmentBase() {
    super();
  }

  PhotoGalleryFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initComponentContext() {
    // Only the first call builds the wrapper, and componentFlag is read from that same base
    // context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      componentFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // A repeated attach must wrap the same activity; a different one makes checkState throw with
    // this message.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectOnce();
  }

  protected void injectOnce() {
    if (!injected) {
      // The flag is set before the component call, so if injection throws it is not retried on a
      // later attach.
      injected = true;
      ((PhotoGalleryInjector) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no host and the fix enabled, this returns null, as a plain Fragment would.
    if (super.getContext() == null && !componentFlag) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
    // Wraps the default factory so ViewModels can be built through Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(
    /* fragment = */ this, factory
);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gets a wrapper tied to this fragment, so views inflated with it can
    // reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Calling this builds the manager if none exists yet; injectOnce casts the component it
    // returns.
    return componentManager().generatedComponent();
  }
}
