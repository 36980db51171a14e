/*
 * Plays a short vibration and sound for a successful bet when the betFeedbackEnabled preference is
 * on. The sound is a chime synthesized once into a WAV file in the cache directory and loaded
 * lazily into a shared SoundPool. The volatile fields hold that pool, the sample id and whether
 * loading succeeded. SoundPool loads asynchronously, so calls made before loading completes, and
 * any failure, fall back to two ToneGenerator beeps. Vibration and sound errors are swallowed so
 * feedback never interrupts the caller.
 */
package com.sysatia.app.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.media.ToneGenerator
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.sysatia.app.IndiZone567App
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sin

object BetFeedback {
    @Volatile private var soundPool: SoundPool? = null
    @Volatile private var coinId: Int = 0
    @Volatile private var loaded: Boolean = false

    fun playSuccess(context: Context) {
        if (!IndiZone567App.instance.prefs.betFeedbackEnabled) return
        vibrate(context)
        playCoin(context)
    }

    private fun vibrate(context: Context) {
        try {
            val vib = if (Build.VERSION.SDK_INT >= 31) {
                val vm = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vm.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            if (Build.VERSION.SDK_INT >= 26) {
                // Timings alternate off and on in milliseconds: wait 0, buzz 35, pause 40, buzz
                // 55; -1 means no repeat.
                vib.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 35, 40, 55), -1))
            } else {
                @Suppress("DEPRECATION")
                vib.vibrate(longArrayOf(0, 35, 40, 55), -1)
            }
        } catch (_: Exception) {
        }
    }

    private fun playCoin(context: Context) {
        try {
            ensureSound(context)
            val pool = soundPool
            // loaded only becomes true in the load-complete callback, so the first call after
            // ensureSound usually plays the fallback tone.
            if (pool != null && coinId != 0 && loaded) {
                // Two overlapping plays of one sample, the second quieter and pitched higher by
                // its faster rate (1.35 against 1.05), thicken the chime.
                pool.play(coinId, 0.9f, 0.9f, 1, 0, 1.05f)
                pool.play(coinId, 0.55f, 0.55f, 1, 0, 1.35f)
            } else {
                fallbackTone()
            }
        } catch (_: Exception) {
            fallbackTone()
        }
    }

    private fun fallbackTone() {
        try {
            val tg = ToneGenerator(AudioManager.STREAM_MUSIC, 90)
            tg.startTone(ToneGenerator.TONE_PROP_ACK, 90)
            // The second beep is scheduled 100 ms later on the main looper, and the generator is
            // released only there, after both tones have started.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    tg.startTone(ToneGenerator.TONE_PROP_BEEP2, 70)
                    tg.release()
                } catch (_: Exception) {
                }
            }, 100)
        } catch (_: Exception) {
        }
    }

    private fun ensureSound(context: Context) {
        // Double-checked lock: the unsynchronized read skips locking once the pool exists, and the
        // second check stops two threads from both building a pool.
        if (soundPool != null) return
        synchronized(this) {
            if (soundPool != null) return
            val attrs = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            val pool = SoundPool.Builder()
                .setMaxStreams(3)
                .setAudioAttributes(attrs)
                .build()
            // Status 0 means the sample loaded; any other status leaves loaded false, so playCoin
            // keeps using the fallback.
            pool.setOnLoadCompleteListener { _, _, status -> loaded = status == 0 }
            val wav = ensureCoinWav(context)
            coinId = pool.load(wav.absolutePath, 1)
            soundPool = pool
        }
    }

    // Synthesises a short decaying three-partial chime as 16-bit mono PCM and caches it as a WAV file
    private fun ensureCoinWav(context: Context): File {
        val f = File(context.cacheDir, "coin_bet.wav")
        // A cached file longer than the 44-byte header alone is reused instead of being
        // regenerated.
        if (f.exists() && f.length() > 100) return f
        val sampleRate = 22050
        val durationSec = 0.22
        // 22050 samples per second for 0.22 s gives about 4851 samples, so dataSize comes to about
        // 9702 bytes.
        val n = (sampleRate * durationSec).toInt()
        val samples = ShortArray(n)
        for (i in 0 until n) {
            val t = i.toDouble() / sampleRate
            // Linear fade from 1 at the start to 0 at the end; the higher partials use its square
            // and cube so they die out sooner. For example, at t = 0.11 s env is 0.5 and the
            // partial weights are 0.275, 0.0875 and about 0.019.
            val env = (1.0 - t / durationSec).coerceIn(0.0, 1.0)
            val s = sin(2 * Math.PI * 1800 * t) * 0.55 * env +
                sin(2 * Math.PI * 2700 * t) * 0.35 * env * env +
                sin(2 * Math.PI * 4200 * t) * 0.15 * env * env * env
            // The partial weights sum to at most 1.05, so scaling by 0.65 of full scale keeps
            // peaks near 68 percent; the clamp bounds the conversion to 16 bits.
            samples[i] = (s * Short.MAX_VALUE * 0.65).toInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
        }
        val dataSize = samples.size * 2
        // 44-byte RIFF/WAVE header: PCM, mono, 16-bit
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray())
        // The RIFF chunk size counts everything after this field: the remaining 36 header bytes
        // plus the sample data.
        header.putInt(36 + dataSize)
        header.put("WAVE".toByteArray())
        header.put("fmt ".toByteArray())
        header.putInt(16)
        header.putShort(1)
        header.putShort(1)
        header.putInt(sampleRate)
        // Byte rate and block align follow from mono 16-bit audio at 2 bytes per sample.
        header.putInt(sampleRate * 2)
        header.putShort(2)
        header.putShort(16)
        header.put("data".toByteArray())
        header.putInt(dataSize)
        FileOutputStream(f).use { out ->
            out.write(header.array())
            val buf = ByteBuffer.allocate(dataSize).order(ByteOrder.LITTLE_ENDIAN)
            for (s in samples) buf.putShort(s)
            out.write(buf.array())
        }
        return f
    }
}
