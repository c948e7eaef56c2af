// Stands in for the LoginRadius Android SDK's answer to an email or user name availability check.
package com.loginradius.androidsdk.response

class CheckAvailability(val isExist: Boolean = false)
