/*
 * A suspend action that, when invoked, posts an OpenTag label through the executor.
 */
package com.jaltevio.welverix.ui

import com.jaltevio.domain.model.Tag
import kotlinx.coroutines.CoroutineScope

internal class OpenTagSuspend(
  private val executor: WelveRixExecutor,
  private val source: String,
  private val tag: Tag
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Only the tag's name goes into the label, alongside the given source.
    executor.postLabel(WelveRixStore.WelveRixLabel.OpenTag(source, tag.name))
  }
}
