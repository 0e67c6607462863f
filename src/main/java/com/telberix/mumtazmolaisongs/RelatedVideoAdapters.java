/*
 * Displays a list of RelatedVideosModel items in a RecyclerView, one row per item, each row
 * showing a title and a Picasso-loaded image. onCreateViewHolder inflates the row and attaches its
 * click handler once, and onBindViewHolder fills it from the model at that position. A tap reports
 * the row's current adapter position to the listener, which must look the item up itself.
 */
package com.telberix.mumtazmolaisongs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RelatedVideoAdapters extends RecyclerView.Adapter<RelatedVideoAdapters.RelatedVideoViewHolder> {
    /**
     * Rows are read from this list in index order, and its size is the item count.
     */
    private List<RelatedVideosModel> relatedVideosList;
    private OnItemClickListener mListener;

    /**
     * The adapter's own tap handler only ever calls the int overload, passing the adapter
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onItemClick(RelatedVideosModel selectedVideo);
    }

    public RelatedVideoAdapters(PlayerActivity playerActivity, List<RelatedVideosModel> relatedVideosList, OnItemClickListener listener) {
        this.relatedVideosList = relatedVideosList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RelatedVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself but the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video, parent, false);
        return new RelatedVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelatedVideoViewHolder holder, int position) {
        RelatedVideosModel video = relatedVideosList.get(position);
        holder.bind(video);
    }

    @Override
    public int getItemCount() {
        return relatedVideosList.size();
    }

    public class RelatedVideoViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private ImageView image;

        public RelatedVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            image = itemView.findViewById(R.id.image);

            // The handler is set once per holder, not in bind, so recycled rows keep a single
            // listener; the position is read at tap time.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION (-1) means the row is being removed or a layout is pending, so such
                // taps are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            });
        }

        public void bind(RelatedVideosModel video) {
            titleTextView.setText(video.getCategoryName());
            // Picasso loads asynchronously and replaces any earlier request for the same
            // ImageView, so a recycled row does not show a stale image.
            Picasso.get().load(video.getCategoryImage()).into(image);
        }
    }
}
