/*
 * Binds the photo grid used by GalleryActivity and GridActivity. Each cell loads its path with
 * Glide and shows the selected overlay according to AppState.selectedImages. Taps become positions
 * handed to the RVClickListener given at construction, and that listener decides between toggling
 * a pick and returning a result.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.util.ArrayList;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVClickListener;

/**
 * Photo grid cells. The selected overlay is shown when the path is in AppState.selectedImages.
 * Paths are compared with equals, so duplicate paths share one state.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
    Context context;
    public RVClickListener listener;
    ArrayList photos = new ArrayList();

    public PhotoAdapter(Context context, ArrayList photos, RVClickListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells have no click handler yet; onBindViewHolder attaches one to the image view.
        return new PhotoViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.card_gallery, parent, false));
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        String photo = (String) photos.get(position);
        // Glide loads on every bind, so a recycled cell's image is replaced with the new path.
        Glide.with(context).load(photo).into(holder.iconView);

        // Both overlay views are set on every bind in both branches, so a recycled cell never
        // keeps another photo's selection.
        if (AppState.selectedImages.contains(photo)) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.selectedView.setVisibility(View.GONE);
        }
        LayoutScaler.setCornerRadius(context, holder.card, 2);
        // A new listener is attached on each bind, and the position it reports is read from the
        // holder at tap time.
        holder.iconView.setOnClickListener(new PhotoClickListener(this, holder));
    }

    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Size of the list passed in, which FolderItemClickListener and GridActivity also index from
     * their click handlers.
     */
    public int getItemCount() {
        return photos.size();
    }
}
