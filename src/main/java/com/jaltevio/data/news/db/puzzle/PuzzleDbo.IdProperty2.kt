/*
 * Reflective mutable property reference to PuzzleDbo.id that reads and writes the property
 * directly on the receiver.
 */
package com.jaltevio.data.news.db.puzzle

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IdProperty2 : MutablePropertyReference1Impl(
	PuzzleDbo::class.java,
	"id",
	"getId()Ljava/lang/String;",
	0,
) {
	override fun get(receiver: Any?): Any? = (receiver as PuzzleDbo).id

	/**
	 * A receiver that isn't a PuzzleDbo or a value that isn't a String fails its cast with
	 * ClassCastException.
	 */
	override fun set(receiver: Any?, value: Any?) {
		(receiver as PuzzleDbo).id = value as String
	}
}
