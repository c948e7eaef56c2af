package com.jaltevio.myaccount.ui.webcontent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import az.f_2;

import dz.b_2;
import dz.c_2;
import dz.d_2;

public abstract class HiltWebContentFragment extends Fragment implements b_2 {

	private ContextWrapper componentContext;
	private boolean disableGetContext;
	private volatile f_2 componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	HiltWebContentFragment() {
		super();
	}

	private void initializeContext() {
		if (componentContext == null) {
			componentContext = f_2.b(super.getContext(), this);
			disableGetContext = wy.a_2.a(super.getContext());
		}
	}

	public final f_2 componentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected f_2 createComponentManager() {
		return new f_2(this);
	}

	protected void injectIfNeeded() {
		if (!injected) {
			injected = true;
			((WebContentFragmentInjector) z0()).inject(
					(WebContentFragment) d_2.a(this));
		}
	}

	@Override
	public Context getContext() {
		if (super.getContext() == null && !disableGetContext) {
			return null;
		}
		initializeContext();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return zy.a_2.b(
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
		return inflater.cloneInContext(f_2.c(inflater, this));
	}

	@Override
	public final Object z0() {
		return componentManager().z0();
	}

	HiltWebContentFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Check if we're in the correct Activity.
		ContextWrapper wrapperContext = componentContext;
		c_2.c(
				wrapperContext == null || f_2.d(wrapperContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not"
						+ " be retained.");
		initializeContext();
		injectIfNeeded();
	}

}
