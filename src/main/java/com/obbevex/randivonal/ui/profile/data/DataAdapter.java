/*
 * Shows a list of Preferences records as RecyclerView rows, each with a title, two texts and two
 * optional status icons. setItems replaces the whole list and redraws every row. getItemViewType
 * returns a layout resource id that onCreateViewHolder inflates directly, so view type and layout
 * are the same number. Only DataViewHolder rows are filled from a record, but every holder gets
 * the shared click listener.
 */
package com.obbevex.randivonal.ui.profile.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.condition.Preferences;

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds no fields, so onBindViewHolder leaves its views exactly as inflated.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(final View view) {
            super(view);
        }
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_item_data_title)
        TextView title;
        @BindView(R.id.profile_item_data_left_text)
        TextView leftText;
        @BindView(R.id.profile_item_data_right_text)
        TextView rightText;
        @BindView(R.id.profile_item_data_left_image)
        ImageView leftStatus;
        @BindView(R.id.profile_item_data_right_image)
        ImageView rightStatus;

        /**
         * ButterKnife.bind fills the annotated fields from view, so they are set before any bind
         * call reads them.
         */
        public DataViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private View.OnClickListener clickListener;

    /**
     * The adapter's own list: setItems copies the caller's entries into it, so later edits to the
     * caller's list have no effect until setItems is called again.
     */
    private ArrayList<Preferences> items;

    public DataAdapter() {
        items = new ArrayList<>();
    }

    public void setItems(final ArrayList<Preferences> arraylist) {
        items.clear();
        items.addAll(arraylist);
        // No per-item change information is given, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final View.OnClickListener onclicklistener) {
        clickListener = onclicklistener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        if(holder instanceof DataViewHolder) {
            Preferences profileitemdata = items.get(i);
            DataViewHolder viewholder = (DataViewHolder) holder;
            // The left side shows searchText with maxAge as its icon, and the right side shows
            // location with minAge.
            viewholder.title.setText(profileitemdata.title);
            viewholder.leftText.setText(profileitemdata.searchText);
            viewholder.rightText.setText(profileitemdata.location);
            // a status value of 2 hides the icon, any other value is a drawable resource
            if(profileitemdata.maxAge == 2)
                viewholder.leftStatus.setVisibility(View.INVISIBLE);
            else {
                // Visibility is reset explicitly because a recycled holder may still be INVISIBLE
                // from an earlier row whose status was 2.
                viewholder.leftStatus.setVisibility(View.VISIBLE);
                viewholder.leftStatus.setImageResource(profileitemdata.maxAge);
            }
            if(profileitemdata.minAge == 2)
                viewholder.rightStatus.setVisibility(View.INVISIBLE);
            else {
                viewholder.rightStatus.setVisibility(View.VISIBLE);
                viewholder.rightStatus.setImageResource(profileitemdata.minAge);
            }
        }
        // Set on every bind and for both holder kinds, so title rows are clickable too.
        if(clickListener != null)
            holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewgroup, final int i) {
        // The view type is itself a layout id, inflated with attachToRoot false so that
        // RecyclerView can attach the row itself.
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(i, viewgroup, false);
        switch(i) {
            // Any type other than the title layout, including profile_item_data_view, gets a
            // DataViewHolder.
            default:
                return new DataViewHolder(view);

            case R.layout.profile_item_data_title_view:
                return new TitleViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(final int i) {
        // Every position reports the same type, so every row is built from the data layout.
        return R.layout.profile_item_data_view;
    }
}
