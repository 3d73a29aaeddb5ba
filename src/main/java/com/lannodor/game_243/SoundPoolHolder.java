/*
 * Creates a single SoundPool the first time getSoundPool is called and returns that same pool
 * afterwards. Lollipop and later build it with game-usage audio attributes, and older versions use
 * the deprecated constructor.
 */
package com.lannodor.game_243;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundPoolHolder {

    private SoundPool soundPool;

    private void initSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createSoundPoolWithAttributes();
        } else {
            createLegacySoundPool();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createSoundPoolWithAttributes() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // There is no setMaxStreams call, so the builder default of one stream applies, which
        // matches the legacy path.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .build();
    }

    @SuppressWarnings("deprecation")
    private void createLegacySoundPool() {
        // Allows one sound at a time on the music stream, with a quality argument of 0.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    }

    public SoundPool getSoundPool() {
        if (soundPool == null) {
            initSoundPool();
        }
        return soundPool;
    }

}
