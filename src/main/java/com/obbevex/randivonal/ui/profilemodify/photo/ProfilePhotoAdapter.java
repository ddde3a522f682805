/*
 * Feeds a RecyclerView with a header, an add tile, one tile per photo in the shared PhotoList, and
 * a second add tile at the end. Each view type is the layout id itself, so onCreateViewHolder
 * inflates the type directly and picks the holder class from it. Photo tiles show a status badge
 * and a hidden or profile label based on the photo's flags, and report taps through
 * PhotoActionListener with the adapter position. removePhoto and updatePhoto change the list and
 * refresh the affected rows, converting list indices with an offset of two.
 */
package com.obbevex.randivonal.ui.profilemodify.photo;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.PhotoList;
import com.obbevex.randivonal.bo.database.Photo;

public class ProfilePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * empty is true for the add tiles and false for photo tiles; index is the adapter position,
     * not the PhotoList index.
     */
    public interface PhotoActionListener {

        void onInfoClicked();

        void onPhotoClicked(final boolean empty, final int index);

    }

    private final PhotoList photoList;
    /**
     * Every click handler calls this without a null check, so setListener must run before the list
     * can be tapped.
     */
    private PhotoActionListener          listener;

    public ProfilePhotoAdapter(final PhotoList photoList) {
        this.photoList = photoList;
    }

    public Photo getCurrentPhoto() {
        return photoList.getFirstPhoto();
    }

    public Photo getPhotoAt(final int index) {
        return photoList.getPhoto(index);
    }

    public void setListener(final PhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the chosen flag on the photo currently first, swaps in the given photo by id, and
     * moves it to the front. Position 2 is the first photo tile and pos + 2 is the replaced
     * photo's old row; a photo at list index 3, for example, refreshes positions 2 and 5.
     */
    public void removePhoto(final Photo photo) {
        photoList.getFirstPhoto().setChosen(false);

        final int pos = photoList.replaceById(photo);

        photoList.moveToFront(pos);

        notifyItemChanged(2);
        notifyItemChanged(pos + 2);
    }

    /**
     * replaceById returns the list index; adding 2 skips the header and the first add tile, so
     * index 0 refreshes adapter position 2.
     */
    public void updatePhoto(final Photo photo) {
        final int pos = photoList.replaceById(photo);

        notifyItemChanged(pos + 2);
    }

    // Photos plus the header and the two "add" items
    @Override
    public int getItemCount() {
        return photoList.getCount() + 3;
    }

    @Override
    public long getItemId(final int position) {
        return photoList.getPhoto(position).getId();
    }

    /**
     * Position 0 is the header, 1 an add tile, 2 through count + 1 the photos, and count + 2 the
     * last add tile. With 4 photos there are 7 items, photos at 2 to 5 and the last add tile at 6;
     * with no photos the two add tiles sit at 1 and 2.
     */
    @Override
    public int getItemViewType(final int position) {
        if (position == 0) {
            return R.layout.register_photo_full_view_header;
        }

        if (position == 1 || position == photoList.getCount() + 2) {
            return R.layout.register_photo_list_item_add;
        }

        return R.layout.register_photo_list_item_image;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final int layoutId = getItemViewType(position);

        if (layoutId == R.layout.register_photo_list_item_image) {
            // Photos start after the header and the first "add" item
            final Photo photo = photoList.getPhoto(position - 2);
            final ViewHolder holder = (ViewHolder) viewHolder;

            // Badge order is uploading first, then isReviewed with the error text and replay icon,
            // then active with no badge, and otherwise the pending hourglass. Each branch sets
            // both visibilities because a recycled holder keeps the previous photo's state.
            if (photo.isUploading()) {
                holder.progressBar.setVisibility(View.VISIBLE);
                // SRC_IN keeps the spinner's shape and replaces its colour with white.
                holder.progressBar
                        .getIndeterminateDrawable()
                        .setColorFilter(ContextCompat
                                .getColor(holder.itemView.getContext(),
                                android.R.color.white), PorterDuff.Mode.SRC_IN);
                // Removes any icon a recycled holder kept from the error or pending branch.
                holder.redBg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.redBg.setVisibility(View.VISIBLE);
                holder.redBg.setText(holder.itemView
                        .getContext()
                        .getString(R.string.photo_uploading));
            } else if (photo.isReviewed()) {
                holder.progressBar.setVisibility(View.GONE);

                holder.redBg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_replay_white_24px, 0, 0);
                holder.redBg.setVisibility(View.VISIBLE);
                holder.redBg.setText(holder.itemView
                        .getContext()
                        .getString(R.string.photo_upload_error));
            } else if (photo.isActive()) {
                holder.progressBar.setVisibility(View.GONE);
                holder.redBg.setVisibility(View.GONE);
            } else {
                holder.progressBar.setVisibility(View.GONE);

                holder.redBg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_hourglass_white_22dp, 0, 0);
                holder.redBg.setText(holder
                        .itemView
                        .getContext()
                        .getString(R.string.photo_pending_accept));
                holder.redBg.setVisibility(View.VISIBLE);
            }

            // A private photo is labelled hidden even when chosen, and a public chosen photo gets
            // the profile label. Only public photos that are not chosen show no label or gradient.
            if (!photo.isPublicPhoto() || photo.isChosen()) {
                holder.text.setVisibility(View.VISIBLE);
                holder.gradient.setVisibility(View.VISIBLE);

                if (!photo.isPublicPhoto()) {
                    holder.text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_empty_white_12dp, 0, 0, 0);
                    holder.text.setText(R.string.photo_hidden);
                } else {
                    holder.text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_white_12dp, 0, 0, 0);
                    holder.text.setText(R.string.photo_profile);
                }
            } else {
                holder.text.setVisibility(View.GONE);
                holder.gradient.setVisibility(View.GONE);
            }

            // Both branches fit and center-crop the wide image; photos that are not yet active
            // also skip Picasso's memory cache, so their image is fetched again.
            if (photo.isActive()) {
                final RequestCreator creator = Picasso
                        .with(viewHolder.itemView.getContext())
                        .load(photo.getWideUri());

                creator.fit();
                creator.centerCrop();
                creator.into(holder.image);
            } else {
                final RequestCreator creator = Picasso
                        .with(viewHolder.itemView.getContext())
                        .load(photo.getWideUri());

                creator.memoryPolicy(MemoryPolicy.NO_CACHE);
                creator.fit();
                creator.centerCrop();
                creator.into(holder.image);
            }

            // Photos still uploading get no click listener, and lose one a recycled holder had.
            if (!photo.isUploading()) {
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // getAdapterPosition is read at click time, so the listener gets the row's
                        // current position, including the offset of two.
                        listener.onPhotoClicked(false, viewHolder.getAdapterPosition());
                    }
                });
            } else {
                holder.image.setOnClickListener(null);
            }
        } else if (layoutId == R.layout.register_photo_list_item_add) {
            ((AddImageViewHolder) viewHolder).image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    listener.onPhotoClicked(true, viewHolder.getAdapterPosition());
                }
            });
        } else {
            ((HeaderViewHolder) viewHolder).info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    listener.onInfoClicked();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // viewType is a layout resource id, so it is inflated as it is. attachToRoot is false
        // because RecyclerView attaches the row itself.
        final View root = LayoutInflater.from(parent
                .getContext())
                .inflate(viewType, parent, false);

        if (viewType == R.layout.register_photo_list_item_add) {
            return new AddImageViewHolder(root);
        } else if (viewType == R.layout.register_photo_list_item_image) {
            return new ViewHolder(root);
        } else {
            // Any other type, which getItemViewType only produces for the header layout, gets a
            // HeaderViewHolder.
            return new HeaderViewHolder(root);
        }
    }

    public static class AddImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.register_photo_list_item_image)
        ImageView image;

        public AddImageViewHolder(final View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.register_photo_info)
        ImageView info;

        public HeaderViewHolder(final View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }

    /**
     * text shows the hidden or profile label over the gradient, and redBg carries the status
     * badge.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.register_photo_list_item_progress)
        ProgressBar progressBar;
        @BindView(R.id.register_photo_list_item_image)
        ImageView   image;
        @BindView(R.id.register_photo_list_item_text)
        TextView    text;
        @BindView(R.id.register_photo_list_item_gradient)
        View        gradient;
        @BindView(R.id.register_photo_list_item_accept)
        TextView    redBg;

        public ViewHolder(final View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }
}
