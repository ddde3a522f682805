/*
 * Binds a list of PhotoUrls records to list rows, one album per row, each with a title and a cover
 * image. Each row's child views are looked up once, when the row is first inflated, and kept in a
 * holder in the view's tag for reuse. Count and items are read straight from the list passed in,
 * so albums the caller adds show up after notifyDataSetChanged.
 */
package com.obbevex.randivonal.ui.registration.facebook.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.photo.variant.PhotoUrls;

import java.util.List;

public class AlbumAdapter extends ArrayAdapter {
    Context context;
    List<PhotoUrls> albums;

    public AlbumAdapter(Context context, List<PhotoUrls> al) {
        // The layout id goes to ArrayAdapter, but count and items come from the albums list
        // through the overrides below, not from ArrayAdapter's own storage.
        super(context, R.layout.cell_row_facebook_gallery);
        this.albums = al;
        this.context = context;
    }

    @Override
    public PhotoUrls getItem(int position) {
        return albums.get(position);
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.cell_row_facebook_gallery, null);

            AlbumViewHolder viewHolder = new AlbumViewHolder();
            viewHolder.title = (TextView) v.findViewById(R.id.cr_facebook_gallery_title);
            viewHolder.cover = (ImageView) v.findViewById(R.id.cr_facebook_gallery_cover);
            v.setTag(viewHolder);
        }
        AlbumViewHolder holder = (AlbumViewHolder) v.getTag();
        PhotoUrls currentAlbum = albums.get(position);
        // The title comes from getLargeUrl, which FacebookGalleryFragment fills with the album
        // name.
        holder.title.setText(currentAlbum.getLargeUrl());
        if (currentAlbum.getOriginalUrl() != null) {
            Picasso.with(context).load(currentAlbum.getOriginalUrl()).into(holder.cover);
        }
        return v;
    }

    private class AlbumViewHolder {
        public TextView title;
        public ImageView cover;
    }
}
