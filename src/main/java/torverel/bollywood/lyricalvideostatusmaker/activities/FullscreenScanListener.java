/*
 * Serves as the completion callback of a media scan; the scanned path and its content URI, which
 * the scanner reports, are neither kept nor acted on.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Does nothing once the media scan completes.
 */
class FullscreenScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final Context context;

    FullscreenScanListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
