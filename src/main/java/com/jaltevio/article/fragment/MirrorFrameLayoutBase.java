package com.jaltevio.article.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import az.i_2;

import dz.b_2;
import dz.d_2;

public abstract class MirrorFrameLayoutBase extends FrameLayout implements b_2 {
  private i_2 componentManager;

  private boolean injected;

  MirrorFrameLayoutBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      injectView();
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

  protected void injectView() {
    if (!injected) {
      injected = true;
      ((MirrorFrameLayoutInjector) z0()).inject((ArticleContentView) d_2.a(this));
    }
  }

  @Override
  public final Object z0() {
    return getComponentManager().z0();
  }
}
