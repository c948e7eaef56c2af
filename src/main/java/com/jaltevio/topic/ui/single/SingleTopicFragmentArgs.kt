/*
 * Rebuilds the arguments for a single-topic screen from a Bundle: the two string keys are required
 * and non-null, while position is optional. fromBundle reads each key in turn and throws
 * IllegalArgumentException on the first one that fails.
 */
package com.jaltevio.topic.ui.single

import android.os.Bundle
import androidx.navigation.NavArgs

data class SingleTopicFragmentArgs(
  val topicKey: String,
  val activityTitle: String,
  val position: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SingleTopicFragmentArgs {
      // Sets the class loader before any read, so the bundle can unpack its contents using this
      // app's classes.
      bundle.setClassLoader(SingleTopicFragmentArgs::class.java.classLoader)
      val __topicKey : String?
      if (bundle.containsKey("topicKey")) {
        __topicKey = bundle.getString("topicKey")
        // A key that is present but holds null is rejected the same way as a missing key.
        if (__topicKey == null) {
          throw IllegalArgumentException("Argument \"topicKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"topicKey\" is missing and does not have an android:defaultValue")
      }
      val __activityTitle : String?
      if (bundle.containsKey("activityTitle")) {
        __activityTitle = bundle.getString("activityTitle")
        if (__activityTitle == null) {
          throw IllegalArgumentException("Argument \"activityTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"activityTitle\" is missing and does not have an android:defaultValue")
      }
      val __position : Int
      // Position is optional: for example, a bundle with only topicKey and activityTitle yields
      // position 0.
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        __position = 0
      }
      return SingleTopicFragmentArgs(__topicKey, __activityTitle, __position)
    }
  }
}
