/*
 * Backs the chat message list with one Message per row, plus an optional null entry at index 0 for
 * the typing indicator. Searches and front insertions start from getFirstMessageIndex, which skips
 * that entry. addMessage and prependMessages insert at the front and addMessages appends at the
 * end, and each mutator refreshes the whole list. onBindViewHolder draws mate or user bubbles,
 * hiding the avatar and arrow inside same-sender runs, while ChatBubbleDecoration reads isMate and
 * isSameSenderAsPrevious for spacing. setProfile must be called before rows that load the partner
 * photo are bound.
 */
package com.obbevex.randivonal.ui.chat;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PorterDuff;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.ProfilePhoto;
import com.obbevex.randivonal.bo.response.chat.Message;
import com.obbevex.randivonal.bo.response.messaging.Messaging;
import com.obbevex.randivonal.ui.gallery.PhotoGallery;

import java.util.ArrayList;
import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Rows in adapter order; while the typing row is shown index 0 is null.
   */
  private List<Message> messages;
  private final long userId;
  /**
   * Chooses the placeholder avatar when the profile has no photo: value 2 selects one drawable,
   * any other value the other.
   */
  private final int gender;
  private boolean typingShown = false;
  private AnimatorSet typingAnimator;
  private MessageClickListener messageClickListener;
  private MessageClickListener testClickListener;
  /**
   * loadPhoto dereferences this, so it must be set before mate rows, the last-read row or the
   * typing row are bound.
   */
  private Messaging profile;
  /**
   * Position whose user bubble shows the small partner avatar; -1 until a read message is found.
   */
  private int lastReadIndex = -1;

  public MessagesAdapter(long userId, int gender) {
    this.userId = userId;
    this.gender = gender;
    messages = new ArrayList<>();
  }

  /**
   * INVISIBLE keeps the avatar's space, so only the last row of a same-sender run, by index, shows
   * the photo without shifting the others.
   */
  private int getPhotoVisibility(int position) {
    return isSameSenderAsNext(position) ? View.INVISIBLE : View.VISIBLE;
  }

  private boolean isSameSenderAsNext(int position) {
    final int index = position + 1;
    // The last row has no next entry and counts as a different sender. position must be a message
    // row, not the null typing entry.
    return index < messages.size() && messages.get(position).getSender() == messages.get(index).getSender();
  }

  public void setProfile(Messaging profile) {
    this.profile = profile;
  }

  public boolean isMate(int position) {
    // The null typing entry counts as mate.
    return messages.get(position) == null || messages.get(position).getSender() != userId;
  }

  public boolean isSameSenderAsPrevious(int position) {
    final int index = position - 1;
    // Stops at getFirstMessageIndex so a real message is never compared with the typing entry;
    // with typing shown, position 1 returns false.
    return index >= getFirstMessageIndex() && messages.get(position).getSender() == messages.get(index).getSender();
  }

  public void loadPhoto(ImageView target, String imageSize) {
    // A non-empty photo is loaded with imageSize appended when visible, otherwise the blurred
    // photo is loaded unchanged; with no photo a placeholder is set by gender.
    if (profile.photo != null && !profile.photo.isEmpty()) {
      if (profile.isImageVisible) {
        Picasso.with(target.getContext())
          .load(profile.photo + imageSize)
          .into(target);
      } else {
        Picasso.with(target.getContext())
          .load(profile.blurredPhoto)
          .into(target);
      }
    } else if (gender == 2) {
      target.setImageResource(R.drawable.bg_profile_woman_30dp);
    } else {
      target.setImageResource(R.drawable.bg_profile_man_30dp);
    }
  }

  public void setMessageClickListener(MessageClickListener messageClickListener) {
    this.messageClickListener = messageClickListener;
  }

  public void setMessageFailed(long messageId, boolean failed) {
    // Linear search by id; only the first match is updated and redrawn, and an unknown id changes
    // nothing.
    for (int i = getFirstMessageIndex(); i < messages.size(); i++) {
      if (messages.get(i).getId() == messageId) {
        messages.get(i).setFailed(failed);
        notifyItemChanged(i);
        return;
      }
    }
  }

  public void setTestClickListener(MessageClickListener testClickListener) {
    this.testClickListener = testClickListener;
  }

  public void setTyping(boolean typing) {
    // Only a change of state acts, so repeating the current state never inserts or removes a
    // second entry.
    if (!typingShown && typing) {
      // a null entry at the top stands for the typing indicator row
      messages.add(0, null);
      typingShown = true;
      notifyDataSetChanged();
    } else if (typingShown && !typing) {
      if (typingAnimator != null) {
        // Listeners are removed first, so cancel and end notify nobody while the row is being
        // removed.
        typingAnimator.removeAllListeners();
        typingAnimator.cancel();
        typingAnimator.end();
      }
      messages.remove(0);
      typingShown = false;
      notifyDataSetChanged();
    }
  }

  private int getFirstMessageIndex() {
    return typingShown ? 1 : 0;
  }

  @Override
  public int getItemCount() {
    return messages.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Checked first because isMate would also treat the null entry as mate.
    if (typingShown && position == 0) {
      return R.layout.chat_typing_view;
    }
    return isMate(position)
      ? R.layout.chat_mate_bubble_view
      : R.layout.chat_user_bubble_view;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return viewType == R.layout.chat_typing_view ?
      new TypingViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) :
      new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ViewHolder) {
      ViewHolder viewHolder = (ViewHolder) holder;
      Message message = messages.get(position);
      viewHolder.message.setText(Html.fromHtml(message.getMessage()));
      boolean isMate = isMate(position);
      if (message.isTest()) {
        viewHolder.message.setVisibility(View.GONE);
        viewHolder.testTitle.setText(message.getTestTitle());
        viewHolder.testTitle.setVisibility(View.VISIBLE);
        // The button shows for a filled test or any test from the mate; an unfilled test sent by
        // the user has none.
        if (message.isTestFilled() || isMate) {
          viewHolder.testButton.setVisibility(View.VISIBLE);
          viewHolder.testButton.setText(message.getTestButtonText());
          viewHolder.testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              testClickListener.onMessageClick(message);
            }
          });
        } else {
          viewHolder.testButton.setVisibility(View.GONE);
        }
      } else {
        viewHolder.message.setVisibility(View.VISIBLE);
        viewHolder.testTitle.setVisibility(View.GONE);
        viewHolder.testButton.setVisibility(View.GONE);
      }
      // Both branches set each view's visibility either way, because a recycled holder keeps what
      // its previous bind left.
      if (isMate) {
        viewHolder.photoContainer.setVisibility(getPhotoVisibility(position));
        // Avatar and highlight are loaded only when the container is visible, skipping image loads
        // inside a same-sender run.
        if (viewHolder.photoContainer.getVisibility() == View.VISIBLE) {
          viewHolder.highlightedIcon.setVisibility(profile.isHighlighted ? View.VISIBLE : View.GONE);
          loadPhoto(viewHolder.photo, "_480x480.jpg");
        }
        if (isSameSenderAsNext(position)) {
          viewHolder.arrow.setVisibility(View.INVISIBLE);
          viewHolder.arrowCorner.setVisibility(View.INVISIBLE);
        } else {
          viewHolder.arrow.setVisibility(View.VISIBLE);
          viewHolder.arrowCorner.setVisibility(View.VISIBLE);
        }
      } else {
        if (!message.isFailed()) {
          viewHolder.failedContainer.setVisibility(View.GONE);
          viewHolder.refresh.setVisibility(View.GONE);
          if (isSameSenderAsNext(position)) {
            viewHolder.arrow.setVisibility(View.INVISIBLE);
            viewHolder.arrowCorner.setVisibility(View.INVISIBLE);
          } else {
            viewHolder.arrow.setVisibility(View.VISIBLE);
            viewHolder.arrowCorner.setVisibility(View.VISIBLE);
            viewHolder.arrow.setColorFilter(ContextCompat.getColor(viewHolder.messageContainer.getContext(), R.color.light_grey10), PorterDuff.Mode.SRC_ATOP);
            viewHolder.arrowCorner.setColorFilter(ContextCompat.getColor(viewHolder.messageContainer.getContext(), R.color.light_grey10), PorterDuff.Mode.SRC_ATOP);
          }
          // Clears a listener a recycled holder may still carry from a failed message.
          viewHolder.itemView.setOnClickListener(null);
        } else {
          viewHolder.failedContainer.setVisibility(View.VISIBLE);
          viewHolder.refresh.setVisibility(View.VISIBLE);
          if (isSameSenderAsNext(position)) {
            viewHolder.arrow.setVisibility(View.INVISIBLE);
            viewHolder.arrowCorner.setVisibility(View.INVISIBLE);
          } else {
            viewHolder.arrow.setVisibility(View.VISIBLE);
            viewHolder.arrowCorner.setVisibility(View.VISIBLE);
            viewHolder.arrow.setColorFilter(ContextCompat.getColor(viewHolder.messageContainer.getContext(), R.color.red4), PorterDuff.Mode.SRC_ATOP);
            viewHolder.arrowCorner.setColorFilter(ContextCompat.getColor(viewHolder.messageContainer.getContext(), R.color.red4), PorterDuff.Mode.SRC_ATOP);
          }
          viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              messageClickListener.onMessageClick(message);
            }
          });
        }
        // Example: with lastReadIndex 3, only a user bubble at position 3 shows the small avatar;
        // other user rows keep it INVISIBLE.
        if (position == lastReadIndex) {
          viewHolder.smallPhoto.setVisibility(View.VISIBLE);
          loadPhoto(viewHolder.smallPhoto, "_480x480.jpg");
        } else {
          viewHolder.smallPhoto.setVisibility(View.INVISIBLE);
        }
      }
      if (message.isImageAttached()) {
        viewHolder.image.setVisibility(View.VISIBLE);
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ArrayList<ProfilePhoto> photos = new ArrayList<>(1);
            // The gallery gets a one-item list holding only this attachment, opened at index 0.
            photos.add(new ProfilePhoto(message.getImagePath(), null, false));
            new PhotoGallery().show(findActivity(viewHolder.image), photos, 0);
          }
        });
        Picasso.with(viewHolder.itemView.getContext())
          .load(message.getImagePath() + "_480x580.jpg")
          .into(viewHolder.image);
      } else {
        viewHolder.image.setVisibility(View.GONE);
      }
    } else {
      TypingViewHolder viewHolder = (TypingViewHolder) holder;
      loadPhoto(viewHolder.photo, "_480x480.jpg");
      // Starting only when the animator is not running avoids restarting it at each rebind.
      // typingAnimator is kept so setTyping(false) can stop it.
      if (!viewHolder.cycleSet.isRunning()) {
        typingAnimator = viewHolder.cycleSet;
        viewHolder.dotsSet.start();
      }
    }
  }

  public void addMessage(Message message) {
    // Inserts below the typing row so the indicator stays at index 0.
    messages.add(getFirstMessageIndex(), message);
    updateLastReadIndex();
    notifyDataSetChanged();
  }

  public void addMessages(List<Message> messages) {
    this.messages.addAll(messages);
    updateLastReadIndex();
    notifyDataSetChanged();
  }

  /**
   * The incoming list must end with a copy of the current front message. That entry only supplies
   * a status and is then removed from the caller's list, whether or not the ids match. Example:
   * rows [-5, -4, 100, 99] and incoming [103, 102, 101, 100] give [103, 102, 101, 100, 99]. Both
   * lists must be non-empty after the purge.
   */
  public void prependMessages(List<Message> messages) {
    // drop leading local messages that have no server id yet
    for (int i = getFirstMessageIndex(); i < this.messages.size(); i++) {
      if (this.messages.get(i).getId() < 0) {
        this.messages.remove(i);
        // Stepping back re-checks the same index, which now holds the next element.
        i--;
      } else {
        break;
      }
    }
    Message lastMessage = this.messages.get(getFirstMessageIndex());
    Message firstNewMessage = messages.get(messages.size() - 1);
    if (lastMessage.getId() == firstNewMessage.getId()) {
      if (lastMessage.getStatus() != firstNewMessage.getStatus()) {
        lastMessage.setStatus(firstNewMessage.getStatus());
      }
    }
    messages.remove(messages.size() - 1);
    this.messages.addAll(getFirstMessageIndex(), messages);
    updateLastReadIndex();
    notifyDataSetChanged();
  }

  public void updateLastStatus(Message message) {
    // Only the status of the passed message is used; it is copied onto the front real message.
    messages.get(getFirstMessageIndex()).setStatus(message.getStatus());
    updateLastReadIndex();
    notifyDataSetChanged();
  }

  public Message getFirstUnfailedMessage() {
    for (int i = getFirstMessageIndex(); i < messages.size(); i++) {
      if (!messages.get(i).isFailed()) {
        return messages.get(i);
      }
    }
    return null;
  }

  private void updateLastReadIndex() {
    // Takes the first read message from the front; when none is read, the previous index is kept.
    for (int i = getFirstMessageIndex(); i < messages.size(); i++) {
      if (messages.get(i).isRead()) {
        lastReadIndex = i;
        break;
      }
    }
  }

  private Activity findActivity(View view) {
    Context context = view.getContext();
    // Walks the wrapper chain, since a view's context can wrap the Activity; a chain without one
    // throws.
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    throw new RuntimeException();
  }
}
