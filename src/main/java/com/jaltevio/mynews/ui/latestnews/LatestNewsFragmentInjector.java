/*
 * Declares one void method receiving a LatestNewsFragment, which an injecting component
 * implements.
 */
package com.jaltevio.mynews.ui.latestnews;

public interface LatestNewsFragmentInjector {

	void inject(LatestNewsFragment arg);
}
