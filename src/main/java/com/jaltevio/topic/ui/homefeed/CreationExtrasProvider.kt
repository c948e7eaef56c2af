/*
 * Yields creation extras for a view model: the explicit producer's result when one is given,
 * otherwise the host activity's default extras.
 */
package com.jaltevio.topic.ui.homefeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val explicit: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        explicit?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
