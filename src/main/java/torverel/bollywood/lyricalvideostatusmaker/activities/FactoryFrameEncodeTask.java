package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.github.florent37.viewanimator.AnimationListener;

import java.io.File;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.BitmapSaver;
import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;

/**
 * This is one step in the frame capture chain. It snapshots editFrame into a bitmap and then
 * starts the next step. The step numbered 5 also writes out every queued frame and launches the
 * encode.
 */
class FactoryFrameEncodeTask implements AnimationListener.Stop {
    final VideoFectoryActivity activity;
    private final int stage;

    FactoryFrameEncodeTask(VideoFectoryActivity activity, int stage) {
        this.activity = activity;
        this.stage = stage;
    }

    @Override
    public void onStop() {
        // The bitmap must match editFrame's current size, so a view that has not been laid out
        // yet, with zero width or height, cannot be captured here.
        Bitmap bitmap = Bitmap.createBitmap(this.activity.editFrame.getWidth(), this.activity.editFrame.getHeight(), Bitmap.Config.ARGB_8888);
        this.activity.editFrame.draw(new Canvas(bitmap));
        if (bitmap != null) {
            VideoFectoryActivity.pendingFrames.add(bitmap);
        }
        this.activity.progressCounter++;
        // Only stage 5 flushes the queue. Earlier stages just add frames to it.
        if (this.stage == 5) {
            for (int i = 0; i < VideoFectoryActivity.pendingFrames.size(); i++) {
                String imageFolder = StoragePaths.getImageFolder(this.activity);
                // Frame numbers are zero-padded to three digits to match the imagesave%03d.jpg input pattern
                String fileName = this.activity.playbackIndex <= 9 ? new StringBuilder().append("imagesave00").append(this.activity.playbackIndex).append(".jpg").toString() : this.activity.playbackIndex <= 99 ? new StringBuilder().append("imagesave0").append(this.activity.playbackIndex).append(".jpg").toString() : new StringBuilder().append("imagesave").append(this.activity.playbackIndex).append(".jpg").toString();
                // playbackIndex keeps counting across flushes, so file names keep going up and
                // never overwrite earlier frames. For example, index 7 gives imagesave007.jpg and
                // index 42 gives imagesave042.jpg.
                this.activity.playbackIndex++;
                BitmapSaver.saveBitmap(this.activity, (Bitmap) VideoFectoryActivity.pendingFrames.get(i), imageFolder, fileName);
                ((Bitmap) VideoFectoryActivity.pendingFrames.get(i)).recycle();
                // Each slot is nulled once its bitmap is saved and recycled, so that recycled
                // bitmap is never reached through the list again.
                VideoFectoryActivity.pendingFrames.set(i, null);
            }
            String videoFolder = StoragePaths.getVideoFolder(this.activity);
            String videoFileName = new StringBuilder().append(this.activity.videoName).append(".mp4").toString();
            String videoPath = videoFolder + File.separator + videoFileName;
            String framePattern = StoragePaths.getImageFolder(this.activity.appContext) + "/imagesave%03d.jpg";
            StoragePaths.getImageFolder(this.activity.appContext);
            // "-r 1/5" reads each input image as five seconds of video, and "-r 2" sets the output
            // frame rate. "-c:a copy" passes the audio from AppState.audioPath through without
            // re-encoding it, and "-y" overwrites an existing file with the same name.
            this.activity.runFfmpegCommand(new String[]{"-y", "-r", "1/5", "-i", framePattern, "-i", AppState.audioPath, "-vcodec", "libx264", "-pix_fmt", "yuv420p", "-vf", "scale=720:1280", "-r", "2", "-preset", "ultrafast", "-c:a", "copy", videoPath}, videoPath);
        }
        // The next step is always scheduled, including after stage 5.
        this.activity.showFadeLyrics(this.stage + 1);
    }
}
