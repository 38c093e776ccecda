/*
 * Wraps a SoundPool playing on the music stream. init must run first, because it creates the pool,
 * the index map and the audio manager that loadSound and playSound use. loadSound maps an app
 * index to the pool's sound id, and playSound plays by that index only while enabled, which starts
 * false.
 */
package com.evnovo.bridge;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public final class SoundPlayer {

    private boolean enabled;
    private Context context;
    private SoundPool soundPool;
    private HashMap soundIds;
    private AudioManager audioManager;

    public SoundPlayer() {

    }

    public final void playSound(int index) {

        if(enabled) {

            // Reads the volume of the stream SoundPool is built on in init.
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Playing an index that was never loaded unboxes a null from the map and throws.
            soundPool.play((Integer)soundIds.get(index), volume, volume, 1, 0, 1.0F);
        }
    }

    public final void loadSound(int index, int sound_resource) {

        // Priority 1. SoundPool loads asynchronously, so playing straight after loading may
        // produce no sound.
        int id = soundPool.load(context, sound_resource, 1);
        soundIds.put(index, id);
    }

    public final void init(Context ctx) {

        context = ctx;
        // Allows up to 5 sounds at once on the music stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        soundIds = new HashMap();
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    }

    public final void setEnabled(boolean enabled) {

        this.enabled = enabled;
    }
}
