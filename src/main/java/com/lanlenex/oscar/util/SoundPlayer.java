/*
 * Plays one of four bundled raw sounds through a MediaPlayer picked by a type constant, and loops
 * the continuous tones. The constructor builds and configures the player, then registers itself as
 * the prepared listener. onPrepared marks the sound ready and starts it only if startOnPrepared
 * was requested. release frees the player once the caller is done with it.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.lanlenex.oscar.R;

public class SoundPlayer implements MediaPlayer.OnPreparedListener{

    /**
     * The constructor replaces this instance with the result of MediaPlayer.create, which may be
     * null. It stays the unconfigured default only when context is null.
     */
    public MediaPlayer player = new MediaPlayer();
    public boolean  prepared          = false;
    public boolean  startOnPrepared = false;

    // TYPE is used for class initialization
    public static final int TYPE_NOTIFICATION = 0;
    public static final int TYPE_RINGTONE = 1;
    public static final int TYPE_DIAL_TONE = 2;
    public static final int TYPE_CALLING = 3;

    public SoundPlayer(Context context, int type, boolean startOnPrepared, boolean play_silently)
    {
        this.startOnPrepared = startOnPrepared;

        // With a null context no sound is loaded and no listener is set, so onPrepared never runs
        // for this player.
        if(context == null) return;

        // Also the sound for any type outside the four constants, since the switch has no default
        // branch.
        int sound_id = R.raw.notification;

        switch(type)
        {
            case TYPE_NOTIFICATION:
                sound_id = R.raw.notification;
                break;

            case TYPE_RINGTONE:
                sound_id = R.raw.ringtone;
                break;

            case TYPE_DIAL_TONE:
                sound_id = R.raw.dial_tone;
                break;

            case TYPE_CALLING:
                sound_id = R.raw.calling;
                break;
        }

        player = MediaPlayer.create(context, sound_id);

        if(player == null) return;

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if(am == null) return;

        // Dial and calling tones always loop, the ringtone loops only with play_silently, and the
        // notification never loops.
        if( (play_silently && type == TYPE_RINGTONE) || type == TYPE_DIAL_TONE || type == TYPE_CALLING) {
            player.setLooping(true);
        }

        try {
            player.setOnPreparedListener(this);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public void release()
    {
        if(player == null) return;
        player.release();
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;

        if(startOnPrepared) mediaPlayer.start();
    }

}
