/*
 * Shows search results as rows, each with a photo, a name with age, a location line, an online
 * marker and a photo count for one SearchUser. The view type is itself a layout resource id chosen
 * by the premium flag, so onCreateViewHolder inflates it directly and premium users get the
 * big-image layout. The adapter owns its list. addUsers, replaceUsers and clearUsers change the
 * list and send the matching notification, while getUsers hands out the live list. Row clicks
 * reach the listener with the row's current position and its image view.
 */
package com.obbevex.randivonal.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.SearchUser;
import com.obbevex.randivonal.ui.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives row clicks; detachListener sets it to null.
     */
    private OnItemClickListener listener;

    /**
     * getUsers returns this same list object, so changes made through it are not announced to the
     * RecyclerView unless the caller notifies.
     */
    private List<SearchUser> users = new ArrayList<>();

    public SearchAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The view type is the layout resource id
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Binding happens in the holder's constructor; premium is null if the chosen layout lacks
        // it.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of any other type are left as they are.
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            SearchUser user = users.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read again at click time, because the bind-time position
                    // goes stale after the list changes; NO_POSITION means the holder is no longer
                    // tied to a row.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(position, holder.image);
                }
            });

            // Is user private?
            if (!user.isPrivate()) {
                // User is not private
                if (user.foto != null && !user.foto.isEmpty()) {
                    // User has public profile picture
                    RequestCreator request = Picasso.with(holder.itemView.getContext())
                            .load(user.foto + "_480x580.jpg");
                    // A public photo path gets a size suffix, so foto "p/123" loads
                    // "p/123_480x580.jpg", and fit() scales the result to the ImageView's measured
                    // bounds.
                    request.fit();
                    request.into(holder.image);
                } else {
                    // User has no profile picture
                    Picasso.with(holder.itemView.getContext()).cancelRequest(holder.image);
                    holder.image.setImageResource(getPlaceholderResId(user.nem, user.isPremium()));
                }
                // Public users never show the lock.
                holder.lock.setVisibility(View.GONE);
            } else {
                // User is private
                if (user.fotohomalyos != null && !user.fotohomalyos.isEmpty()) {
                    // User has private profile picture
                    RequestCreator request = Picasso.with(holder.itemView.getContext())
                            .load(user.fotohomalyos);
                    request.fit();
                    request.into(holder.image);
                    // The lock appears only when a private picture is actually loaded; a private
                    // user without one gets the placeholder and no lock.
                    holder.lock.setVisibility(View.VISIBLE);
                } else {
                    // User has no private profile picture
                    Picasso.with(holder.itemView.getContext()).cancelRequest(holder.image);
                    holder.image.setImageResource(getPlaceholderResId(user.nem, user.isPremium()));
                    holder.lock.setVisibility(View.GONE);
                }
            }

            // The gradient and photo count follow the public foto field even for private users.
            if (user.foto != null && !user.foto.isEmpty()) {
                holder.gradientPhoto.setVisibility(View.VISIBLE);
                holder.photoNumber.setVisibility(View.VISIBLE);
                holder.photoNumber.setText(String.valueOf(user.fotokszama));
            } else {
                holder.gradientPhoto.setVisibility(View.GONE);
                holder.photoNumber.setVisibility(View.GONE);
            }

            holder.name.setText(holder.itemView.getContext().getString(R.string.name_with_age, user.kereszt, user.kor));

            // Region 1 formats varos through location_budapest and appends any non-empty tavolsag.
            // Other regions show varos as is, and append the distance only when it is non-empty
            // and not "-1".
            if (user.regio == 1) {
                holder.city.setVisibility(View.VISIBLE);
                String city = holder.itemView.getContext().getString(R.string.location_budapest, user.varos);
                holder.city.setText(city);

                if (user.tavolsag != null && !user.tavolsag.isEmpty()) {
                    holder.city.setText(holder.itemView.getContext().getString(R.string.location_with_distance, city, user.tavolsag));
                }
            } else {
                if (user.varos != null && !user.varos.isEmpty()) {
                    holder.city.setVisibility(View.VISIBLE);
                    holder.city.setText(user.varos);

                    if (user.tavolsag != null && !user.tavolsag.isEmpty() && !"-1".equals(user.tavolsag)) {
                        // The first format argument is the city text set just above, so the result
                        // joins varos and tavolsag.
                        holder.city.setText(holder.itemView.getContext().getString(R.string.location_with_distance, holder.city.getText(), user.tavolsag));
                    }
                } else {
                    // INVISIBLE still reserves the line's space in the row, unlike GONE.
                    holder.city.setVisibility(View.INVISIBLE);
                }
            }

            if (user.online == 1) {
                holder.online.setVisibility(View.VISIBLE);
            } else {
                holder.online.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The returned layout id doubles as the view type that onCreateViewHolder inflates.
        if (users.get(position).isPremium()) {
            return R.layout.connection_item_big_img;
        } else {
            return R.layout.connection_item_small_img;
        }
    }

    @Override
    public long getItemId(int position) {
        // The user's kod serves as the row id.
        return users.get(position).kod;
    }

    public List<SearchUser> getUsers() {
        return users;
    }

    public SearchUser getUser(int position) {
        return users.get(position);
    }

    public boolean isNewLineAt(int position) {
        return users.get(position).isNewLine();
    }

    public boolean isPremiumAt(int position) {
        // Negative positions count as premium
        return position < 0 || users.get(position).isPremium();
    }

    public void detachListener() {
        listener = null;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void addUsers(List<SearchUser> users) {
        // The notified range starts two rows before the old end. For example, 10 existing and 5
        // new users give notifyItemRangeChanged(8, 7), which covers rows 8 to 14. With fewer than
        // 2 existing rows it starts at 0, so 1 existing and 3 new give (0, 4).
        int filledBefore = this.users.size();
        this.users.addAll(users);
        if (filledBefore < 2) {
            notifyItemRangeChanged(0, filledBefore + users.size());
        } else {
            notifyItemRangeChanged(filledBefore - 2, users.size() + 2);
        }
    }

    public void replaceUsers(List<SearchUser> users) {
        this.users.clear();
        this.users.addAll(users);
        // A full replacement redraws every row.
        notifyDataSetChanged();
    }

    public void clearUsers() {
        users.clear();
        notifyDataSetChanged();
    }

    public void setNewLineAt(int position, boolean newLine) {
        // No notification is sent here, so the row keeps its old look until something else rebinds
        // it.
        users.get(position).setNewLine(newLine);
    }

    private int getPlaceholderResId(int nem, boolean isPremium) {
        // nem 2 selects the man drawables and any other value selects the woman ones; premium
        // chooses the 300dp size over the 30dp one.
        if (nem == 2) {
            if (isPremium) {
                return R.drawable.bg_profile_man_300dp;
            } else {
                return R.drawable.bg_profile_man_30dp;
            }
        } else {
            if (isPremium) {
                return R.drawable.bg_profile_woman_300dp;
            } else {
                return R.drawable.bg_profile_woman_30dp;
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.connection_item_name)
        TextView name;

        @BindView(R.id.connection_item_city)
        TextView city;

        @BindView(R.id.connection_item_image)
        ImageView image;

        @BindView(R.id.connection_item_online)
        View online;

        @BindView(R.id.connection_item_photonumber)
        TextView photoNumber;

        @BindView(R.id.connection_gradient_photo)
        View gradientPhoto;

        /**
         * Nullable because this binding is optional and may be left null.
         */
        @Nullable
        @BindView(R.id.connection_item_efi)
        ImageView premium;

        @BindView(R.id.connection_item_lock)
        ImageView lock;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
