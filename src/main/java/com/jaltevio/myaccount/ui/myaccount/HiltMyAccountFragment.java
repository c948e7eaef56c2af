/*
 * Base fragment that ties a Hilt fragment component to MyAccountFragment. Both onAttach overloads
 * call initializeContext and then injectIfNeeded, so the host context is wrapped before injection.
 * Injection runs once: the lazily built FragmentComponentManager supplies the component, which is
 * cast to MyAccountFragmentInjector. getContext and onGetLayoutInflater hand out wrappers bound to
 * this fragment, so later lookups and inflated views reach the same component. The default
 * ViewModel factory is also routed through Hilt's fragment factory.
 */
package com.jaltevio.myaccount.ui.myaccount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMyAccountFragment extends NavigationFragment implements GeneratedComponentManager {

	private ContextWrapper componentContext;
	/**
	 * Read from Hilt's flag on first wrap; when true, getContext keeps returning the wrapper after
	 * the base context has become null.
	 */
	private boolean disableGetContext;
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	/**
	 * Both onAttach overloads can run for one attach, and this flag stops the second one from
	 * injecting again.
	 */
	private boolean injected = false;

	HiltMyAccountFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	private void initializeContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final FragmentComponentManager componentManager() {
		// Double-checked locking on the volatile field, so racing threads still build only one
		// manager.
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

	protected void injectIfNeeded() {
		if (!injected) {
			injected = true;
			((MyAccountFragmentInjector) generatedComponent()).inject(
					(MyAccountFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public Context getContext() {
		// Before attach, or after detach while the fix is active, this reports null rather than a
		// stale wrapper.
		if (super.getContext() == null && !disableGetContext) {
			return null;
		}
		initializeContext();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
				this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeContext();
		injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Clones the inflater onto a fragment-bound wrapper so that views it inflates resolve this
		// fragment's component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Check if we're in the correct Activity.
		ContextWrapper wrapperContext = componentContext;
		// Attaching to a different activity fails here, because the wrapper and the injected
		// members belong to the first activity.
		Preconditions.checkState(
				wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not"
						+ " be retained.");
		initializeContext();
		injectIfNeeded();
	}

}
