/*
 * Unlocks developer mode after a long unbroken run of rapid onVersionClicked calls, and publishes
 * the flag through enabledState, which starts true when constructed in debug.
 */
package com.jaltevio.myaccount.ui.myaccount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class DevMode(private var isDebug: Boolean) {
    private val mutableEnabledState = MutableStateFlow(isDebug)
    val enabledState: Flow<Boolean> get() = mutableEnabledState
    private var clickCount: Int = 0
    private var lastClickTime: Long = 0

    suspend fun onVersionClicked() {
        if (isDebug) return // Dev mode already enabled, no need to listen for clicks

        // The count is read before this click updates it, so enabling fires on the 23rd click of
        // an unbroken run.
        val isQuadrupleClick = clickCount > 20
        if (isQuadrupleClick) {
            mutableEnabledState.emit(true)
            isDebug = true
        }

        val currentClickTime = System.currentTimeMillis()
        val isContinuousClick = (currentClickTime - lastClickTime) <= 500 // 500ms delta between clicks
        // A gap over 500 ms resets the run to zero.
        clickCount = if (isContinuousClick) clickCount + 1 else 0
        lastClickTime = currentClickTime
    }
}
