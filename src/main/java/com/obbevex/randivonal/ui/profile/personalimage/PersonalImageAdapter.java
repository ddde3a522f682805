/*
 * Shows PersonalImage entries as RecyclerView cells. Each cell's path is loaded with Picasso and a
 * marker view is shown when isSame() is true. setImages copies the given list and redraws every
 * cell, and all cells share one click listener set through setOnItemClickListener.
 */
package com.obbevex.randivonal.ui.profile.personalimage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.PersonalImage;

import java.util.ArrayList;

public class PersonalImageAdapter extends RecyclerView.Adapter<PersonalImageAdapter.ViewHolder> {
	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.profile_item_personalimage_image)
		ImageView image;
		@BindView(R.id.profile_item_personalimage_selected)
		View selected;

		public ViewHolder(final View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	private View.OnClickListener clickListener;
	private ArrayList<PersonalImage> images;

	public PersonalImageAdapter() {
		images = new ArrayList<>();
	}

	public void setImages(final ArrayList<PersonalImage> arraylist) {
		images.clear();
		images.addAll(arraylist);
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(final View.OnClickListener onclicklistener) {
		clickListener = onclicklistener;
	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	@Override
	public void onBindViewHolder(final PersonalImageAdapter.ViewHolder viewholder, final int i) {
		// fit() scales the image to the ImageView's laid-out size and centerCrop fills that size
		// by cropping the overflow; into() starts the asynchronous load.
		RequestCreator creator = Picasso.with(viewholder.itemView.getContext()).load((images.get(i)).getPath());
		creator.fit();
		creator.centerCrop();
		creator.into(viewholder.image);
		// Both branches set visibility, so a recycled cell never keeps the marker from an earlier
		// image; GONE also frees the marker's layout space.
		if((images.get(i)).isSame())
			viewholder.selected.setVisibility(View.VISIBLE);
		else
			viewholder.selected.setVisibility(View.GONE);
		if(clickListener != null)
			viewholder.itemView.setOnClickListener(clickListener);
	}

	@Override
	public PersonalImageAdapter.ViewHolder onCreateViewHolder(final ViewGroup viewgroup, final int i) {
		// There is only one cell layout, so the view type i is ignored.
		return new PersonalImageAdapter.ViewHolder(LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.profile_item_personalimage_item, viewgroup, false));
	}
}
