/*
 * parseSongs builds each entry with the six-argument constructor. It gives fileName the sound
 * file's base name without extension and gives both path and soundFile the full sound file string.
 * The Parcel constructor and writeToParcel handle the fields in one shared order, and CREATOR is
 * the static field Android looks up to rebuild instances.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Song entry parsed from the song list JSON. Every field goes into a parcel.
 */
public class Video implements Parcelable {
    public static final Creator CREATOR = new VideoCreator();
    private String artist;
    private boolean downloaded;
    /**
     * Base name used to find the lyrics file: for a sound file "a/mp3/tum.mp3", parseSongs stores
     * "tum".
     */
    private String fileName;
    private String path;
    private String soundFile;
    private String soundName;

    public Video() {
    }

    protected Video(Parcel parcel) {
        this.fileName = parcel.readString();
        this.path = parcel.readString();
        this.artist = parcel.readString();
        // Read in the order writeToParcel writes them.
        this.downloaded = parcel.readByte() != (byte) 0;
        this.soundFile = parcel.readString();
        this.soundName = parcel.readString();
    }

    /**
     * Leaves soundFile and soundName null, which writeToParcel writes as null strings.
     */
    public Video(String fileName, String path, String artist, boolean downloaded) {
        this.fileName = fileName;
        this.path = path;
        this.artist = artist;
        this.downloaded = downloaded;
    }

    public Video(String fileName, String path, String artist, boolean downloaded, String soundFile, String soundName) {
        this.fileName = fileName;
        this.path = path;
        this.artist = artist;
        this.downloaded = downloaded;
        this.soundFile = soundFile;
        this.soundName = soundName;
    }

    public String getSoundName() {
        return this.soundName;
    }

    public String getSoundFile() {
        return this.soundFile;
    }


    public String getFileName() {
        return this.fileName;
    }

    public String getPath() {
        return this.path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getArtist() {
        return this.artist;
    }

    public boolean isDownloaded() {
        return this.downloaded;
    }

    /**
     * A new field must be written here and read at the same step in the Parcel constructor; the
     * boolean travels as byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.fileName);
        parcel.writeString(this.path);
        parcel.writeString(this.artist);
        parcel.writeByte(this.downloaded ? (byte) 1 : (byte) 0);
        parcel.writeString(this.soundFile);
        parcel.writeString(this.soundName);
    }
}
