/*
 * Assigns the given TopicRepository directly to an EditRootFragment's topicRepository field, with
 * no checks.
 */
package com.jaltevio.edit.ui.root;

import app.repository.TopicRepository;

public final class EditRootInjection {
  public static void injectFragmentField(EditRootFragment fragment, TopicRepository topicRepository) {
    fragment.topicRepository = topicRepository;
  }
}
