/*
 * Holds the views of one range-bar row: a title, a label at each end and five bar images.
 * ButterKnife fills the fields from itemView in the constructor; ProfileItemAdapter creates this
 * holder for view type 6 and treats the five images as exclusive choices 1 to 5.
 */
package com.obbevex.randivonal.ui.profilemodify.personality;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class RangeBarViewHolder extends RecyclerView.ViewHolder
{
    @BindView(R.id.bar_from)
    public TextView from;

    @BindView(R.id.bar_title)
    public TextView title;

    @BindView(R.id.bar_to)
    public TextView to;

    @BindView(R.id.bar_one)
    public ImageView one;

    @BindView(R.id.bar_two)
    public ImageView two;

    @BindView(R.id.bar_three)
    public ImageView three;

    @BindView(R.id.bar_four)
    public ImageView four;

    @BindView(R.id.bar_five)
    public ImageView five;

    public RangeBarViewHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
