/*
 * Declares one callback that injects dependencies into a given EditRootFragment.
 */
package com.jaltevio.edit.ui.root;

public interface EditRootInjector  {
  void injectFragment(EditRootFragment fragment);
}
