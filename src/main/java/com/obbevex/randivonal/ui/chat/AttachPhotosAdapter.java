/*
 * Shows attached photos followed by one add-photo tile. setPhotos copies the given list and
 * appends a null entry. getItemViewType gives the final position the add layout, and
 * onCreateViewHolder inflates that layout id directly. onBindViewHolder loads a thumbnail for each
 * photo and reports taps to the AttachPhotoListener, while the tile gets the add click listener.
 * Before the first setPhotos the list is empty, so not even the tile appears.
 */
package com.obbevex.randivonal.ui.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.obbevex.randivonal.R;

import java.util.ArrayList;
import java.util.List;

public class AttachPhotosAdapter extends RecyclerView.Adapter {
  /**
   * Owned copy. After setPhotos it ends with the null entry that stands for the tile.
   */
  private List<AttachedPhoto> photos;
  private final View.OnClickListener addClickListener;
  private final AttachPhotoListener photoClickListener;

  public AttachPhotosAdapter(View.OnClickListener addClickListener, AttachPhotoListener photoClickListener) {
    this.addClickListener = addClickListener;
    this.photoClickListener = photoClickListener;
    photos = new ArrayList<>();
  }

  public void setPhotos(List<AttachedPhoto> photos) {
    this.photos.clear();
    this.photos.addAll(photos);
    // trailing null entry is the "add photo" item
    this.photos.add(null);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return photos.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Example: with two photos the count is 3, so positions 0 and 1 get the photo layout and
    // position 2 the add layout; layout ids double as view types.
    return position == photos.size() - 1 ? R.layout.chat_attach_photo_list_add_item : R.layout.chat_attach_photo_list_photo_item;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return viewType == R.layout.chat_attach_photo_list_photo_item ?
      new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) :
      new AddItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder instanceof PhotoViewHolder) {
      PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
      Picasso.with(photoViewHolder.photo.getContext())
        .load(photos.get(position).path + "_480x580.jpg")
        .into(photoViewHolder.photo);
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at click time, not captured at bind, so the reported photo
          // matches the row's current place; NO_POSITION means the row is being removed.
          int adapterPosition = viewHolder.getAdapterPosition();
          if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
          }
          final AttachedPhoto photo = photos.get(adapterPosition);
          photoClickListener.onPhotoClick(photo.photoId, photo.path);
        }
      });
    } else {
      viewHolder.itemView.setOnClickListener(addClickListener);
    }
  }
}
