/*
 * Declares one method taking an AddTopicsFragment through which an injector supplies its
 * dependencies.
 */
package com.jaltevio.edit.ui.add;

public interface AddTopicsFragmentInjector {
  void injectAddTopicsFragment(AddTopicsFragment addTopicsFragment);
}
