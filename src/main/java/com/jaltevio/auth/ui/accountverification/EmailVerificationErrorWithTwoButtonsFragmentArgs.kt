/*
 * Carries the title, body text and left and right button labels for the two-button error screen,
 * all of them required. fromBundle checks keys in declaration order and throws
 * IllegalArgumentException at the first missing or null one, so a Bundle lacking both
 * leftButtonText and rightButtonText reports only leftButtonText.
 */
package com.jaltevio.auth.ui.accountverification

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmailVerificationErrorWithTwoButtonsFragmentArgs(
    val title: String,
    val text: String,
    val leftButtonText: String,
    val rightButtonText: String,
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): EmailVerificationErrorWithTwoButtonsFragmentArgs {
      // Assigns this class's loader to the Bundle before any value is read from it.
      bundle.classLoader = EmailVerificationErrorWithTwoButtonsFragmentArgs::class.java.classLoader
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
      val __leftButtonText : String?
      if (bundle.containsKey("leftButtonText")) {
        __leftButtonText = bundle.getString("leftButtonText")
        if (__leftButtonText == null) {
          throw IllegalArgumentException("Argument \"leftButtonText\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"leftButtonText\" is missing and does not have an android:defaultValue")
      }
      val __rightButtonText : String?
      if (bundle.containsKey("rightButtonText")) {
        __rightButtonText = bundle.getString("rightButtonText")
        if (__rightButtonText == null) {
          throw IllegalArgumentException("Argument \"rightButtonText\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rightButtonText\" is missing and does not have an android:defaultValue")
      }
      // Every local is non-null here because of the checks above, so smart casts let them pass as
      // non-null String parameters.
      return EmailVerificationErrorWithTwoButtonsFragmentArgs(__title, __text, __leftButtonText,
          __rightButtonText)
    }
  }
}
