// Stands in for the Airship SDK's action value, under the names the app calls.
package com.urbanairship.actions

class ActionValue(private val value: Any?) {
    /** getString */
    fun d(): String? = value as? String
}
