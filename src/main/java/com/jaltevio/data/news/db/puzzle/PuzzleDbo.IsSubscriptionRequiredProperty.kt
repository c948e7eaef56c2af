/*
 * Reflective mutable property reference to PuzzleDbo.isSubscriptionRequired, casting the receiver
 * to PuzzleDbo on every get and set.
 */
package com.jaltevio.data.news.db.puzzle

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IsSubscriptionRequiredProperty : MutablePropertyReference1Impl(
	PuzzleDbo::class.java,
	"isSubscriptionRequired",
	"isSubscriptionRequired()Z",
	0,
) {
	override fun get(receiver: Any?): Any? = (receiver as PuzzleDbo).isSubscriptionRequired

	/**
	 * The value is cast to Boolean before assignment, so a value of any other type throws
	 * ClassCastException.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as PuzzleDbo).isSubscriptionRequired = value as Boolean
	}
}
