/*
 * ViewHolder for one attach-list photo; the constructor binds its ImageView through ButterKnife as
 * soon as the holder is created.
 */
package com.obbevex.randivonal.ui.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class PhotoViewHolder extends RecyclerView.ViewHolder
{
	@BindView(R.id.chat_attach_photo_list_item)
	ImageView photo;
	
	public PhotoViewHolder(View itemView)
	{
		super(itemView);
		ButterKnife.bind(this, itemView);
	}
}
