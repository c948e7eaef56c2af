/*
 * Holds the four required string arguments for the single-button error screen and rebuilds them
 * from a navigation Bundle. fromBundle reads each key in turn (title, text, buttonText, then
 * errorType) and throws IllegalArgumentException at the first one that is absent or maps to null,
 * so a returned instance always has every field set.
 */
package com.jaltevio.auth.ui.accountverification

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmailVerificationErrorWithSingleButtonFragmentArgs(
    val title: String,
    val text: String,
    val buttonText: String,
    val errorType: String,
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): EmailVerificationErrorWithSingleButtonFragmentArgs {
      // The class loader is set on the Bundle before any value is read, for unparcelling its
      // contents.
      bundle.classLoader = EmailVerificationErrorWithSingleButtonFragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __text : String?
      if (bundle.containsKey("text")) {
        __text = bundle.getString("text")
        if (__text == null) {
          throw IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue")
      }
      val __buttonText : String?
      if (bundle.containsKey("buttonText")) {
        __buttonText = bundle.getString("buttonText")
        if (__buttonText == null) {
          throw IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"buttonText\" is missing and does not have an android:defaultValue")
      }
      val __errorType : String?
      if (bundle.containsKey("errorType")) {
        __errorType = bundle.getString("errorType")
        if (__errorType == null) {
          throw IllegalArgumentException("Argument \"errorType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"errorType\" is missing and does not have an android:defaultValue")
      }
      return EmailVerificationErrorWithSingleButtonFragmentArgs(__title, __text, __buttonText, __errorType)
    }
  }
}
