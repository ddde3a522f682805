/*
 * Fills a spinner-style list with PhotoMoreItem rows, using the same row layout for the closed
 * view and the dropdown. The row at position 0 is always hidden and its item is never read, so it
 * acts as a placeholder. Other rows show their label and left icon, and are hidden while their
 * item reports not visible.
 */
package com.obbevex.randivonal.ui.profile.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obbevex.randivonal.R;

import java.util.List;

public class PhotoMoreAdapter extends ArrayAdapter<PhotoMoreItem>
{
    private List<PhotoMoreItem> items;

    public PhotoMoreAdapter(Context context, List<PhotoMoreItem> objects)
    {
        super(context, R.layout.profile_item_photo_more_view, objects);
        items = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // Returning getView makes dropdown rows look the same as the closed view, including the
        // hidden row 0.
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Recycled rows are reused as they are; both branches set visibility, so a row once used
        // for position 0 shows again correctly.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item_photo_more_view, parent, false);
        }

        TextView more = convertView.findViewById(R.id.profile_photo_more_item);

        if (position == 0)
        {
            more.setVisibility(View.GONE);
        } else
        {
            PhotoMoreItem item = items.get(position);
            more.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
            more.setText(item.label);
            more.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        }

        return convertView;
    }
}
