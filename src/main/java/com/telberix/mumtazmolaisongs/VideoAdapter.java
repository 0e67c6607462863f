/*
 * Shows VideoModel items as RecyclerView rows with a title and a Picasso-loaded image, and hands
 * the tapped VideoModel itself to a listener. bind stores the item as the row view's tag, and
 * onClick reads that tag back, so the callback gets whatever was last bound to the recycled row.
 * setDataList swaps the whole list and rebinds every row, and setOnItemClickListener can replace
 * the listener at any time.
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

import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private Context context;
    private List<VideoModel> dataList;
    private OnItemClickListener onItemClickListener;

    /**
     * The new list must be non-null, since getItemCount calls size() on it; notifyDataSetChanged
     * makes RecyclerView rebind all visible rows.
     */
    public void setDataList(List<VideoModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public VideoAdapter(Context context, List<VideoModel> dataList, OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.onItemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row while keeping the
        // parent's layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoModel item = dataList.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Unlike a position-based callback, this passes the model, so the receiver does not need the
     * list.
     */
    public interface OnItemClickListener {
        void onItemClick(VideoModel item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleTextView;
        private ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            image = itemView.findViewById(R.id.image);
            // A tap on the title or row background does not reach onClick; only the image triggers
            // the callback.
            image.setOnClickListener(this); // Set the OnClickListener directly on the image view
        }

        public void bind(VideoModel item) {
            titleTextView.setText(item.getCategoryName());
            Picasso.get().load(item.getCategoryImage()).into(image);
            // Overwritten on every bind, so after recycling the handler reads the current row's
            // item.
            itemView.setTag(item); // Set the tag to the VideoModel item
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.image) { // Check if the click originated from the image view
                // Reading the tag at tap time, instead of capturing the item, keeps one handler
                // valid across rebinds.
                VideoModel clickedItem = (VideoModel) itemView.getTag();
                // With no listener set (null given to the constructor or setter), taps are
                // ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(clickedItem);
                }
            }
        }
    }
}
