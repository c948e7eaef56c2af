/*
 * Feature switch for article comments; isEnabled unconditionally returns true.
 */
package com.jaltevio.articlecomments.ui.rules;

public final class ArticleCommentsFeatureFlags {

	public static boolean isEnabled() {
		return true;
	}
}
