/*
 * Holds a status value and its info text as two strings.
 */
package com.jaltevio.domain.model.textToSpeech

import androidx.annotation.Keep

@Keep
data class TextToSpeechStatus (
    val status:String,
    val info:String
)
