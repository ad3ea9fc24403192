/*
 * Plays short beeps for scan success and failure through one ToneGenerator, created lazily on the
 * music stream at full volume. play and releaseVoice both lock on the class, so a release cannot
 * run in the middle of starting a beep, and the next play after a release builds a new generator.
 */
package com.dorrelin.ajapp.Util;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;

/**
 * 扫描提示音：成功/失败。releaseVoice 释放后，下次播放时重新创建
 */
public class VoiceUtils {
    /**
     * Each beep lasts 200 ms.
     */
    private static final int TONE_DURATION_MS = 200;
    private static VoiceUtils mInstance;
    private ToneGenerator toneGenerator;

    public static synchronized VoiceUtils getInstance() {
        if (mInstance == null) {
            mInstance = new VoiceUtils();
        }
        return mInstance;
    }

    public void playSuccess() {
        play(ToneGenerator.TONE_PROP_BEEP);
    }

    public void playFail() {
        play(ToneGenerator.TONE_SUP_ERROR);
    }

    private void play(int tone) {
        synchronized (VoiceUtils.class) {
            try {
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                }
                toneGenerator.startTone(tone, TONE_DURATION_MS);
            } catch (RuntimeException e) {
                Log.e("TAG_ME", "播放提示音失败：" + e);
            }
        }
    }

    public static synchronized void releaseVoice() {
        if (mInstance != null && mInstance.toneGenerator != null) {
            mInstance.toneGenerator.release();
            mInstance.toneGenerator = null;
        }
    }
}
