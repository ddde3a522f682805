/*
 * Fills a RecyclerView with one row per profile-completeness item, showing its title and
 * percentage. Rows alternate between a tinted and a transparent background. A finished item shows
 * an image. An unfinished one shows a tappable action text that opens ProfileModifyActivity on a
 * fragment chosen from the row's position in the adapter. The adapter keeps the list it was given,
 * and every bind and count reads from it.
 */
package com.obbevex.randivonal.ui.userprofile;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.RequiredFields;
import com.obbevex.randivonal.condition.CompletenessItem;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;

import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Read on each bind and by getItemCount, so it must not be null, and the row order must follow
     * the RequiredFields position constants.
     */
    private final List<CompletenessItem> items;

    public ProfileAdapter(List<CompletenessItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both branches set a colour because a recycled holder keeps the background from its last
        // bind. For example, positions 0 and 2 get default_bg_color, and positions 1 and 3 get
        // transparent.
        if (position %2 == 0)
            holder.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.default_bg_color));
        else
            holder.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), android.R.color.transparent));
        CompletenessItem curItem = items.get(position);
        holder.text.setText(curItem.title);
        // The percentage is passed as the format argument of the profile_complete_percent string
        // resource.
        holder.percent.setText(holder.itemView.getResources()
            .getString(R.string.profile_complete_percent, curItem.percentage));
        // Each branch sets both views, so a holder recycled from the other state does not show the
        // image and the action text at once.
        if (curItem.complete) {
            holder.image.setVisibility(View.VISIBLE);
            holder.actionText.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.GONE);
            holder.actionText.setVisibility(View.VISIBLE);
            holder.actionText.setText(curItem.actionText);
            // A new listener replaces the one from the holder's previous bind, so each tap acts on
            // the row as it is now.
            holder.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // holder.getAdapterPosition() is read when the click happens, not at bind time. Its value picks
                    // the fragment index passed on. Both 2 and 3 open 2, and 4 and every unlisted
                    // value open 0.
                    switch (holder.getAdapterPosition()) {
                        // The cases compare the adapter position with RequiredFields constants,
                        // not anything stored in the item. Reordering the list would send a row to
                        // another row's fragment.
                        case RequiredFields.POSITION_ABOUT:
                            intent = ProfileModifyActivity.createIntentWithFragment(holder.itemView.getContext(),
                                1);
                            holder.itemView.getContext().startActivity(intent);
                            break;
                        case RequiredFields.POSITION_PHOTO:
                            intent = ProfileModifyActivity.createIntentWithFragment(holder.itemView.getContext(),
                                2);
                            holder.itemView.getContext().startActivity(intent);
                            break;
                        case RequiredFields.POSITION_PHOTO_PUBLIC:
                            intent = ProfileModifyActivity.createIntentWithFragment(holder.itemView.getContext(),
                                2);
                            holder.itemView.getContext().startActivity(intent);
                            break;
                        case RequiredFields.POSITION_DATA:
                            intent = ProfileModifyActivity.createIntentWithFragment(holder.itemView.getContext(),
                                0);
                            holder.itemView.getContext().startActivity(intent);
                            break;
                        case RequiredFields.POSITION_MATE:
                            intent = ProfileModifyActivity.createIntentWithFragment(holder.itemView.getContext(),
                                3);
                            holder.itemView.getContext().startActivity(intent);
                            break;
                        case RequiredFields.POSITION_PERSONALITY:
                            intent = ProfileModifyActivity.createIntentWithFragment(holder.itemView.getContext(),
                                6);
                            holder.itemView.getContext().startActivity(intent);
                            break;
                        case RequiredFields.POSITION_PERSONAL_IMAGE:
                            intent = ProfileModifyActivity.createIntentWithFragment(holder.itemView.getContext(),
                                5);
                            holder.itemView.getContext().startActivity(intent);
                            break;
                        case RequiredFields.POSITION_LABEL:
                            intent = ProfileModifyActivity.createIntentWithFragment(holder.itemView.getContext(),
                                4);
                            holder.itemView.getContext().startActivity(intent);
                            break;
                        // This also catches RecyclerView.NO_POSITION (-1), which
                        // getAdapterPosition returns while the row is being removed, so such a tap
                        // opens fragment 0.
                        default:
                            intent = ProfileModifyActivity.createIntentWithFragment(holder.itemView.getContext(),
                                0);
                            holder.itemView.getContext().startActivity(intent);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.dialog_profile_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
