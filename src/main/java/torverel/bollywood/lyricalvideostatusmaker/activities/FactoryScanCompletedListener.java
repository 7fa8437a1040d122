package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * This listener does nothing once the media scan completes.
 */
class FactoryScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final FactoryEncodeListener owner;

    FactoryScanCompletedListener(FactoryEncodeListener factoryencodelistener) {
        super();
        this.owner = factoryencodelistener;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }
}
