/*
 * Captures a batch of frames for the alt-style export and hands it to SaveImagesTask.
 * doInBackground fills the static pendingFrames list with up to ten snapshots of altEditFrame, and
 * onPostExecute pauses the alt animators and starts the save task, which starts a new instance of
 * this task while exportStep is below 6.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

class GenerateBitmapsTask extends AsyncTask<String, String, String> {
    final VideoFectoryActivity activity;

    GenerateBitmapsTask(VideoFectoryActivity activity) {
        this.activity = activity;
    }

    protected String generateBitmaps(String... params) {
        VideoFectoryActivity.pendingFrames.clear();
        for (int i = 0; i < 10; i++) {
            try {
                // exportStep is read on every pass, so once the animation chain brings it to 6 the
                // rest of the batch is skipped; a capture that throws or returns null adds
                // nothing, leaving fewer than ten frames.
                if (this.activity.exportStep < 6) {
                    Bitmap captureView = this.activity.captureView(this.activity.altEditFrame);
                    if (captureView != null) {
                        VideoFectoryActivity.pendingFrames.add(captureView);
                    }
                }
            } catch (Exception e) {
                Log.e("Bitmap :", "Fail " + e.toString());
            }
        }
        return null;
    }

    protected void startSaving(String result) {
        // Retries until the save task has been started
        while (true) {
            try {
                // SaveImagesTask resumes both animators when it starts the next batch.
                if (this.activity.altImageAnimator != null && this.activity.altTextAnimator != null) {
                    this.activity.altImageAnimator.pause();
                    this.activity.altTextAnimator.pause();
                }
                this.activity.renderTask = new SaveImagesTask(this.activity);
                this.activity.renderTask.execute(new Void[0]);
                super.onPostExecute(result);
                return;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        return generateBitmaps(params);
    }

    @Override
    protected void onPostExecute(String result) {
        startSaving(result);
    }
}
