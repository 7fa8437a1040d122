/*
 * Shows video cards in a RecyclerView, each with a thumbnail, a title, a size label and a play
 * icon, all filled in bindHolder from one Video element. Downloaded videos first have a thumbnail
 * image loaded from a path built from the video path. They then get a frame taken straight from
 * the video file. For other videos the frame is set first, and then Glide loads the video path
 * into the same view. Every bind also resizes the card parts through LayoutScaler, and taps go
 * through VideoClickListener to the RVClickListener.
 */
package torverel.bollywood.lyricalvideostatusmaker.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.util.ArrayList;
import java.util.HashMap;

import torverel.bollywood.lyricalvideostatusmaker.onlinesongs.Video;
import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.DisplayHelper;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.FileHelper;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVClickListener;

public class VideoAdapter extends RecyclerView.Adapter {
    /**
     * Shared by all rows; it holds only the frame extracted during the most recent bind.
     */
    Bitmap frame;
    private Context context;
    RVClickListener listener;
    private ArrayList videos;

    public VideoAdapter(Context context, ArrayList home, RVClickListener listener) {
        this.context = context;
        this.videos = home;
        this.listener = listener;
    }

    /**
     * Opens the file with MediaMetadataRetriever, grabs the frame nearest the start and releases
     * the retriever in finally on success and failure alike. Any Exception is rethrown as a plain
     * Throwable carrying its message. The result can be null when no frame can be read.
     */
    public static Bitmap extractVideoFrame(String videoPath) throws Throwable {
        Bitmap frameAtTime;
        MediaMetadataRetriever m = null;
        try {
            m = new MediaMetadataRetriever();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The overload taking a map is given an empty header map.
                m.setDataSource(videoPath, new HashMap());
            } else {
                m.setDataSource(videoPath);
            }
            // Time is in microseconds, so this asks for the frame closest to 1 µs.
            frameAtTime = m.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + exception.getMessage());
        } finally {
            if (m != null) {
                m.release();
            }
        }
        return frameAtTime;
    }

    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_video, parent, false);
        VideoViewHolder holder = new VideoViewHolder(this, view);
        view.setOnClickListener(new VideoClickListener(this, holder));
        return holder;
    }

    public void bindHolder(VideoViewHolder holder, int position) {
        // The artist field supplies the size text: a megabyte string for downloaded videos, a byte
        // count for others.
        String _videoPath = ((Video) this.videos.get(position)).getPath();
        String _videoName = ((Video) this.videos.get(position)).getFileName();
        String _videoSize = ((Video) this.videos.get(position)).getArtist();
        boolean isLive = ((Video) this.videos.get(position)).isDownloaded();
        Log.d("RESPONE_Video_path", _videoPath);
        if (isLive) {
            String _pakageName = "" + this.context.getPackageName();
            String realPacke = this.context.getPackageName();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The thumbnail lives in the "thumbs" folder with a .mkv extension
            Glide.with(this.context).load(_videoPath.replace(_pakageName, realPacke + "/thumbs").replace(".mp4", ".mkv")).into(holder.thumbnail);
            holder.titleText.setText(_videoName);
            // Glide and this call both set an image on the same view; the image applied last is
            // the one shown.
            try {
                this.frame = extractVideoFrame(_videoPath);
                holder.thumbnail.setImageBitmap(this.frame);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Keeps the first four characters, so "12.3456" becomes "12.3 mb" while "8" stays "8
            // mb".
            if (_videoSize.length() > 4) {
                holder.sizeText.setText(_videoSize.substring(0, 4) + " mb");
            } else {
                holder.sizeText.setText(_videoSize + " mb");
            }
        } else {
            Log.i("THUMB", "Path file name :" + _videoPath);
            try {
                this.frame = extractVideoFrame(_videoPath);
                holder.thumbnail.setImageBitmap(this.frame);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
            Glide.with(this.context).load(_videoPath).into(holder.thumbnail);
            holder.titleText.setText(FileHelper.getFileName(_videoPath));
            // Here the artist value must parse as a long, otherwise Long.parseLong throws
            // NumberFormatException.
            holder.sizeText.setText(FileHelper.formatFileSize(Long.parseLong(_videoSize)));
        }
        Log.d("HEIGGGTT 1", "" + DisplayHelper.getDisplayHeight(this.context));
        // Only logged: heights under 1910 are divided by 1.8 and larger ones by 2.5, so 1280 gives
        // 711 and 2340 gives 936.
        Log.d("HEIGGGTT 2", "" + (DisplayHelper.getDisplayHeight(this.context) < 1910 ? (int) (((double) DisplayHelper.getDisplayHeight(this.context)) / 1.8d) : (int) (((double) DisplayHelper.getDisplayHeight(this.context)) / 2.5d)));
        // The outer card is set 2 units larger than the inner card in each dimension.
        LayoutScaler.setSize(this.context, holder.secondCard, 502, 653);
        LayoutScaler.setSize(this.context, holder.card, 500, 651);
        LayoutScaler.setHeight(this.context, holder.bottomLayout, 80);
        LayoutScaler.setSize(this.context, holder.playIcon, 28, 32);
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
        // Each position gets its own view type, so holders are reused only for the same position.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((VideoViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
