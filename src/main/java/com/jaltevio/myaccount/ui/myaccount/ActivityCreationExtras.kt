/*
 * Supplies ViewModel creation extras, preferring the given producer's result and falling back to
 * the host activity's defaults.
 */
package com.jaltevio.myaccount.ui.myaccount

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        // requireActivity throws if the fragment is not attached to an activity when this runs.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
