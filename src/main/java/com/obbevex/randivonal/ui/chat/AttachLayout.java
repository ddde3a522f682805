/*
 * Drives the photo-attach panel of the chat screen from views bound directly out of the activity's
 * layout. The constructor sets up a horizontal photo list with an AttachPhotosAdapter and a
 * spacing decoration. Both the adapter's click listener and the new-photo container open
 * ProfileModifyActivity through createIntentWithFragment with the argument 2. showPhotos swaps the
 * new-photo container for the list, and the caller shows or hides the whole panel through the root
 * visibility methods.
 */
package com.obbevex.randivonal.ui.chat;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;

import java.util.List;

public class AttachLayout
{
	@BindView(R.id.chat_attach_photos_rv) RecyclerView recyclerView;
	@BindView(R.id.chat_attach_new_photo_container) LinearLayout newPhotoContainer;
	@BindView(R.id.chat_attach_root) LinearLayout root;
	
	private final AttachPhotosAdapter adapter;
	
	public AttachLayout(final Activity activity,
	                    AttachPhotoListener listener)
	{
		// Binds against the activity's content, so these views must already be in its layout when
		// the panel is created.
		ButterKnife.bind(this, activity);
		
		recyclerView.setLayoutManager(new LinearLayoutManager(
				activity, RecyclerView.HORIZONTAL, false));
		adapter = new AttachPhotosAdapter(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				activity.startActivity(ProfileModifyActivity.createIntentWithFragment(
							activity,
							2));
			}
		}, listener);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new HorizontalSpacingDecoration(
				activity.getResources().getDimensionPixelSize(
						R.dimen.chat_attach_list_item_margin)));
		
		newPhotoContainer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				activity.startActivity(ProfileModifyActivity.createIntentWithFragment(
							activity,
							2));
			}
		});
	}
	
	public int getRootVisibility()
	{
		return root.getVisibility();
	}
	
	public void showPhotos(List<AttachedPhoto> photos)
	{
		// Nothing in this class makes the container visible again once photos have been shown.
		newPhotoContainer.setVisibility(View.GONE);
		recyclerView.setVisibility(View.VISIBLE);
		adapter.setPhotos(photos);
	}
	
	public void setRootVisibility(int visibility)
	{
		root.setVisibility(visibility);
	}
}
