/*
 * Holds metadata for one synthesized speech result, with nested types grouping its output formats
 * and resource URLs.
 */
package com.jaltevio.domain.model.textToSpeech

import androidx.annotation.Keep

@Keep
data class TextToSpeechMetadata(
    val engine: String,
    val lengthMs: Long,
    val outputFormats: OutPutFormat,
    val sampleRate: Long,
    val speechMarkTypes: List<String>,
    val textType: String,
    val voiceId: String,
    val state: String,
    val urls: Urls
) {
    @Keep
    data class OutPutFormat(
        val speechMarks: String,
        val audio: String
    )

    @Keep
    data class Urls(
        val audio: String,
        val image: String,
        val ssml: String,
        val speechMarks: String
    )
}
