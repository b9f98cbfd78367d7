/*
 * Plays short game sounds from a shared SoundPool unless PreferenceManager reports muted.
 * getInstance creates one instance; its constructor stores the application context, frees any
 * earlier pool and player, and starts SoundLoader, which builds the pool off the UI thread and
 * then loads each raw sound, keeping the returned IDs in static fields. Because all state is
 * static, the play methods work through the class itself and skip silently while the pool is null.
 * release frees the pool and clears the instance so the next getInstance starts over.
 */
package com.lantafen.games.tunk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;

import utils.PreferenceManager;

@SuppressWarnings("ALL")
public final class SoundEffects {

    /**
     * Null until getInstance first runs, and again after release.
     */
    @SuppressLint("StaticFieldLeak")
    private static SoundEffects instance;
    /**
     * Created by SoundLoader in the background and set to null by release; every play method
     * checks it before playing.
     */
    private static SoundPool soundPool;
    /**
     * Set to the application context rather than the one passed in, and used by each load call in
     * onPostExecute.
     */
    static Context context;

    private static MediaPlayer mediaPlayer;
    /**
     * Sound IDs returned by load; each keeps its last value, 0 at first, until onPostExecute
     * assigns a new one.
     */
    static int chaalSound, cardDealingSound, userTurnSound, winnerSound, buttonClickSound,
            hitSound, knockSound, spreadSound, hit1Sound, knock1Sound, spread1Sound, timeoutSound, doublePaySound, tonkSound, magicFullSound, magicCollectSound;

    /**
     * Called only from getInstance when no instance exists; it frees any pool and player left from
     * before, then starts a fresh load.
     */
    private SoundEffects(Context context) {//private constructor.
        //release all previous instances
        try {
            if (instance != null)
                release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SoundEffects.context = context;
        SoundEffects.context = context.getApplicationContext();

        try {
            if (mediaPlayer != null)
                mediaPlayer.release();

            if (soundPool != null)
                soundPool.release();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loading is asynchronous, so play calls made right after getInstance may find a null pool
        // and play nothing.
        new SoundLoader().execute();
    }

    /**
     * Builds the instance once, and again after release; other calls ignore the context they pass.
     */
    public static SoundEffects getInstance(Context context) {

        if (instance == null) {
            if (instance == null)
                instance = new SoundEffects(context);
        }
        return instance;
    }

    /**
     * Left and right volume 0.99, priority 1, loop 0 for a single play and rate 1 for normal
     * speed; every play method below uses these values.
     */
    public static void playButtonClick() {
        // The mute setting is read on each call, so toggling it affects the next sound.
        if (!PreferenceManager.isMuted()) {
            if (soundPool != null)
                soundPool.play(buttonClickSound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    public static void playChaal() {
        if (!PreferenceManager.isMuted()) {
            if (soundPool != null)
                soundPool.play(chaalSound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    public static void playCardDealing() {
        if (!PreferenceManager.isMuted()) {
            if (soundPool != null)
                soundPool.play(cardDealingSound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    public static void playUserTurn() {
        if (!PreferenceManager.isMuted()) {
            if (soundPool != null)
                soundPool.play(userTurnSound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    public static void playWinner() {
        if (!PreferenceManager.isMuted()) {
            if (soundPool != null)
                soundPool.play(winnerSound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    public static void playHit() {
        if (!PreferenceManager.isMuted()) {
            if (soundPool != null)
                soundPool.play(hitSound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    public static void playKnock1() {
        if (!PreferenceManager.isMuted()) {
            if (soundPool != null)
                soundPool.play(knock1Sound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    public static void playDoublePay() {
        if (!PreferenceManager.isMuted()) {
            if (soundPool != null)
                soundPool.play(doublePaySound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    public static void playTimeout() {
        if (!PreferenceManager.isMuted()) {
            if (soundPool != null)
                soundPool.play(timeoutSound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    public static void playSpread() {
        if (!PreferenceManager.isMuted()) {
            if (soundPool != null)
                soundPool.play(spreadSound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    public static void playSpread1() {
        if (!PreferenceManager.isMuted()) {
            if (soundPool != null)
                soundPool.play(spread1Sound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    public static void playHit1() {
        if (!PreferenceManager.isMuted()) {
            if (soundPool != null)
                soundPool.play(hit1Sound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    public static void playTonk() {
        if (!PreferenceManager.isMuted()) {
            if (soundPool != null)
                soundPool.play(tonkSound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    /**
     * Creates the pool in doInBackground and loads the sounds in onPostExecute, which runs on the
     * UI thread after the pool exists.
     */
    static final class SoundLoader extends AsyncTask<Void, Void, Void> {

        @SuppressWarnings("deprecation")
        @Override
        protected Void doInBackground(Void... params) {

            // The attributes builder needs API 21; older devices use the constructor. Both play up
            // to 10 streams at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                // Game usage with sonification content marks these as short interface sounds for
                // audio routing.
                soundPool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(attributes).build();
            } else {
                // The older path routes the sounds through the music stream.
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If release nulled the pool before this runs, the first load throws, the catch logs
            // it, and the IDs keep their old values.
            try {
                // Each load uses priority 1 and returns the ID later passed to play.
                chaalSound = soundPool.load(context, R.raw.chaal, 1);
                cardDealingSound = soundPool.load(context, R.raw.carddealing, 1);
                userTurnSound = soundPool.load(context, R.raw.userturn, 1);
                winnerSound = soundPool.load(context, R.raw.winner, 1);
                buttonClickSound = soundPool.load(context, R.raw.button_click, 1);
                hitSound = soundPool.load(context, R.raw.hit, 1);
                knockSound = soundPool.load(context, R.raw.knock, 1);
                spreadSound = soundPool.load(context, R.raw.spread, 1);
                spread1Sound = soundPool.load(context, R.raw.spread1, 1);
                hit1Sound = soundPool.load(context, R.raw.hit1, 1);
                knock1Sound = soundPool.load(context, R.raw.knock1, 1);
                timeoutSound = soundPool.load(context, R.raw.timeout, 1);
                doublePaySound = soundPool.load(context, R.raw.double_pay, 1);
                tonkSound = soundPool.load(context, R.raw.tonk, 1);
                magicFullSound = soundPool.load(context, R.raw.magic_full, 1);
                magicCollectSound = soundPool.load(context, R.raw.magic_collect, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exceptions are logged here rather than passed on to the caller.
     */
    public static void release() {
        try {
            if (soundPool != null) {
                soundPool.release();
                // Nulling the pool turns later play calls into no-ops until getInstance builds anew.
                soundPool = null;
            }
            // Clearing instance makes the next getInstance build a new object and reload every
            // sound.
            instance = null;
            if (mediaPlayer != null)
                mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The player is released only while it is playing; a stopped or null player is left alone.
     */
    public static void releaseMediaPlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
        }
    }
}
