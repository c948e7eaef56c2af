package talreno

import result.Failure
import result.Success
import result.getOrThrow
import androidx.lifecycle.viewModelScope
import app.comment.toUserInfo
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.LoginRepository
import repository.UserCommentsHistoryRepository
import repository.VfUserRepository
import logging.Logger

class ArticleTalreNoViewModel(
    private val vfUserRepository: VfUserRepository,
    private val historyRepository: UserCommentsHistoryRepository,
    private val loginRepository: LoginRepository,
) : BaseAppViewModelWithoutEntityAt<ArticleTalreNoUiState>(ArticleTalreNoUiState()) {


    private val requestedUuid = MutableStateFlow<String?>(null)

    // A requested uuid wins; otherwise the signed-in user's uuid is followed
    private val userUuid = requestedUuid.flatMapLatest { uuid ->
        if (uuid != null) flowOf(uuid) else vfUserRepository.userInfo.map { status ->
            status.vfUser?.uuid
        }
    }


    private fun loadTalreNo(uuid: String?) = viewModelScope.launch {
        Logger.tag("Comments").debug("Loading comments history...")

        if (uuid == null) {
            val isLoggingIn = vfUserRepository.userInfo.value.isLoggingIn
            mutableUiState.update {
                it.copy(
                    isLoggingIn = isLoggingIn,
                    hasError = loginRepository.isLoggedIn() && !isLoggingIn
                )
            }
        } else {
            val user = vfUserRepository.getVfUser(uuid).getOrThrow()
            mutableUiState.update {
                it.copy(
                    uuid = uuid,
                    userInfo = user.toUserInfo(),
                    isLoggingIn = true,
                    hasError = false
                )
            }

            when (val result = historyRepository.getTalreNo(uuid)) {
                is Success -> {
                    Logger.tag("Comments").debug("Comments history load success")
                    val commentViewMode = uiState.value.commentViewMode

                    val history = result.value
                    val commentGroups = history.comments.groupByType(commentViewMode)
                    mutableUiState.update {
                        it.copy(
                            isLoaded = true,
                            isLoggingIn = false,
                            comments = history.comments,
                            commentGroups = commentGroups
                        )
                    }
                }
                is Failure -> {
                    Logger.tag("Comments").debug("Loading comments history load failure")
                    mutableUiState.update {
                        it.copy(isLoggingIn = false, hasError = true)
                    }
                }
            }
        }
    }
}
