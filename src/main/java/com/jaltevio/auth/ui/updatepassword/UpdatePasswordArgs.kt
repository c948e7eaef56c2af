package com.jaltevio.auth.ui.updatepassword

import android.os.Bundle
import androidx.navigation.NavArgs

/** Navigation arguments of the update password screen: the reset token of the e-mail's link. */
data class UpdatePasswordArgs(val token: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdatePasswordArgs =
            UpdatePasswordArgs(requireNotNull(bundle.getString("token")) { "Required argument \"token\" is missing" })
    }
}
