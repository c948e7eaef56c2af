package com.jaltevio.main.ui.main

import analytics.AppEvent
import analytics.EventBus
import android.content.Intent
import kotlinx.coroutines.CoroutineScope

/**
 * Internal job for handling [androidx.appcompat.app.AppCompatActivity.onActivityResult] callback data.
 * @param data activity result intent data
 */
internal class ActivityResultJob(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.emit(
            AppEvent.LoginResult.ActivityResultTrigger(
                requestCode,
                resultCode,
                data
            )
        )
    }
}
