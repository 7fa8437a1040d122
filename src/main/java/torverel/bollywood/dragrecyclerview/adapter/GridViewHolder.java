/*
 * View holder for one grid cell. It looks up the image, edit icon and root layout views once at
 * creation and keeps the adapter so each bind can start an image load.
 */
package torverel.bollywood.dragrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvinvideo.lyricallystatusvideomaker.R;

class GridViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView;
    ImageView editView;
    RelativeLayout rootLayout;
    final GridAdapter adapter;

    GridViewHolder(GridAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        imageView = (ImageView) itemView.findViewById(R.id.imageView);
        editView = (ImageView) itemView.findViewById(R.id.imageEdit);
        rootLayout = (RelativeLayout)itemView.findViewById(R.id.rrMain);

    }

    void loadImage(String path){
        // Each call starts a new background task, and the image is set on the main thread when
        // that task finishes.
        new ImageLoadTask(adapter,imageView,path).execute();
    }
}
