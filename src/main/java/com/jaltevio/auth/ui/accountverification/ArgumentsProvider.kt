/*
 * Supplies a fragment's arguments bundle on demand, and fails with an error when that bundle is
 * null.
 */
package com.jaltevio.auth.ui.accountverification

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider<F : Fragment>(private val fragment: F) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: error("Fragment $fragment has null arguments")
}
