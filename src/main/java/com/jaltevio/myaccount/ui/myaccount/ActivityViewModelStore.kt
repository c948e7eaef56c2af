/*
 * Looks up the host activity's ViewModelStore on each call, so ViewModels stored there are shared
 * with the activity.
 */
package com.jaltevio.myaccount.ui.myaccount

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
