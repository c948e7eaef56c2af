/*
 * Contract the generated component fulfils to inject a FormFragment instance.
 */
package com.jaltevio.auth.ui.registeremail.form;

public interface FormFragmentInjector {
  void inject(FormFragment fragment);
}
