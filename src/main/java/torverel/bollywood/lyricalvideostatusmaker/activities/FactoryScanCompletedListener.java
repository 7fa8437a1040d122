/*
 * Media scanner callback for the saved video. It holds the encode listener that created it and
 * does nothing when the scan completes.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

class FactoryScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final FactoryEncodeListener owner;

    FactoryScanCompletedListener(FactoryEncodeListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
