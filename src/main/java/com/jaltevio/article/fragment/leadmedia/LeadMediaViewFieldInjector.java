/*
 * Single static setter that assigns an InternalLinkMovementMethod to an OpinionLeadMediaView's
 * localLinkMovementMethod field.
 */
package com.jaltevio.article.fragment.leadmedia;

import app.article.webclient.InternalLinkMovementMethod;

public final class LeadMediaViewFieldInjector {
  public static void setLinkMovementMethodCompat(OpinionLeadMediaView instance,
      InternalLinkMovementMethod linkMovementMethod) {
    instance.localLinkMovementMethod = linkMovementMethod;
  }
}
