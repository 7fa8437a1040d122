/*
 * When the media player finishes the track, this listener sets the fragment's play/pause icon to
 * its selected state.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final SongFragment songFragment;

    PlaybackCompletionListener(SongFragment songFragment) {
        this.songFragment = songFragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.songFragment.playPauseIcon.setSelected(true);
    }
}
