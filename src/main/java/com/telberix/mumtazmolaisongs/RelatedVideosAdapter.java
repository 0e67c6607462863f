/*
 * Shows RelatedVideoModel items as RecyclerView rows built from item_video, with the category name
 * as title and the category image loaded by Picasso. Views are inflated and wired to a click
 * handler once in onCreateViewHolder, then refilled per position in onBindViewHolder. On a tap the
 * listener gets only the row's current position, so it must index the same list to find the video.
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

public class RelatedVideosAdapter extends RecyclerView.Adapter<RelatedVideosAdapter.RelatedVideoViewHolder> {
    /**
     * Source of every row; getItemCount returns its size, and rows are bound by index into it.
     */
    private List<RelatedVideoModel> relatedVideoList;
    private OnItemClickListener mListener;

    /**
     * Row taps from this adapter arrive through onItemClick(int) with the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onItemClick(RelatedVideoModel selectedVideo);
    }

    public RelatedVideosAdapter(VideoplayersActivity videoplayersActivity, List<RelatedVideoModel> relatedVideoList, OnItemClickListener listener) {
        this.relatedVideoList = relatedVideoList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RelatedVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies its layout params without adding the
        // view twice.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video, parent, false);
        return new RelatedVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelatedVideoViewHolder holder, int position) {
        RelatedVideoModel video = relatedVideoList.get(position);
        holder.bind(video);
    }

    @Override
    public int getItemCount() {
        return relatedVideoList.size();
    }

    public class RelatedVideoViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private ImageView image;

        public RelatedVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            image = itemView.findViewById(R.id.image);

            // Because position is looked up inside the lambda, a holder reused for another row
            // reports the new row, not the one it was created for.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A tap during removal or before layout gives NO_POSITION (-1) and is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            });
        }

        public void bind(RelatedVideoModel video) {
            titleTextView.setText(video.getCategoryName());
            // The image fetch runs in the background and cancels any earlier request on this
            // ImageView.
            Picasso.get().load(video.getCategoryImage()).into(image);
        }
    }
}
