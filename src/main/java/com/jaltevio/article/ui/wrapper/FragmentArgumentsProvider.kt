/*
 * Wraps a fragment so that its arguments can be fetched as a no-argument function.
 */
package com.jaltevio.article.ui.wrapper

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Provides non-null [Fragment.getArguments].
 */
class FragmentArgumentsProvider(
    private val fragment: Fragment,
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        // The arguments are read on every call and not cached, so a later setArguments is picked
        // up.
        return fragment.arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments",
        )
    }
}
