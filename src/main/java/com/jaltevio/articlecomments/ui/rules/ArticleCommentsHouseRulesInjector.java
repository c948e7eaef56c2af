package com.jaltevio.articlecomments.ui.rules;

public interface ArticleCommentsHouseRulesInjector {

	/**
	 * Injects the dependencies of <code>fragment</code>.
	 *
	 * @param fragment fragment to inject into
	 */
	void injectHouseRulesFragment(ArticleCommentsHouseRulesFragment fragment);
}
