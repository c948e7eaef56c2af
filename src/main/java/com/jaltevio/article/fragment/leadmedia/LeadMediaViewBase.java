package com.jaltevio.article.fragment.leadmedia;

import android.content.Context;
import android.util.AttributeSet;

import az.i_2;

import dz.b_2;
import dz.d_2;

import app.article.webclient.InternalLinkMovementMethod;

public abstract class LeadMediaViewBase extends ArticleLeadMediaView implements b_2 {
  private i_2 componentManager;

  private boolean injected;

  LeadMediaViewBase(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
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
      ((LeadMediaViewInjector) z0()).inject((OpinionLeadMediaView) d_2.a(this));
    }
  }

  @Override
  public final Object z0() {
    return getComponentManager().z0();
  }

  @Override
  public abstract InternalLinkMovementMethod getLinkMovementMethod();
}
