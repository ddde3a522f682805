/*
 * Binds PhotoVariantSet items to grid cells, each holding a photo image and a check mark. Cells
 * are recycled through a PhotoViewHolder kept in the view tag, which FacebookPhotoFragment also
 * reads to toggle the check mark on tap. Count and items come straight from the list passed in, so
 * new photos appear after notifyDataSetChanged.
 */
package com.obbevex.randivonal.ui.registration.facebook.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.photo.variant.PhotoVariantSet;

import java.util.List;

public class PhotoAdapter extends ArrayAdapter {
    Context context;
    List<PhotoVariantSet> photos;

    public PhotoAdapter(Context context, List<PhotoVariantSet> al) {
        // The layout id goes to ArrayAdapter, but count and items come from the photos list
        // through the overrides below.
        super(context, R.layout.cell_row_facebook_photo);
        this.photos= al;
        this.context = context;
    }

    @Override
    public PhotoVariantSet getItem(int position) {
        return photos.get(position);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.cell_row_facebook_photo, null);

            PhotoViewHolder viewHolder = new PhotoViewHolder();
            viewHolder.image = (ImageView)v.findViewById(R.id.cr_facebook_photo);
            viewHolder.checkMark = (ImageView)v.findViewById(R.id.cr_facebook_photo_checked);
            v.setTag(viewHolder);
        }
        PhotoViewHolder holder = (PhotoViewHolder)v.getTag();
        PhotoVariantSet currentPhoto = photos.get(position);
        // The medium variant is preferred and the largest is the fallback; with neither, no image
        // load starts.
        if (currentPhoto.getMediumVariant() != null) {
            Picasso.with(context).load(currentPhoto.getMediumVariant().url).into(holder.image);
        } else if (currentPhoto.getLargestVariant() != null) {
            Picasso.with(context).load(currentPhoto.getLargestVariant().url).into(holder.image);
        }

        // The check mark is set from the ready flag on every bind, because a recycled cell may
        // still show the mark of the photo it held before.
        if (currentPhoto.getReady()) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            holder.checkMark.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Public so the fragment's click listener can cast the view tag and reach checkMark.
     */
    public class PhotoViewHolder {
        public ImageView image;
        public ImageView checkMark;
    }
}
