/*
 * Static setters that assign injected collaborators directly to MyAccountFragment fields. Method
 * names differ from the fields they set, so match calls by parameter type.
 */
package com.jaltevio.myaccount.ui.myaccount;

import app.account3.AccountSession;
import app.navigation3.ConfigSync;

public final class MyAccountMembersInjector {
	public static void injectAccountService(MyAccountFragment fragment, AccountSession subscriptionRepository) {
		fragment.subscriptionRepository = subscriptionRepository;
	}

	public static void injectLocalStore(MyAccountFragment fragment, ConfigSync umpNavigation) {
		fragment.umpNavigation = umpNavigation;
	}
}
