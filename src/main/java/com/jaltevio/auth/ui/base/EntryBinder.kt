package com.jaltevio.auth.ui.base

import android.view.View
import com.jaltevio.auth.databinding.FragmentAuthEntryBinding

internal object EntryBinder : (View) -> FragmentAuthEntryBinding {
  override fun invoke(v: View): FragmentAuthEntryBinding {
    return FragmentAuthEntryBinding.bind(v)
  }
}
