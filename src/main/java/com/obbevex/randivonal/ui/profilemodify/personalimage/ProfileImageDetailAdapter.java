/*
 * RecyclerView adapter that shows images from a map keyed by 1-based position and loads each URL
 * with Picasso. It shows an overlay on the row whose key matches selectedPosition. A tap on an
 * image reports the row's 0-based adapter position to a listener set by the owner.
 */
package com.obbevex.randivonal.ui.profilemodify.personalimage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.SquareImageView;

import java.util.HashMap;

public class ProfileImageDetailAdapter extends RecyclerView.Adapter<ProfileImageDetailAdapter.ViewHolder> {
    private    HashMap<Integer, String> data;
    private    OnItemClickListener    itemClickListener;
    /**
     * Compared against the 1-based keys; -1 marks no selection, and the field is public so the
     * owner sets it directly.
     */
    public int selectedPosition;

    public ProfileImageDetailAdapter(HashMap<Integer, String> data) {
        this.data = data;
    }

    public void setData(HashMap<Integer, String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(null != data) {
            // Row 0 reads key 1 and row 2 reads key 3.
            String url = data.get(position + 1);
            if(null != url) {
                Picasso.with(holder.itemView.getContext())
                        .load(url)
                        .into(holder.image);
            }
        }
        // With selectedPosition 3, only row 2 shows the overlay and every other row hides it,
        // which also resets recycled holders.
        if(selectedPosition != -1 && selectedPosition == position + 1) {
            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectedImage.setVisibility(View.GONE);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the current 0-based position, not the 1-based key, so callers add 1 to
                // look up data.
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_modify_personalimage_detail_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Rows cover keys 1 up to the key count, so keys must run from 1 without gaps for every
        // entry to appear.
        return data.keySet().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.personal_image_image)
        SquareImageView image;
        @BindView(R.id.personal_image_overlay)
        SquareImageView selectedImage;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
