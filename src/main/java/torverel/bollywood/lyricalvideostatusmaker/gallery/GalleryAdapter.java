/*
 * Shows image paths as photo cards, each with a remove button. RecyclerView calls
 * onCreateViewHolder, which inflates a card_photo view into a GalleryViewHolder, and
 * onBindViewHolder, which loads the image with Glide and attaches a GalleryDeleteListener holding
 * that row's path and position. Those listeners remove entries from imagePaths directly, and
 * lastClickTime is the debounce stamp they all read and write.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.util.ArrayList;

import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;

public class GalleryAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Time of the last accepted remove tap, in SystemClock.elapsedRealtime milliseconds, shared by
     * every row's delete listener.
     */
    long lastClickTime = 0;
    ArrayList imagePaths = new ArrayList();

    public GalleryAdapter(Context context, ArrayList imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    public GalleryViewHolder inflateCardHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_photo, viewGroup, false);
        return new GalleryViewHolder(this, view);
    }

    public void setImagePaths(ArrayList imagePaths) {
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }

    /**
     * The listener keeps the position as it was at bind time, so a row gets a new position only
     * when it is bound again.
     */
    public void bindImage(GalleryViewHolder galleryViewHolder, int position) {
        String path = (String) this.imagePaths.get(position);
        Glide.with(this.context).load(path).into(galleryViewHolder.categoryIcon);
        galleryViewHolder.removeIcon.setOnClickListener(new GalleryDeleteListener(this, path, position));


        LayoutScaler.setSize(this.context, galleryViewHolder.mainLayout, 252, 304);
        LayoutScaler.setSize(this.context, galleryViewHolder.categoryIcon, 202, 202);
        LayoutScaler.setSize(this.context, galleryViewHolder.removeIcon, 54, 54);
        LayoutScaler.setMargins(this.context, galleryViewHolder.removeIcon, 0, 50, 50, 0);
    }

    @Override
    public int getItemCount() {
        return this.imagePaths.size();
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindImage((GalleryViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateCardHolder(viewGroup, i);
    }
}
