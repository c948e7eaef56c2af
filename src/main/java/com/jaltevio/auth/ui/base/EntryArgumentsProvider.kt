/*
 * Supplies a fragment's arguments on demand and throws IllegalStateException when they are null.
 */
package com.jaltevio.auth.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment

class EntryArgumentsProvider(
  private val fragment: Fragment
) : () -> Bundle {
  override fun invoke(): Bundle = fragment.arguments
    ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
