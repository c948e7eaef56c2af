package com.jaltevio.subscription.ui

import androidx.fragment.app.s0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import w10.LazyValue

public class ViewModelStoreProvider(
    private val owner: LazyValue<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = s0_2.a(owner).viewModelStore
}
