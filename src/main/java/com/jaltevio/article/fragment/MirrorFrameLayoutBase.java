/*
 * Base FrameLayout that injects its own dependencies once, during construction. The constructor
 * calls injectView, which gets the generated component through a lazily built
 * ViewComponentManager, casts it to MirrorFrameLayoutInjector and passes this view as an
 * ArticleContentView. generatedComponent and getComponentManager share that single manager
 * instance.
 */
package com.jaltevio.article.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MirrorFrameLayoutBase extends FrameLayout implements GeneratedComponentManager {
  private ViewComponentManager componentManager;

  private boolean injected;

  MirrorFrameLayoutBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Editor previews skip injection, so the view's injected fields stay unset there.
    if (!isInEditMode()) {
      injectView();
    }
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void injectView() {
    // The flag is set before injecting, so a second call does nothing; this view must really be an
    // ArticleContentView or the cast throws.
    if (!injected) {
      injected = true;
      ((MirrorFrameLayoutInjector) generatedComponent()).inject((ArticleContentView) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
