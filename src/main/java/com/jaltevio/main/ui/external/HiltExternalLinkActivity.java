/*
 * Base activity that wires Hilt injection into ExternalLinkActivity through a component manager
 * built lazily under a lock. The constructor registers a listener, so inject runs once when the
 * activity's context becomes available, using the component that generatedComponent takes from
 * that manager. onCreate then fetches the saved-state holder when the application also provides
 * components, and onDestroy clears that holder. The default ViewModel factory is Hilt's activity
 * factory, which wraps the framework default.
 */
package com.jaltevio.main.ui.external;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.resources2.AnalyticsActivity;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltExternalLinkActivity extends AnalyticsActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
    private SavedStateHandleHolder componentHolder;
    private final Object componentLock = new Object();
    /**
     * Keeps inject to one run even if the context listener fires again.
     */
    private boolean injected = false;

    /**
     * Registering here, before any lifecycle callback, lets injection happen as soon as a context
     * exists.
     */
    HiltExternalLinkActivity() {
        registerInjectionListener();
    }

    private void injectIfNeeded() {
        // Only set up the holder when the application itself provides components
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.componentHolder = holder;
            // An invalid holder is given the activity's default ViewModel creation extras.
            if (holder.isInvalid()) {
                this.componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltExternalLinkActivity.this.inject();
            }
        });
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a failed injection is not retried by later
            // calls.
            this.injected = true;
            ((ExternalLinkActivityInjector) generatedComponent()).inject((ExternalLinkActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested through this activity resolve through its Hilt component, falling
        // back to the framework factory passed in.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // componentHolder stays null when the application is not a component manager, so nothing
        // is cleared then.
        SavedStateHandleHolder holder = this.componentHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Lazily created once, guarded by double-checked locking
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = createComponentManager();
                }
            }
        }
        return this.component;
    }

    /**
     * Overridable hook; getComponentManager calls it at most once, inside the lock.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
