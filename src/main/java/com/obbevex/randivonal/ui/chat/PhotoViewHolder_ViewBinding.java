/*
 * ButterKnife binding for PhotoViewHolder: the constructor finds chat_attach_photo_list_item and
 * stores it as the holder's photo, and unbind nulls it, throwing if the bindings were already
 * cleared.
 */
package com.obbevex.randivonal.ui.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PhotoViewHolder_ViewBinding implements Unbinder
{
	private PhotoViewHolder target;
	
	public PhotoViewHolder_ViewBinding(PhotoViewHolder target, View source)
	{
		this.target = target;
		
		target.photo = Utils
				.findRequiredViewAsType(source, R.id.chat_attach_photo_list_item,
				                        "field 'photo'", ImageView.class);
	}
	
	@Override
	public void unbind()
	{
		PhotoViewHolder target = this.target;
		if (target == null) throw new IllegalStateException(
				"Bindings already cleared.");
		this.target = null;
		
		target.photo = null;
	}
}
