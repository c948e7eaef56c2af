package com.jaltevio.auth.ui.accountverification

import android.view.View
import com.jaltevio.auth.databinding.FragmentEmailVerificationBinding

internal object BindingInflater :
    (View) -> FragmentEmailVerificationBinding by FragmentEmailVerificationBinding::bind
