/*
 * ButterKnife binding for AttachLayout: the constructor looks up the photo list, the new-photo
 * container and the panel root in the given view and assigns them to the matching fields, and
 * unbind sets all three back to null.
 */
package com.obbevex.randivonal.ui.chat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class AttachLayout_ViewBinding implements Unbinder
{
	private AttachLayout target;
	
	public AttachLayout_ViewBinding(AttachLayout target, View source)
	{
		this.target = target;
		
		target.recyclerView =
				Utils.findRequiredViewAsType(source,
				                             R.id.chat_attach_photos_rv,
				                             "field 'recyclerView'",
				                             RecyclerView.class);
		target.newPhotoContainer =
				Utils.findRequiredViewAsType(
						source,
						R.id.chat_attach_new_photo_container,
						"field 'newPhotoContainer'",
						LinearLayout.class);
		target.root =
				Utils.findRequiredViewAsType(
						source,
						R.id.chat_attach_root,
						"field 'root'",
						LinearLayout.class);
	}
	
	@Override
	public void unbind()
	{
		AttachLayout target = this.target;
		if (target == null) throw new IllegalStateException(
				"Bindings already cleared.");
		// Clearing target before the fields makes any later unbind throw instead of running twice.
		this.target = null;
		
		target.recyclerView = null;
		target.newPhotoContainer = null;
		target.root = null;
	}
}
