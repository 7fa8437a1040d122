/*
 * Writes each captured batch to storage as numbered JPEG files, then either starts
 * GenerateBitmapsTask for the next batch or, once exportStep reaches 6, encodes all saved frames
 * with the chosen audio into an MP4 through runFfmpegCommand. The counter playbackIndex lives on
 * the activity and keeps growing across batches, so the file names form one sequence that the
 * encoder's %03d pattern reads.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.BitmapSaver;
import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;

public class SaveImagesTask extends AsyncTask<Void, Void, Void> {
    final VideoFectoryActivity activity;

    public SaveImagesTask(VideoFectoryActivity activity) {
        this.activity = activity;
    }

    protected Void saveImages(Void... params) {
        try {
            // Each frame is saved, recycled and its slot set to null, freeing its memory as soon
            // as it is written; an exception ends the loop and skips the remaining frames.
            for (int i = 0; i < VideoFectoryActivity.pendingFrames.size(); i++) {
                String imageDir = StoragePaths.getImageDir(this.activity);
                String fileName;
                // Names are padded to three digits: 7 gives imagesave007.jpg, 42 gives
                // imagesave042.jpg and 123 gives imagesave123.jpg.
                if (this.activity.playbackIndex <= 9) {
                    fileName = "imagesave00" + this.activity.playbackIndex + ".jpg";
                } else if (this.activity.playbackIndex > 99) {
                    fileName = "imagesave" + this.activity.playbackIndex + ".jpg";
                } else {
                    fileName = "imagesave0" + this.activity.playbackIndex + ".jpg";
                }
                this.activity.playbackIndex++;
                BitmapSaver.saveBitmap(this.activity, (Bitmap) VideoFectoryActivity.pendingFrames.get(i), imageDir, fileName);
                ((Bitmap) VideoFectoryActivity.pendingFrames.get(i)).recycle();
                VideoFectoryActivity.pendingFrames.set(i, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void finishBatch(Void result) {
        super.onPostExecute(result);
        try {
            VideoFectoryActivity.pendingFrames.clear();
            // Below 6 the animation chain is still running, so another capture batch is started
            // and the alt animators paused by the capture task are resumed.
            if (this.activity.exportStep < 6) {
                this.activity.backgroundTask = new GenerateBitmapsTask(this.activity);
                this.activity.backgroundTask.execute();
                this.activity.altImageAnimator.resume();
                this.activity.altTextAnimator.resume();
                // Progress per batch depends on quality: 1.5 at 100, 1.0 at 50, 0.5 at 25, and
                // nothing for other values; the cast truncates, so at 25 the shown value moves
                // every second batch.
                if (VideoFectoryActivity.qualityPercent == 100) {
                    this.activity.progressFraction += 1.5f;
                } else if (VideoFectoryActivity.qualityPercent == 50) {
                    this.activity.progressFraction += 1.0f;
                } else if (VideoFectoryActivity.qualityPercent == 25) {
                    this.activity.progressFraction += 0.5f;
                }
                this.activity.updateSaveProgress((int) this.activity.progressFraction);
                return;
            }
            // All frames are saved: encode them with the audio track into an mp4
            String videoDir = StoragePaths.getVideoFolder(this.activity);
            String videoFileName = StoragePaths.getVideoFilePrefix(this.activity) + System.currentTimeMillis() + ".mp4";
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(videoDir);
            pathBuilder.append(File.separator);
            pathBuilder.append(videoFileName);
            String videoPath = pathBuilder.toString();
            StringBuilder patternBuilder = new StringBuilder();
            patternBuilder.append(StoragePaths.getImageDir(this.activity.appContext));
            patternBuilder.append("/imagesave%03d.jpg");
            String imagePattern = patternBuilder.toString();
            StoragePaths.getImageDir(this.activity.appContext);
            // Frame rate is the final counter divided by 30 in integer arithmetic, so the frames
            // span about 30 seconds: 450 gives 15 fps, and a counter below 30 gives 0.
            int i = this.activity.playbackIndex / 30;
            // Overwrites any existing output, reads the image sequence and AppState.audioPath,
            // encodes H.264 in yuv420p scaled to 720x1280 with the ultrafast preset, and copies
            // the audio unchanged.
            this.activity.runFfmpegCommand(new String[]{"-y", "-framerate", "" + i, "-i", imagePattern, "-i", AppState.audioPath, "-vcodec", "libx264", "-pix_fmt", "yuv420p", "-vf", "scale=720:1280", "-preset", "ultrafast", "-c:a", "copy", videoPath}, videoPath);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveImages(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishBatch(result);
    }
}
