/*
 * Handles the result of loading the FFmpeg binary for VideoFectoryActivity by logging it under one
 * tag: an error line on failure and a debug line on success. No activity state changes here.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

class FfmpegLoadListener extends LoadBinaryResponseHandler {
    final VideoFectoryActivity videoFactoryActivity;

    FfmpegLoadListener(VideoFectoryActivity videoFactoryActivity) {
        this.videoFactoryActivity = videoFactoryActivity;
    }

    @Override
    public void onFailure() {
        Log.e("_SelectedVideoOnEdit ", "FFmpeg loading failed");
    }


    @Override
    public void onSuccess() {
        super.onSuccess();
        Log.d("_SelectedVideoOnEdit ", "FFmpeg load suuccesfully");
    }
}
