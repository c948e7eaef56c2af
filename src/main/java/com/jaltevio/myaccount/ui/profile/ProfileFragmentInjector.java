/*
 * Declares one void method accepting a ProfileFragment, the form a Hilt component implements.
 */
package com.jaltevio.myaccount.ui.profile;

public interface ProfileFragmentInjector {
	void inject(ProfileFragment arg);
}
