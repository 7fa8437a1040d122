/*
 * Moves the preview seek bar to the player's position as a 0–100 percentage, then reposts itself
 * 20 ms later, so it keeps running until it is removed from progressHandler.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

class SongProgressRunnable implements Runnable {
    final SongFragment fragment;

    SongProgressRunnable(SongFragment songFragment) {
        this.fragment = songFragment;
    }

    @Override
    public void run() {
        this.fragment.seekBar.setProgress(this.fragment.millisToPercent((long) this.fragment.mediaPlayer.getCurrentPosition(), (long) this.fragment.mediaPlayer.getDuration()));
        this.fragment.progressHandler.postDelayed(this, 20);
    }
}
