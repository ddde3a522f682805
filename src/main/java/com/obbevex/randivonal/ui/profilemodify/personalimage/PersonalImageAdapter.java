/*
 * Renders a String array of image locations as grid cells and forwards taps. onBindViewHolder
 * clears the cell and loads the entry with Picasso if it is non-null. It also installs a click
 * listener that reports the holder's current adapter position to the optional ItemClickListener.
 * setImages swaps the whole array and rebinds every cell.
 */
package com.obbevex.randivonal.ui.profilemodify.personalimage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.SquareImageView;
import com.squareup.picasso.Picasso;

/**
 * Grid of the chosen personal images, one cell per question; a question without a chosen image
 * shows an empty cell. A tap reports the cell's position.
 */
public class PersonalImageAdapter extends RecyclerView.Adapter<PersonalImageAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Must be non-null, since getItemCount reads its length; entries may be null.
     */
    private String[] images;
    private ItemClickListener itemClickListener;

    public PersonalImageAdapter(String[] images) {
        this.images = images;
    }

    public void setImages(String[] images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Clearing first stops a recycled holder from showing the previous cell's image while this
        // entry is null or still loading.
        holder.image.setImageDrawable(null);
        if (images[position] != null)
            Picasso.with(holder.itemView.getContext()).load(images[position]).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_modify_personalimage_detail_item, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SquareImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.personal_image_image);
            // The overlay is hidden on every cell of this grid.
            itemView.findViewById(R.id.personal_image_overlay).setVisibility(View.GONE);
        }
    }
}
