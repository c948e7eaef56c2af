/*
 * Feature switch for the article read history; isEnabled always returns true.
 */
package com.jaltevio.ixtetro.ui;

public final class ArticlesReadHistoryFeatureFlags {

	public static boolean isEnabled() {
		return true;
	}
}
