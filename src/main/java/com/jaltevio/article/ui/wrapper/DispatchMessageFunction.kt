/*
 * Wraps an ArticleWrapperExecutor so message dispatch can be passed as a plain one-argument
 * function; invoke simply forwards to dispatch.
 */
package com.jaltevio.article.ui.wrapper

/** Bound reference to [ArticleWrapperExecutor.dispatchWrapperMessage]. */
internal class DispatchMessageFunction(private val receiver: ArticleWrapperExecutor) : Function1<WrapperMessage, Unit> {
    public fun dispatch (p0: WrapperMessage) { return this.receiver.dispatchWrapperMessage(p0) }

    override public operator fun invoke (p1: WrapperMessage) { return this.dispatch(p1) }

    }
