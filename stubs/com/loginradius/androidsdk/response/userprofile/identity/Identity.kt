// Stands in for the LoginRadius Android SDK's linked social identity of a profile.
package com.loginradius.androidsdk.response.userprofile.identity

class Identity(val provider: String = "")
