/*
 * Declares a single void method taking a WebContentFragment, so a component can be cast to it.
 */
package com.jaltevio.myaccount.ui.webcontent;

public interface WebContentFragmentInjector {

	void inject(WebContentFragment arg);
}
