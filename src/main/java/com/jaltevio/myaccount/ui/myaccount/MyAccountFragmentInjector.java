/*
 * Declares a single void method that receives a MyAccountFragment; generatedComponent is cast to
 * this type.
 */
package com.jaltevio.myaccount.ui.myaccount;

public interface MyAccountFragmentInjector {

	void inject(MyAccountFragment arg);
}
