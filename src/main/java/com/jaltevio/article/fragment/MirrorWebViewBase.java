/*
 * Base web view, built on LollipopFixedWebView, that injects itself once during construction.
 * Outside edit mode the constructor calls injectFragment, which takes the generated component from
 * a lazily created ViewComponentManager, casts it to MirrorWebViewInjector and hands over this
 * view as a MirrorWebView.
 */
package com.jaltevio.article.fragment;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import com.jaltevio.sharedui.view.LollipopFixedWebView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MirrorWebViewBase extends LollipopFixedWebView implements GeneratedComponentManager {
  private ViewComponentManager componentManager;

  private boolean injected;

  MirrorWebViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      injectFragment();
    }
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    // The false argument tells Hilt this view's component has no fragment bindings.
    return new ViewComponentManager(this, false);
  }

  protected void injectFragment() {
    if (!injected) {
      // Marked first so repeat calls skip the inject.
      injected = true;
      ((MirrorWebViewInjector) generatedComponent()).inject((MirrorWebView) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
