/*
 * Injects MyNewsFragment with Hilt when the fragment is attached, and gives it Hilt-aware
 * contexts. On attach, initContext wraps the host context once, and injectFragment asks the
 * fragment component to fill the fragment's fields. The component comes from a
 * FragmentComponentManager that is created on first use. getContext and onGetLayoutInflater both
 * return wrapped contexts, and the default ViewModel factory is swapped for Hilt's fragment
 * factory.
 */
package com.jaltevio.mynews.ui.root;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Hilt base class that injects {@link MyNewsFragment} when it is attached. */
public abstract class HiltMyNewsFragment extends NavigationFragment implements dagger.hilt.internal.GeneratedComponentManager{
    /** The ContextWrapper for the component. */
    private ContextWrapper contextWrapper;

    /**
     * Read from Hilt's flag when the wrapper is built; while false, getContext returns null once
     * the fragment has lost its own context instead of handing back the stale wrapper.
     */
    private boolean allowNullContext;

    /**
     * Volatile so the unlocked null check in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Keeps injection to a single run even when both onAttach overloads fire on one attach.
     */
    private boolean injected = false;

    HiltMyNewsFragment(int layoutId) {
      super(layoutId);
    }

    /**
     * Only the first call builds the wrapper, so a later attach keeps the first host's context.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            allowNullContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: after the first creation no lock is taken, and the second check
     * under the lock stops two threads from each building a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
          synchronized (componentLock) {
            if (componentManager == null) {
              componentManager = createComponentManager();
            }
          }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager(){
        return new FragmentComponentManager(this);
    }

    /**
     * Sets the flag before injecting, so a reentrant call cannot inject twice.
     */
    protected void injectFragment() {
        if (!injected) {
          injected = true;
          ((MyNewsFragmentComponent) generatedComponent()).inject((MyNewsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With allowNullContext false and no host context, this returns null rather than building
        // or reusing a wrapper.
        if (super.getContext() == null && !allowNullContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if the fragment is reattached to a different activity, because the wrapper from
        // the first attach would still point at the old one.
        dagger.hilt.internal.Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by the fragment resolve against the wrapped context rather than the raw
        // host inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
