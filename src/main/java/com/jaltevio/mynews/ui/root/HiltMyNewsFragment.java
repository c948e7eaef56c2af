package com.jaltevio.mynews.ui.root;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationFragment;
import az.f_2;

/** Hilt base class that injects {@link MyNewsFragment} when it is attached. */
public abstract class HiltMyNewsFragment extends NavigationFragment implements dz.b_2{
    /** The ContextWrapper for the component. */
    private ContextWrapper contextWrapper;

    private boolean allowNullContext;

    private volatile f_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    HiltMyNewsFragment(int layoutId) {
      super(layoutId);
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), /* fragment= */ this);
            allowNullContext = wy.a_2.a(super.getContext());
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

    protected f_2 createComponentManager(){
        return new f_2(this);
    }

    protected void injectFragment() {
        if (!injected) {
          injected = true;
          ((MyNewsFragmentComponent) z0()).inject((MyNewsFragment) dz.d_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !allowNullContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zy.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
        dz.c_2.c(
            contextWrapper == null || f_2.d(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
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
}
