/*
 * Turns a list of VideoModel into rows built from item_video. Each row shows the model's
 * categoryName as its title and its categoryImage, loaded by Glide, as the thumbnail. The list
 * reference is held, not copied, and setDataList swaps it and redraws every row. Tapping a row
 * passes that row's model to the OnItemClickListener given at construction.
 */
package com.telberix.mumtazmolaisongs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class AllvideoAdapter extends RecyclerView.Adapter<AllvideoAdapter.ViewHolder> {
    private Context context;
    private List<VideoModel> dataList;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(VideoModel video);
    }

    public AllvideoAdapter(Context context, List<VideoModel> dataList, OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoModel videoModel = dataList.get(position);
        holder.bind(videoModel, listener);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * notifyDataSetChanged redraws all rows, which suits replacing the whole list at once.
     */
    public void setDataList(List<VideoModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private ImageView thumbnailImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnailImageView = itemView.findViewById(R.id.image);
            titleTextView = itemView.findViewById(R.id.titleTextView);
        }

        public void bind(final VideoModel videoModel, final OnItemClickListener listener) {
            titleTextView.setText(videoModel.getCategoryName());

            // Glide is bound to the row view, and loading into the same ImageView replaces any
            // load still pending from that view's earlier position, so a recycled row does not end
            // up with an old thumbnail.
            Glide.with(itemView)
                    .load(videoModel.getCategoryImage())
                    .into(thumbnailImageView);
            // The click listener is set anew on every bind so a recycled row reports the model it
            // shows now, not the one it first held.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(videoModel);
                }
            });
        }

    }
}
