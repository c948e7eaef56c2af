/*
 * Keeps the Viafoura login state and a user cache in step with the app session and the network.
 * The init block watches session user info together with online status. When the session is logged
 * in and the device is online, it logs in to Viafoura and fetches the current user. Otherwise it
 * resets the state and drops self users from the cache. getUser serves cachedUsers first and
 * fetches remote users on a miss.
 */
package app.comments.repository

import app.comments3.VfUser
import app.comments3.ViafouraUserInfo
import auth.AccountStatus
import auth.SsoConfig
import auth2.SessionManager2
import datasource.ViafouraUsersDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import logging.Logger
import mapper.ViafouraCommentMapper
import mapper.ViafouraIdMapper
import network.NetworkMonitor
import result.Failure
import result.Result
import result.Success

class DefaultViafouraUserRepository(
    config: SsoConfig,
    private val remoteDataSource: ViafouraUsersDataSource,
    private val loginRepository: SessionManager2,
    private val networkMonitor: NetworkMonitor,
    private val scope: CoroutineScope,
) : ViafouraUserRepository {

    /**
     * Every remote call passes the configured app domain URL as the site id.
     */
    private val siteId = config.appDomainUrl

    /**
     * Keyed by user uuid; filled by getUser and the login job, and pruned of self users when the
     * session is not logged in.
     */
    override val cachedUsers: HashMap<String, VfUser> = HashMap()

    private val loginStateMutable = MutableStateFlow(
        ViafouraUserInfo(
            isLoggedIn = false,
            isLoggingIn = false,
            user = null
        )
    )

    override val loginState = loginStateMutable.asStateFlow()

    private suspend fun getRemoteVfUser(userId: Long): Result<VfUser, Throwable> = when (
        val result = remoteDataSource.getUser(siteId, userId)
    ) {
        is Success -> {
            val mappedUser = with(ViafouraCommentMapper) { result.value.toVfUser() }
            Success(mappedUser)
        }

        is Failure -> result
    }

    /**
     * On a miss the uuid is turned into a numeric id, and the fetched user is mapped and cached
     * under the mapped user's uuid. Failures are returned uncached, so the next call tries the
     * remote again.
     */
    override suspend fun getUser(userUuid: String): Result<VfUser, Throwable> =
        if (cachedUsers.containsKey(userUuid)) {
            Success(cachedUsers[userUuid]!!)
        } else {
            val userId = ViafouraIdMapper.toUserId(userUuid)
            when (val result = getRemoteVfUser(userId)) {
                is Success -> {
                    cachedUsers[result.value.uuid] = result.value
                    result
                }

                is Failure -> result
            }
        }

    private var loginJob: Job? = null

    /**
     * @return Job that can be cancelled
     */
    private fun loginThenGetViafouraUser(): Job {
        Logger.forTag("Comments").log("login viafoura. Get current user.")
        // Launched on the injected scope rather than the caller's, and the returned Job is also
        // kept in loginJob for cancelLogin.
        return scope.launch {
            loginStateMutable.update { it.copy(isLoggingIn = true) }
            // Two steps in sequence: log in with the session refresh token, then fetch the user by
            // the id derived from the login result's uuid; the first failure becomes the result.
            val result: Result<VfUser, Throwable> =
                when (val user = remoteDataSource.login(siteId, loginRepository.refreshToken.orEmpty())) {
                    is Success -> {
                        val userId = ViafouraIdMapper.toUserId(user.value.result.uuid)
                        when (val viafouraUser = remoteDataSource.getUser(siteId, userId)) {
                            is Success -> {
                                val mappedUser = with(ViafouraCommentMapper) {
                                    viafouraUser.value.toVfUser(true)
                                }
                                Success(mappedUser)
                            }

                            is Failure -> viafouraUser
                        }
                    }

                    is Failure -> user
                }
            when (result) {
                is Success -> {
                    Logger.forTag("Comments").log("viafoura login success")
                    // The emitted state holds a copy of the user with isSelf set to true, while
                    // the cache below stores result.value itself.
                    loginStateMutable.emit(
                        ViafouraUserInfo(
                            isLoggedIn = true,
                            isLoggingIn = false,
                            user = result.value.copy(isSelf = true)
                        )
                    )
                    cachedUsers[result.value.uuid] = result.value
                }

                is Failure -> {
                    // Only isLoggingIn is reset here; isLoggedIn and user keep whatever values
                    // they had before.
                    Logger.forTag("Comments").log("viafoura login failed")
                    // TODO Define failure states!
                    loginStateMutable.update { it.copy(isLoggingIn = false) }
                }
            }
        }
            .also {
                loginJob = it
            }
    }

    init {
        scope.launch {
            // The block re-runs when either the session user info or the online status changes,
            // and it does not return until a login it started has finished.
            combine(
                loginRepository.observeUserInfo(),
                networkMonitor.isOnline
            ) { userInfo, isOnline ->
                when (userInfo?.accountStatus) {
                    AccountStatus.LoggedIn -> {
                        // Logged in but offline does nothing until isOnline turns true; once
                        // Viafoura is logged in, later emissions skip the login.
                        if (isOnline && !loginState.value.isLoggedIn) {
                            // log in to Viafoura and wait until it has finished
                            loginThenGetViafouraUser().join()
                        }
                    }

                    else -> {
                        // A null user info or any status other than LoggedIn resets to the
                        // logged-out state.
                        loginStateMutable.update {
                            ViafouraUserInfo(
                                isLoggedIn = false,
                                isLoggingIn = false,
                                user = null
                            )
                        }
                        // clear cached self user if reg state not logged in
                        cachedUsers
                            .filter {
                                // filter and map build new collections first, so removals do not
                                // change cachedUsers while it is being iterated.
                                it.value.isSelf
                            }
                            .map {
                                it.value.uuid
                            }
                            .forEach { selfUUID ->
                                cachedUsers.remove(selfUUID)
                            }
                    }
                }
            }
                .stateIn(this)
                .launchIn(this)
        }
    }

    /**
     * Does not cancel anything: a running login is awaited, and a finished or cancelled one only
     * has its reference cleared. With no stored job it returns at once.
     */
    override suspend fun cancelLogin() {
        val job = loginJob ?: return
        when {
            // if one is still running ensure we get to completion
            job.isActive -> job.join()
            // if one is completed or has been cancelled clear the field
            job.isCompleted || job.isCancelled -> loginJob = null
        }
    }
}
