/*
 * Provides a Hilt-style fragment base that creates its dependency component on first use and
 * injects itself once when it is attached. getComponentManager builds the FragmentComponentManager
 * lazily, and generatedComponent and inject both go through it. initContext builds a
 * component-aware ContextWrapper the first time it is needed, and getContext and the inflater
 * returned by onGetLayoutInflater both expose a context from createContextWrapper. Both onAttach
 * overloads run initContext and then inject, and the injectionDone flag ensures injection happens
 * only once.
 */
package ad2;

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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager {
    /**
     * The field is volatile so that the unsynchronized null check in getComponentManager sees a
     * fully built manager from another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock;
    private ContextWrapper contextWrapper;
    /**
     * When true, getContext returns the wrapper even while the framework context is null.
     */
    private boolean contextInjected;
    /**
     * Set before the inject call, so a second onAttach path skips injection.
     */
    private boolean injectionDone;

    InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
        componentLock = new Object();
        injectionDone = false;
    }

    /**
     * Creates the wrapper only once, so repeated attach calls keep the first wrapper; the check in
     * onAttach(Activity) depends on that.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Uses double-checked locking on componentLock so that concurrent callers get the same
     * manager.
     */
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

    protected void inject() {
        if (!injectionDone) {
            // The component is cast to ComponentCallback and this object to AdFragment, so a
            // subclass that is not an AdFragment fails at this call.
            injectionDone = true;
            ((ComponentCallback) generatedComponent()).inject((AdFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the framework reports no context and the flag from
        // FragmentGetContextFix is false.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // In androidx, Fragment.onAttach(Context) calls onAttach(Activity) when the host is an
        // activity, so the wrapper and injection may already be done when the next two calls run.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper, so views inflated through this inflater can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must belong to the same activity; otherwise
        // checkState fails with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
