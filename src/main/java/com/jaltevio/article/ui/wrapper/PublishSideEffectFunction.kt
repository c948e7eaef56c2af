/*
 * Lets callers that only accept a Function1 publish side effects: invoke calls publish, which
 * hands the effect to the executor given at construction.
 */
package com.jaltevio.article.ui.wrapper

/** Bound reference to [ArticleWrapperExecutor.publishWrapperSideEffect]. */
internal class PublishSideEffectFunction(private val receiver: ArticleWrapperExecutor) : Function1<WrapperSideEffect, Unit> {
    public fun publish (p0: WrapperSideEffect) { return this.receiver.publishWrapperSideEffect(p0) }

    override public operator fun invoke (p1: WrapperSideEffect) { return this.publish(p1) }

    }
