/*
 * Holds a folder name and its list of image paths; setPhotos stores the given list itself, so
 * changes made through getPhotos alter the folder.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import java.util.ArrayList;

public class ImageFolder {
    ArrayList photos;
    String name;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotos(ArrayList photos) {
        this.photos = photos;
    }

    public ArrayList getPhotos() {
        return this.photos;
    }
}
