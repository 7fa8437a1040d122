/*
 * Shows a grid or list of category thumbnails, one per Video, loading each image from the Video's
 * path with Glide. Exactly one position, selectedPosition, loads a variant of the image from a
 * "press" folder next to the original instead. Each created row gets a CategoryClickListener that
 * passes the tapped position to the RVClickListener given in the constructor. Calling
 * setSelectedPosition rebinds every row, which moves the highlighted image.
 */
package torverel.bollywood.lyricalvideostatusmaker.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.util.ArrayList;

import torverel.bollywood.lyricalvideostatusmaker.onlinesongs.Video;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVClickListener;

public class CategoryAdapter extends RecyclerView.Adapter {
    Context context;
    RVClickListener listener;
    /**
     * Starts at 0, so the first item shows its press image until another position is set.
     */
    private int selectedPosition;
    /**
     * Raw list; bindHolder casts each element to Video, so any other element type throws
     * ClassCastException.
     */
    private ArrayList videos;

    public CategoryAdapter(Context context, ArrayList videos, RVClickListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    public CategoryViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_category, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(this, view);
        view.setOnClickListener(new CategoryClickListener(this, holder));
        return holder;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind is needed so the previously selected row returns to its normal image.
        notifyDataSetChanged();
    }

    public void bindHolder(CategoryViewHolder holder, int position) {
        String _videoPath = ((Video) this.videos.get(position)).getPath();
        String pressPath;
        if (position == this.selectedPosition) {
            // The selected item shows the image from the "press" folder next to the original
            int index = _videoPath.lastIndexOf('/');
            pressPath = TextUtils.concat(_videoPath.substring(0, index), "/press/", _videoPath.substring(index + 1)).toString();
            Glide.with(this.context).load(pressPath).into(holder.thumbnail);
            // Returning here skips the normal image load below.
            return;
        }
        Glide.with(this.context).load(_videoPath).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position gets its own view type, so a recycled view is reused only for the same
        // position.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((CategoryViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
