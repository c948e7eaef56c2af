// Stands in for the LoginRadius Android SDK's callback of its asynchronous calls.
package com.loginradius.androidsdk.handler

interface AsyncHandler<T> {
    fun onSuccess(data: T)

    fun onFailure(error: Throwable, errorcode: String)
}
