/*
 * Reports the signed-in user's id and email to auth analytics at startup. After injecting its
 * fields, it launches a coroutine on the IO dispatcher that reads the session's user info result,
 * waits two seconds, and then passes the uid and email to trackUser.
 */
package com.solrodor.news.initializer

import android.annotation.SuppressLint
import android.content.Context
import androidx.startup.Initializer
import app.analytics3.AuthAnalyticsRepository
import auth2.SessionManager2
import result.Result
import result.getOrNull
import com.jaltevio.domain.model.auth.UserInfo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class UserIdInitializer : Initializer<Unit> {

    @Inject lateinit var loginRepository: SessionManager2

    @Inject
    lateinit var ioContext: CoroutineDispatcher

    @Inject
    lateinit var authAnalyticsRepository: AuthAnalyticsRepository

    private suspend fun trackUserInfo(userInfoResult: Result<UserInfo, Throwable>) {
        val userInfo = userInfoResult.getOrNull()
        // A failed result or missing fields become empty strings, so trackUser is still called.
        val userId = userInfo?.uid.orEmpty()
        val userEmail = userInfo?.email.orEmpty()
        authAnalyticsRepository.trackUser(userId, userEmail)
    }

    @SuppressLint("CheckResult")
    private fun trackUserPropertySsoUserId() {
        // A new scope is created on each call, and create returns without waiting for this work.
        CoroutineScope(ioContext).launch {
            // The result is read before the delay, so the one tracked is the value present when
            // the coroutine starts.
            val userInfoResult = loginRepository.userInfoResult
            delay(2.seconds)
            trackUserInfo(userInfoResult)
        }
    }

    fun start(context: Context) {
        // Fields must be injected before the coroutine is launched, because it uses all three.
        InitializerComponent.getComponent(context).injectUserIdInitializer(this)
        trackUserPropertySsoUserId()
    }

    override fun create(context: Context) {
        start(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(TimberInitializer::class.java, DependencyGraphInitializer::class.java,
            AdIdHelperInitializer::class.java)
}
