/*
 * Rebuilds the web content screen's navigation arguments from a Bundle, producing one content type
 * that defaults to terms and conditions when the key is missing.
 */
package com.jaltevio.myaccount.ui.webcontent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jaltevio.navigation.model.WebContentType
import java.io.Serializable

data class WebContentFragmentArgs(
    val webContentType: WebContentType = WebContentType.TERMS_AND_CONDITIONS
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebContentFragmentArgs {
            // The bundle's class loader is set to this class's loader so the stored value can be
            // unmarshalled into the app's types.
            bundle.classLoader = WebContentFragmentArgs::class.java.classLoader
            val __webContentType: WebContentType?
            if (bundle.containsKey("webContentType")) {
                // The value is read only when the type is Parcelable or Serializable; otherwise an
                // UnsupportedOperationException names the type.
                if (Parcelable::class.java.isAssignableFrom(WebContentType::class.java) || Serializable::class.java.isAssignableFrom(
                        WebContentType::class.java
                    )
                ) {
                    __webContentType = bundle.get("webContentType") as WebContentType?
                    if (__webContentType == null) {
                        // A key that is present but holds null is rejected rather than falling
                        // back to the default.
                        throw IllegalArgumentException("Argument \"webContentType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(WebContentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __webContentType = WebContentType.TERMS_AND_CONDITIONS
            }
            return WebContentFragmentArgs(__webContentType)
        }
    }
}
