package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.k;

/**
 * Logs the result of loading the FFmpeg binary for VideoFectoryActivity; neither outcome changes
 * any state.
 */
class FfmpegLoadListener extends k {
    final VideoFectoryActivity videoFactoryActivity;

    FfmpegLoadListener(VideoFectoryActivity videoFectoryActivity2) {
        this.videoFactoryActivity = videoFectoryActivity2;
    }

    @Override
    public void c() {
        Log.e("_SelectedVideoOnEdit ", "FFmpeg loading failed");
    }


    @Override
    public void d() {
        // Calls the base handler before logging.
        super.d();
        Log.d("_SelectedVideoOnEdit ", "FFmpeg load suuccesfully");
    }
}
