// Stands in for the LoginRadius Android SDK's answer to a request that changes the account.
package com.loginradius.androidsdk.response

class LoginRadiusPostResponse(val isPosted: Boolean = false)
