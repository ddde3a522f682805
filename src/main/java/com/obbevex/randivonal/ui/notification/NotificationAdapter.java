/*
 * Turns a list of NotificationItem into rows of notification_item_view and reports row clicks.
 * onBindViewHolder reads the item's type string through getTypeText, getTypeIcon, getTypeColor and
 * a padding switch to pick the sentence, icon, tint and icon padding. It then fills the photo with
 * Picasso and sets the background from the read flag. addItems, clear and removeItem change the
 * list and notify RecyclerView. setItems replaces the list without notifying. The click listener
 * must be set before a row is tapped.
 */
package com.obbevex.randivonal.ui.notification;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.RelativeDateFormatter;
import com.obbevex.randivonal.bo.response.NotificationItem;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<ViewHolder> {

  /**
   * The fragment saves this list as an ArrayList, so it stays one: either the list built in the
   * constructor or one restored by setItems.
   */
  private List<NotificationItem> items;
  private NotificationClickListener clickListener;

  public NotificationAdapter() {
    items = new ArrayList<>();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_view, parent, false);
    return new ViewHolder(view);
  }

  /**
   * "latott", "match", "fav", "info" and "foto" are tinted dark_grey50; any other type, "online"
   * included, is tinted green.
   */
  private int getTypeColor(Context context, String type) {
    switch (type) {
      case "latott":
      case "match":
      case "fav":
      case "info":
      case "foto":
        return ContextCompat.getColor(context, R.color.dark_grey50);

      default:
        return ContextCompat.getColor(context, R.color.green);
    }
  }

  /**
   * Each listed type has its own icon; any other type shows bg_green_circle.
   */
  private int getTypeIcon(String type) {
    switch (type) {
      case "latott":
        return R.drawable.ic_show_grey_24dp;
      case "match":
        return R.drawable.ic_heart_double_24dp;
      case "info":
        return R.drawable.ic_edit_24dp;
      case "foto":
        return R.drawable.ic_camera_24dp;
      case "fav":
        return R.drawable.ic_heart_full_white_42dp;
      default:
        return R.drawable.bg_green_circle;
    }
  }


  /**
   * Every branch formats its string with the item's name; an unknown type falls through to
   * notifications_online.
   */
  private String getTypeText(Context context, NotificationItem item) {
    switch (item.getType()) {
      case "latott":
        return context.getString(R.string.notifications_seen, item.getName());
      case "match":
        return context.getString(R.string.notifications_fav_each_other, item.getName());
      case "info":
        return context.getString(R.string.notifications_about, item.getName());
      case "foto":
        return context.getString(R.string.notifications_photo, item.getName());
      case "fav":
        return context.getString(R.string.notifications_fav, item.getName());
      default:
        return context.getString(R.string.notifications_online, item.getName());
    }
  }

  /**
   * Appends after the current end so only the new rows bind: 10 held items plus 10 new ones notify
   * positions 10 to 19.
   */
  public void addItems(List<NotificationItem> newItems) {
    int size = items.size();
    items.addAll(newItems);
    notifyItemRangeInserted(size, newItems.size());
  }

  public void clear() {
    items.clear();
    notifyDataSetChanged();
  }

  public List<NotificationItem> getItems() {
    return items;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    NotificationItem item = items.get(position);
    Context context = holder.itemView.getContext();
    holder.premiumIcon.setVisibility(item.isHighlighted() ? View.VISIBLE : View.GONE);
    holder.text.setText(getTypeText(context, item));
    // A missing or empty photo shows a placeholder chosen by sex: 2 picks the man drawable, any
    // other value the woman drawable.
    if (item.getPhoto() == null || item.getPhoto().isEmpty()) {
      // Cancels any load still pending for this recycled ImageView so it cannot later overwrite
      // the placeholder.
      Picasso.with(holder.photo.getContext()).cancelRequest(holder.photo);
      if (item.getSex() == 2) {
        holder.photo.setImageResource(R.drawable.bg_profile_man_30dp);
      } else {
        holder.photo.setImageResource(R.drawable.bg_profile_woman_30dp);
      }
    } else if (!item.isPublic()) {
      Picasso.with(holder.photo.getContext())
              .load(item.getBlurredPhoto()).into(holder.photo);
    } else {
      // Public photos get the size suffix appended, so "abc" loads "abc_480x480.jpg".
      String url = item.getPhoto() + "_480x480.jpg";
      Picasso.with(holder.photo.getContext()).load(url).into(holder.photo);
    }

    holder.date.setText(RelativeDateFormatter.getRelativeDate(holder.date.getContext(), item.getTimestamp()));
    holder.icon.setImageResource(getTypeIcon(item.getType()));
    holder.icon.setColorFilter(getTypeColor(context, item.getType()), PorterDuff.Mode.SRC_IN);
    // Padding is set in every branch because holders are recycled and would otherwise keep the
    // previous row's padding.
    switch (item.getType()) {
      case "online":
        int onlinePadding = context.getResources().getDimensionPixelSize(R.dimen.notification_online_padding);
        holder.icon.setPadding(onlinePadding, onlinePadding, onlinePadding, onlinePadding);
        break;

      case "info":
        int aboutPadding = context.getResources().getDimensionPixelSize(R.dimen.notification_about_padding);
        holder.icon.setPadding(aboutPadding, aboutPadding, aboutPadding, aboutPadding);
        break;

      default:
        int padding = context.getResources().getDimensionPixelSize(R.dimen.notification_padding);
        holder.icon.setPadding(padding, padding, padding, padding);
    }

    // Unread rows are white and read rows transparent; the fragment's click handler calls setRead
    // and rebinds the row to switch it.
    if (item.isRead()) {
      holder.root.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
    } else {
      holder.root.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The position is read at click time, not captured at bind time, because removeItem shifts
        // later rows. NO_POSITION means the row is not in the adapter's current layout, so the
        // click is dropped.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
          return;
        }
        clickListener.onItemClick(item, position);
      }
    });
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void removeItem(int index) {
    items.remove(index);
    notifyItemRemoved(index);
  }

  /**
   * The fragment calls this before setAdapter, so the restored list is read on the first layout.
   */
  public void setItems(List<NotificationItem> items) {
    this.items = items;
  }

  public void setClickListener(NotificationClickListener clickListener) {
    this.clickListener = clickListener;
  }
}
