/*
 * Rewinds the beep player to the start when playback completes, so the next start() plays the
 * whole sound again.
 */
package cn.caltelio.lib.scan;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    BeepCompletionListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
