package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Video from a parcel for Video.CREATOR.
 */
class VideoCreator implements Parcelable.Creator<Video> {

    @Override
    public Video createFromParcel(Parcel parcel) {
        // Video must read its fields from the parcel in the same order it writes them.
        return new Video(parcel);
    }

    @Override
    public Video[] newArray(int size) {
        return new Video[size];
    }
}
