package com.jaltevio.article.fragment;

import android.content.Context;
import android.util.AttributeSet;

import az.i_2;

import com.jaltevio.sharedui.view.LollipopFixedWebView;

import dz.b_2;
import dz.d_2;

public abstract class MirrorWebViewBase extends LollipopFixedWebView implements b_2 {
  private i_2 componentManager;

  private boolean injected;

  MirrorWebViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      injectFragment();
    }
  }

  public final i_2 getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected i_2 createComponentManager() {
    return new i_2(this, false);
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((MirrorWebViewInjector) z0()).inject((MirrorWebView) d_2.a(this));
    }
  }

  @Override
  public final Object z0() {
    return getComponentManager().z0();
  }
}
