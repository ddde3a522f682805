/*
 * Sets up the personal-image section of an Activity: it binds the grid and title, configures the
 * grid's layout and spacing, and forwards images and one click handler to a PersonalImageAdapter.
 * Binding looks the views up in the activity, so construct it only after the activity's content
 * view holds those ids.
 */
package com.obbevex.randivonal.ui.profile.personalimage;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.PersonalImage;
import com.obbevex.randivonal.ui.view.SpacingDecoration;

import java.util.ArrayList;
import java.util.Collection;

public class PersonalImageLayout {
	@BindInt(R.integer.profile_personalimage_columncount)
	int columnCount;
	@BindView(R.id.profile_item_personalimage_root)
	RecyclerView recyclerView;
	@BindView(R.id.profile_item_personalimage_title)
	TextView title;

	private final PersonalImageAdapter adapter;

	public PersonalImageLayout(Activity activity) {
		// Must come first, because columnCount, recyclerView and title are only filled by this
		// binding.
		ButterKnife.bind(this, activity);
		// columnCount comes from an integer resource, so the number of grid columns can differ per
		// resource configuration.
		recyclerView.setLayoutManager(new GridLayoutManager(activity, columnCount, RecyclerView.VERTICAL, false));
		adapter = new PersonalImageAdapter();
		recyclerView.setAdapter(adapter);
		// Stops the grid from dispatching nested scroll events to a scrolling parent.
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.addItemDecoration(new SpacingDecoration(activity, R.dimen.profile_personal_image_padding));
		title.setText(activity.getString(R.string.profile_presonalimage_title));
	}

	public void showImages(Collection<PersonalImage> collection) {
		// Copies into a fresh ArrayList because setImages takes an ArrayList; the order is the
		// collection's iteration order.
		adapter.setImages(new ArrayList<>(collection));

		// Both views are made visible even when the collection is empty.
		recyclerView.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
	}

	public void setOnClickListener(View.OnClickListener onclicklistener) {
		// A tap on the title and a tap on any cell reach the same listener.
		title.setOnClickListener(onclicklistener);
		adapter.setOnItemClickListener(onclicklistener);
	}
}
