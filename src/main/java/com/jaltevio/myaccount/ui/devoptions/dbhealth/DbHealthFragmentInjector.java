/*
 * A component implements this to fill in a DbHealthFragment's injected dependencies.
 */
package com.jaltevio.myaccount.ui.devoptions.dbhealth;

public interface DbHealthFragmentInjector {
  void injectDbHealthFragment(DbHealthFragment fragment);
}
