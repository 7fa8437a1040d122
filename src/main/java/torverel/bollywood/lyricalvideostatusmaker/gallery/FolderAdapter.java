/*
 * Fills the two-column folder grid. Each card shows the first photo of an ImageFolder, its name
 * and its photo count, and a tap goes on as a position to the RVClickListener given at
 * construction. The adapter keeps the list it is given, so it sees GalleryActivity's static
 * folders with ALL at index 0.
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
import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVClickListener;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FolderAdapter extends RecyclerView.Adapter<FolderViewHolder> {
    Context context;
    ArrayList folders = new ArrayList();
    public RVClickListener listener;

    public FolderAdapter(Context context, ArrayList folders, RVClickListener listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_folder, parent, false);
        final FolderViewHolder viewHolder = new FolderViewHolder(this, view);
        // Each new card gets one click listener tied to its holder; the position is read at tap
        // time, so recycled cards report the folder they currently show.
        view.setOnClickListener(new FolderClickListener(this, viewHolder));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        // Any failure while binding is swallowed. A folder with no photo, such as ALL on a device
        // without images, loads null, which clears the icon left by a recycled card.
        try {
            LayoutScaler.setSize(context, holder.card, 420, 380);
            LayoutScaler.setSize(context, holder.rootLayout, 458, 418);
            ArrayList photos = ((ImageFolder) folders.get(position)).getPhotos();
            // Photos are stored in datetaken-descending order, so index 0 is the newest image of
            // the folder.
            Glide.with(context).load(photos.isEmpty() ? null : (String) photos.get(0)).into(holder.iconView);
            holder.nameView.setText(((ImageFolder) folders.get(position)).getName());
            // A folder with 12 paths shows "12"; the empty-string concatenation turns the int into
            // a String, because setText(int) would treat it as a resource id.
            holder.countView.setText("" + ((ImageFolder) folders.get(position)).getPhotos().size());
            LayoutScaler.setPadding(context, holder.rootLayout, 19);
        } catch (Exception e) {
        }
    }

    // There is one view type; the override only defers to the base class.
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public int getItemCount() {
        return folders.size();
    }
}
