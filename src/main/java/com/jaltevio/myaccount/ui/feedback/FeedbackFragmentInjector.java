/*
 * Declares one void method taking a FeedbackFragment, the shape Hilt components implement for
 * member injection.
 */
package com.jaltevio.myaccount.ui.feedback;

public interface FeedbackFragmentInjector {
	void inject(FeedbackFragment arg);
}
