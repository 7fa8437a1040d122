/*
 * Dialog button handler that closes the dialog and then finishes the hosting activity, leaving the
 * screen.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final SongFragment songFragment;

    FinishOnClickListener(SongFragment songFragment) {
        this.songFragment = songFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.songFragment.getActivity().finish();
    }
}
