/*
 * Feature switch whose isEnabled check always returns true.
 */
package com.jaltevio.articlecomments.ui;

public final class ArticleCommentsFlags {
  public static boolean isEnabled() {
    return true;
  }
}
