package com.obbevex.randivonal.ui.messaging;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.RelativeDateFormatter;
import com.obbevex.randivonal.bo.response.messaging.Messaging;
import com.obbevex.randivonal.bo.response.messaging.MessagingResponse;
import com.obbevex.randivonal.ui.view.OnItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One row per conversation (its latest message), newest first. A row swiped aside shows its
 * delete area, which reports the partner's id to the delete listener.
 */
public class MessagingAdapter extends RecyclerView.Adapter<ViewHolder> {

    public ArrayList<Messaging> messages = new ArrayList<>();

    private final long ownId;
    private final int sex;
    private OnItemClickListener onItemClickListener;
    private MessageDeleteListener deleteListener;

    /**
     * ownId marks the rows whose latest message is one's own; sex is one's own, so a partner
     * without a photo gets the other sex's placeholder.
     */
    public MessagingAdapter(long ownId, int sex) {
        this.ownId = ownId;
        this.sex = sex;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDeleteListener(MessageDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setMessages(ArrayList<Messaging> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void addMessages(List<Messaging> newMessages) {
        int start = messages.size();
        messages.addAll(newMessages);
        notifyItemRangeInserted(start, newMessages.size());
    }

    public void addMessage(Messaging messaging) {
        messages.add(messaging);
        Collections.sort(messages);
        notifyDataSetChanged();
    }

    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    public Messaging getMessage(int position) {
        return messages.get(position);
    }

    public ArrayList<Messaging> getMessages() {
        return messages;
    }

    /**
     * Returns the removed conversation, or null when no row is with that partner.
     */
    public Messaging removeMessage(long userId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).partnerId == userId) {
                Messaging removed = messages.remove(i);
                notifyItemRemoved(i);
                return removed;
            }
        }
        return null;
    }

    /**
     * Puts each conversation of the response in place of the row with the same partner.
     */
    public void updateMessages(MessagingResponse response) {
        for (Messaging messaging : response.getMessaging()) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).partnerId == messaging.partnerId) {
                    messages.remove(i);
                    break;
                }
            }
            messages.add(messaging);
        }
        Collections.sort(messages);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.messaging_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Messaging messaging = messages.get(position);
        boolean own = messaging.sender == ownId;
        holder.mainContentView.setTranslationX(0);
        holder.name.setText(messaging.name);
        holder.name.setTypeface(null, messaging.isRead || own ? Typeface.NORMAL : Typeface.BOLD);
        holder.text.setText(messaging.text);
        holder.date.setText(RelativeDateFormatter.getRelativeDate(holder.date.getContext(), messaging.timestamp));
        holder.efi.setVisibility(messaging.isHighlighted ? View.VISIBLE : View.GONE);
        holder.photoIcon.setVisibility(messaging.isPhotoAttached ? View.VISIBLE : View.GONE);
        holder.checkIcon.setVisibility(own && messaging.isRead ? View.VISIBLE : View.GONE);
        if (messaging.photo == null || messaging.photo.isEmpty()) {
            Picasso.with(holder.photo.getContext()).cancelRequest(holder.photo);
            holder.photo.setImageResource(sex == 2 ? R.drawable.bg_profile_woman_30dp : R.drawable.bg_profile_man_30dp);
        } else {
            Picasso.with(holder.photo.getContext()).load(messaging.getThumbnailPhoto()).into(holder.photo);
        }
        holder.mainContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), holder.photo);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (deleteListener != null && position != RecyclerView.NO_POSITION) {
                    deleteListener.onDeleteRequested(messages.get(position).partnerId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
