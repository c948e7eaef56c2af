/*
 * Base for the email-verification account-created fragment that joins it to a Hilt fragment
 * component. On attach it wraps the host context in a component-aware wrapper, then injects the
 * fragment's members once through the component's injector. getContext and the layout inflater
 * hand out wrapped contexts, so lookups and inflated views resolve against this fragment's
 * component, and the default ViewModel factory is replaced by Hilt's. The component manager is
 * built lazily under a lock. componentContext and injectionDone are set on the first attach and
 * never cleared, so a later attach to another activity is rejected.
 */
package com.jaltevio.auth.ui.accountverification;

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

public abstract class EmailVerificationAccountCreatedFragmentBase extends Fragment implements GeneratedComponentManager  {

    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper componentContext;

    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null.
     */
    private boolean hasBaseContext;

    /**
     * Guards injectOnce so members are injected only once per instance, even though both onAttach
     * overloads call it.
     */
    private boolean injectionDone = false;

    EmailVerificationAccountCreatedFragmentBase() {
    }

    EmailVerificationAccountCreatedFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureComponentContext() {
        // The wrapper is built once, from the first attached context, and reused on every later
        // call.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook; getComponentManager calls it at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injectionDone) {
            // The flag is set before injecting, so if injection throws it is not attempted again.
            injectionDone = true;
            ((EmailVerificationAccountCreatedInjector) generatedComponent()).injectEmailVerificationAccountCreatedFragment((EmailVerificationAccountCreatedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach when the fix flag was not disabled, the fragment reports
        // no context.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }

        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's usual factory so Hilt-aware ViewModels can be created, falling back
        // to the usual factory for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.componentContext;
        // A kept wrapper must belong to the same activity, since componentContext from the first
        // attach is never replaced.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        // In androidx, this overload calls onAttach(Activity) when there is a host activity, so
        // both may run on one attach; injectOnce keeps injection single.
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context makes views this fragment inflates see its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first call builds the component manager through getComponentManager.
        return getComponentManager().generatedComponent();
    }
}
