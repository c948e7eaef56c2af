/*
 * Reports the database health feature as on, because isEnabled always returns true.
 */
package com.jaltevio.myaccount.ui.devoptions.dbhealth;

public final class DbHealthFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
