// Part of the backend stand-in (see StubBackend): the radio stream (`radio/stream.mp3`, the
// mobappi.radioUrl setting). It stands in for the station's live stream with a short audio file
// made at start: two seconds of a 440 Hz tone as 8 kHz 8-bit mono WAV (no MP3 encoder needed).
package com.alletia.mobappi.stubs.backend

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

class RadioHandler : StubHandler("radio/") {
    companion object {
        /** The name of the station whose stream this stands in for (the mobappi.radioTitle setting). */
        const val STATION = "Ràdio"
    }

    private val stream = toneWav(sampleRate = 8000, seconds = 2, frequency = 440.0)

    override fun handle(request: StubRequest): Any? = when (request.path) {
        "stream.mp3" -> StubReply(200, "audio/wav", stream)
        else -> null
    }
}

/** [seconds] of a tone at [frequency], as 8-bit mono WAV (the radio stream and the routes' audio guides). */
fun toneWav(sampleRate: Int, seconds: Int, frequency: Double): ByteArray {
    val samples = sampleRate * seconds
    return ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()).putInt(36 + samples).put("WAVE".toByteArray())
        // PCM, 1 channel, sample rate, byte rate, block align 1, 8 bits per sample.
        put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(sampleRate).putInt(sampleRate).putShort(1).putShort(8)
        put("data".toByteArray()).putInt(samples)
        repeat(samples) { i -> put((128 + 60 * sin(2 * PI * frequency * i / sampleRate)).toInt().toByte()) }
    }.array()
}
