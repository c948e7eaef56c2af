/*
 * Adapts a fragment into a zero-argument function that hands back the same instance every time.
 */
package com.jaltevio.subscription.ui

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/**
 * Returns the captured fragment.
 */
public class FragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
