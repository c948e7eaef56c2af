/*
 * Base fragment that wires Hilt injection into InitializationFragment. On attach, it wraps the
 * host context in a component-aware ContextWrapper once. It then injects once, through the
 * component that a FragmentComponentManager provides; that manager is built lazily under a lock.
 * getContext hands out this wrapper in place of the raw context, and onGetLayoutInflater clones
 * the inflater onto a similar wrapper, so inflated views see the fragment's component. ViewModels
 * come from Hilt's fragment factory, which wraps the framework default.
 */
package com.jaltevio.main.ui.splash.initialization;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltInitializationFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Read from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper after the base context is gone.
     */
    private boolean contextReady;
    private ContextWrapper contextWrapper;
    /**
     * Set before injecting, so a failed injection is not retried.
     */
    private boolean injected = false;

    HiltInitializationFragment() {
    }

    HiltInitializationFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContext() {
        // The wrapper is built only once; onAttach(Activity) checks that later attaches come from
        // the same activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Lazily created once, guarded by double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((InitializationFragmentInjector) generatedComponent()).inject((InitializationFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Without a base context the wrapper is only built when contextReady is set
        if (super.getContext() == null && !this.contextReady) {
            // A detached fragment with the flag unset reports no context, matching a plain
            // Fragment.
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier activity fails this check with the given message, instead
        // of injecting against the wrong host.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Both attach overloads wrap and inject, and the injected flag keeps injection to one run
        // when both are called.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context that exposes the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
