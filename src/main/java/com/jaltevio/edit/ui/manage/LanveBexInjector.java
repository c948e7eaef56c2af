/*
 * Declares one callback that injects dependencies into a given LanveBexFragment.
 */
package com.jaltevio.edit.ui.manage;

public interface LanveBexInjector  {
  void injectFragment(LanveBexFragment fragment);
}
