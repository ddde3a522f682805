/*
 * Feeds the registration photo grid. Each row is one of four kinds, and its view type is the
 * layout resource id itself, so the same value picks the layout to inflate and the holder class to
 * build. Photos come from a PhotoItemList shifted by two positions, because a header and an add
 * button come first. Every tap is forwarded to a PhotoActionListener: photo and add-button taps
 * pass the adapter position, and the header and footer have their own callbacks. A confirmation
 * dialog is built up front, and dismissDialog only clears its done listener.
 */
package com.obbevex.randivonal.ui.registration.photo;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.PhotoItemList;
import com.obbevex.randivonal.condition.PhotoCrop;
import com.obbevex.randivonal.ui.view.ConfirmDialog;

public class RegisterPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final ConfirmDialog confirmDialog;
  /**
   * This is read when a click happens, not when a row is bound, so a listener set after binding
   * still receives taps.
   */
  private PhotoActionListener listener;
  private final PhotoItemList photoList;

  public RegisterPhotoAdapter(Context context, PhotoItemList photoList) {
    this.photoList = photoList;
    this.confirmDialog = new ConfirmDialog(
      context,
      context.getString(R.string.dialog_private_public_swap_subtitle),
      context.getString(R.string.dialog_photo_private_error_title),
      context.getString(R.string.dialog_done)
    );
  }

  public void dismissDialog() {
    this.confirmDialog.setDoneListener(null);
  }

  public void setListener(PhotoActionListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // Four fixed rows surround the photos; with 3 photos there are 7 rows: header 0, add 1, photos
    // 2 to 4, add 5, footer 6.
    return this.photoList.getCount() + 4;
  }

  // Header, add button, photos, another add button, footer.
  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return R.layout.register_photo_full_view_header;
    }
    if (position == 1) {
      return R.layout.register_photo_list_item_add;
    }
    // With no photos this is position 2, right after the first add button, so the grid shows
    // header, add, add and footer.
    if (position == this.photoList.getCount() + 2) {
      return R.layout.register_photo_list_item_add;
    }
    if (position == this.photoList.getCount() + 3) {
      return R.layout.register_photo_full_view_footer;
    }
    // Every remaining position, from 2 to count + 1, is a photo.
    return R.layout.register_photo_list_item_image;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    // The type is recomputed from the position rather than taken from the holder, so each branch
    // casts the holder to the class that onCreateViewHolder made for the same type.
    int viewType = getItemViewType(position);
    if (viewType == R.layout.register_photo_list_item_image) {
      // Subtracting 2 skips the header and the first add button; adapter position 2 is photo 0.
      PhotoCrop photo = this.photoList.getItem(position - 2);
      ViewHolder viewHolder = (ViewHolder) holder;
      // The status checks run in order and the first match wins: uploading shows the progress, then
      // visible shows an error with a replay icon, then flipped shows no overlay, and otherwise
      // the photo shows as pending.
      if (photo.uploading) {
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(viewHolder.itemView.getContext(), android.R.color.white), PorterDuff.Mode.SRC_IN);
        // Holders are recycled, so this clears an icon left by an earlier error or pending bind.
        viewHolder.redBg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        viewHolder.redBg.setVisibility(View.VISIBLE);
        viewHolder.redBg.setText(viewHolder.itemView.getContext().getString(R.string.photo_uploading));
      } else if (photo.visible) {
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.redBg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_replay_white_24px, 0, 0);
        viewHolder.redBg.setVisibility(View.VISIBLE);
        viewHolder.redBg.setText(viewHolder.itemView.getContext().getString(R.string.photo_upload_error));
      } else if (photo.flipped) {
        viewHolder.progressBar.setVisibility(View.GONE);
        // Only this branch hides the overlay; every other branch sets its own icon, text and
        // visibility so that no stale state carries over.
        viewHolder.redBg.setVisibility(View.GONE);
      } else {
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.redBg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_hourglass_white_22dp, 0, 0);
        viewHolder.redBg.setText(viewHolder.itemView.getContext().getString(R.string.photo_pending_accept));
        viewHolder.redBg.setVisibility(View.VISIBLE);
      }
      // The caption shows when cropEnabled is false or the photo is chosen. The hidden label takes
      // precedence over the profile label.
      if (!photo.cropEnabled || photo.isChosen()) {
        viewHolder.text.setVisibility(View.VISIBLE);
        viewHolder.gradient.setVisibility(View.VISIBLE);
        if (!photo.cropEnabled) {
          viewHolder.text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_empty_white_12dp, 0, 0, 0);
          viewHolder.text.setText(R.string.photo_hidden);
        } else {
          viewHolder.text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_white_12dp, 0, 0, 0);
          viewHolder.text.setText(R.string.photo_profile);
        }
      } else {
        viewHolder.text.setVisibility(View.GONE);
        viewHolder.gradient.setVisibility(View.GONE);
      }
      // fit() waits until the image view has a size and scales the picture to it, and centerCrop()
      // fills that size by cropping the overflow.
      RequestCreator requestCreator = Picasso.with(holder.itemView.getContext()).load(photo.source.getOriginalUri());
      requestCreator.fit();
      requestCreator.centerCrop();
      requestCreator.into(viewHolder.image);
      // Only photos that are not uploading get a tap listener. The listener reads holder.getAdapterPosition() at
      // click time, not the position captured at bind.
      if (!photo.uploading) {
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            listener.onPhotoClick(false, holder.getAdapterPosition());
          }
        });
      } else {
        // Clearing the listener keeps a recycled holder from staying tappable after it last showed
        // a finished photo.
        viewHolder.image.setOnClickListener(null);
      }
    } else if (viewType == R.layout.register_photo_list_item_add) {
      ((AddImageViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row has been removed
          // but its view is still on screen.
          listener.onPhotoClick(true, holder.getAdapterPosition());
        }
      });
    } else if (viewType == R.layout.register_photo_full_view_footer) {
      ((FooterViewHolder) holder).next.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onNextClick();
        }
      });
    } else {
      ((HeaderViewHolder) holder).info.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onInfoClick();
        }
      });
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The view type is a layout id, so it can be inflated directly without a lookup table.
    View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    if (viewType == R.layout.register_photo_list_item_add) {
      return new AddImageViewHolder(view);
    }
    if (viewType == R.layout.register_photo_list_item_image) {
      return new ViewHolder(view);
    }
    if (viewType == R.layout.register_photo_full_view_footer) {
      return new FooterViewHolder(view);
    }
    // The header is the fallback, which matches the fallback branch in onBindViewHolder.
    return new HeaderViewHolder(view);
  }

  /**
   * Callbacks for every tap in the grid; the adapter calls them without a null check.
   */
  public interface PhotoActionListener {
    void onInfoClick();

    void onNextClick();

    /**
     * add is true for either add button; position is the adapter position, so a photo at list
     * index i arrives as i + 2.
     */
    void onPhotoClick(boolean add, int position);
  }

  /**
   * It uses the same image id as the photo cell, but its own layout contains only that view.
   */
  public static class AddImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.register_photo_list_item_image)
    ImageView image;

    public AddImageViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class FooterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.register_photo_next)
    Button next;

    public FooterViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class HeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.register_photo_info)
    ImageView info;

    public HeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * The fields are filled by the generated binding; redBg is the status overlay and text is the
   * caption drawn over the gradient.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.register_photo_list_item_gradient)
    View gradient;
    @BindView(R.id.register_photo_list_item_image)
    ImageView image;
    @BindView(R.id.register_photo_list_item_progress)
    ProgressBar progressBar;
    @BindView(R.id.register_photo_list_item_accept)
    TextView redBg;
    @BindView(R.id.register_photo_list_item_text)
    TextView text;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
