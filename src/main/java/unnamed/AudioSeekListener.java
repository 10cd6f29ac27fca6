/*
 * Reports MediaPlayer seek completion to the host's message channel as an "audio.onSeekComplete"
 * event with an empty argument map.
 */
package unnamed;

import android.media.MediaPlayer;

import java.util.HashMap;

public final class AudioSeekListener implements MediaPlayer.OnSeekCompleteListener {
    public final AudioPlayerHost player;

    public AudioSeekListener(final AudioPlayerHost player) {
        this.player = player;
    }

    @Override
    public final void onSeekComplete(final MediaPlayer mediaPlayer) {
        this.player.messageChannel.emit("audio.onSeekComplete", new HashMap());
    }
}
