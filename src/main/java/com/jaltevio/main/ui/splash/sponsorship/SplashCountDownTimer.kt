/*
 * Runs a three-second countdown, writing the whole seconds left into shared Compose state, then
 * zeroes it and calls the finish callback.
 */
package com.jaltevio.main.ui.splash.sponsorship

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState

class SplashCountDownTimer(
    private val seconds: MutableState<Int>,
    private val onTimerFinish: () -> Unit
) :

    CountDownTimer(
        3000,
        1000
    ) {
    override fun onTick(millisUntilFinished: Long) {
        // Division truncates, so 2400 ms left gives 2.
        seconds.value = (millisUntilFinished / 1000).toInt()
    }

    override fun onFinish() {
        seconds.value = 0
        onTimerFinish()
    }
}
