/*
 * Supplies view-model creation extras from the given producer, falling back to the host activity's
 * defaults when the producer is null.
 */
package com.jaltevio.savedarticles.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
  /**
   * requireActivity throws if the fragment has no activity yet.
   */
  override fun invoke(): CreationExtras =
    extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
