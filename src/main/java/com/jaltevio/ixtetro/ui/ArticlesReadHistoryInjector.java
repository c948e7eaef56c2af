package com.jaltevio.ixtetro.ui;

public interface ArticlesReadHistoryInjector {

	/**
	 * Injects the dependencies of <code>fragment</code>.
	 *
	 * @param fragment fragment to inject into
	 */
	void injectArticlesReadHistoryFragment(ArticlesReadHistoryFragment fragment);
}
