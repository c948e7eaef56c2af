package com.jaltevio.main.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.resources2.AnalyticsActivity;
import az.g_2;

public abstract class HiltMainActivity extends AnalyticsActivity implements dz.b_2 {
    private volatile az.a_2 component;
    private g_2 componentHolder;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltMainActivity() {
        registerInjectionListener();
    }

    private void injectIfNeeded() {
        // Only set up the holder when the application itself provides components
        if (getApplication() instanceof dz.b_2) {
            g_2 holder = getComponentManager().b();
            this.componentHolder = holder;
            if (holder.b()) {
                this.componentHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void a(Context context) {
                HiltMainActivity.this.inject();
            }
        });
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) z0()).inject((MainActivity) dz.d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zy.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        g_2 holder = this.componentHolder;
        if (holder != null) {
            holder.a();
        }
    }

    public final az.a_2 getComponentManager() {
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

    protected az.a_2 createComponentManager() {
        return new az.a_2(this);
    }

    @Override
    public final Object z0() {
        return getComponentManager().z0();
    }
}
