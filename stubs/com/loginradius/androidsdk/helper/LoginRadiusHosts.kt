// Stands in for the public hosts of the LoginRadius config and API servers and the news API's sign-in proxy: sends their requests to LoginRadiusSDK's domain (the sign-in stand-in).
package com.loginradius.androidsdk.helper

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class LoginRadiusHosts(private val hosts: Set<String> = setOf("config.lrcontent.com", "api.loginradius.com", "proxy.example")) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val domain = LoginRadiusSDK.domain
        if (domain == null || request.url.host !in hosts) return chain.proceed(request)
        val target = domain.toHttpUrl()
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
