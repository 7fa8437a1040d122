/*
 * Handles the ffmpeg callbacks for one save to outputPath. onStart sets isCancelled. onProgress
 * reads the elapsed seconds from each output line and moves progressFraction toward 100, showing
 * at most 99. onSuccess sets progress to 100 while audioDisabled is false, has the media scanner
 * index the MP4, and closes the saving dialog. It then either posts a notification or opens
 * FullscreenActivity on the new file. onFailure closes the dialog and shows a toast.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;

class FactoryEncodeListener extends ExecuteBinaryResponseHandler {
    final VideoFectoryActivity activity;
    private final String outputPath;

    FactoryEncodeListener(VideoFectoryActivity activity, String outputPath) {
        super();
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void onSuccess(String output) {
        // While audioDisabled is still false, the progress is pushed to 100 once.
        if (!VideoFectoryActivity.audioDisabled) {
            this.activity.updateSaveProgress(100);
        }
        // Adds the finished MP4 to the media store; the completion callback passed here does
        // nothing.
        MediaScannerConnection.scanFile(this.activity.getApplicationContext(), new String[]{this.outputPath}, new String[]{"video/mp4"}, new FactoryScanCompletedListener(this));
        this.activity.savingDialog.dismiss();
        // onStart sets isCancelled to true, so after a start this choice rests on hasSaveError.
        // When that flag is set, the user gets a notification that opens the player; otherwise the
        // player opens directly.
        if (this.activity.hasSaveError && this.activity.isCancelled) {
            Intent intent = new Intent(this.activity.appContext, FullscreenActivity.class);
            intent.putExtra("path", this.outputPath);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "edit");
            this.activity.showNotification(this.activity, StoragePaths.appName(this.activity), "Your video has been created successfully.", intent);
            return;
        }
        // The direct path starts FullscreenActivity right away, with the same path and "edit"
        // extras but without the task flags.
        Intent intent2 = new Intent(this.activity.appContext, FullscreenActivity.class);
        intent2.putExtra("path", this.outputPath);
        intent2.putExtra("from", "edit");
        this.activity.appContext.startActivity(intent2);
    }

    @Override
    public void onStart() {
        this.activity.isCancelled = true;
    }

    @Override
    public void onProgress(String line) {
        Log.d("per", line);
        try {
            if (line.contains("time=00:00:")) {
                // The four characters after the prefix are read as seconds, and the remaining gap
                // to 100 shrinks by that share of 30. Example: at 0 with "time=00:00:12.34",
                // "12.3" gives 0 + 100*12.3/30 = 41. A following "15.00" gives 41 + 59*15/30 =
                // 70.5, shown as 70.
                this.activity.progressFraction += (100.0f - this.activity.progressFraction) * Float.parseFloat(line.substring(line.lastIndexOf("time=00:00:") + 11, line.lastIndexOf("time=00:00:") + 15)) / 30.0f;
                // The shown value stops at 99, so in this listener only onSuccess ever reports
                // 100.
                if (this.activity.progressFraction > 99.0f) {
                    this.activity.updateSaveProgress(99);
                } else {
                    this.activity.updateSaveProgress((int) this.activity.progressFraction);
                }
            }
        } catch (Exception e) {
            // A line too short for those four characters, or one that is not a number, is skipped,
            // and progress stays as it was.
            e.getMessage();
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure(String output) {
        Log.d("Fail", " command : ffmpeg " + output);
        // A failed or refused run ends the save: the saving dialog closes and the user is told.
        this.activity.savingDialog.dismiss();
        Toast.makeText(this.activity.appContext, "Your video could not be created.", Toast.LENGTH_SHORT).show();
    }
}
