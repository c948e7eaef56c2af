/*
 * Rebuilds a notifications screen's navigation arguments from a Bundle. sectionTitle and trigger
 * are required and must be non-null, and an IllegalArgumentException is thrown otherwise;
 * bellPosition is optional.
 */
package com.jaltevio.mynotifications.ui.mynotifications

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jaltevio.domain.model.MyNotificationsTrigger
import java.io.Serializable

data class MyNotificationsFragmentArgs(
  val sectionTitle: String,
  val trigger: MyNotificationsTrigger,
  val bellPosition: Int
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyNotificationsFragmentArgs {
      // The bundle needs this class loader to unmarshal a Parcelable trigger.
      bundle.classLoader = MyNotificationsFragmentArgs::class.java.classLoader
      val sectionTitle: String
      if (bundle.containsKey("sectionTitle")) {
        sectionTitle = bundle.getString("sectionTitle")
            ?: throw IllegalArgumentException("Argument \"sectionTitle\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"sectionTitle\" is missing and does not have an android:defaultValue")
      }
      // If the key is absent, bellPosition stays 0.
      var bellPosition = 0
      if (bundle.containsKey("bellPosition")) {
        bellPosition = bundle.getInt("bellPosition")
      }
      val trigger: MyNotificationsTrigger
      if (bundle.containsKey("trigger")) {
        // Enums pass this check because every enum is Serializable.
        if (!Parcelable::class.java.isAssignableFrom(MyNotificationsTrigger::class.java) &&
            !Serializable::class.java.isAssignableFrom(MyNotificationsTrigger::class.java)) {
          throw UnsupportedOperationException(MyNotificationsTrigger::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A stored value of another type fails this cast with a ClassCastException.
        trigger = bundle.get("trigger") as MyNotificationsTrigger? ?:
            throw IllegalArgumentException("Argument \"trigger\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"trigger\" is missing and does not have an android:defaultValue")
      }
      return MyNotificationsFragmentArgs(sectionTitle, trigger, bellPosition)
    }
  }
}
