/*
 * ButterKnife binding for ConnectionFragment: the constructor finds the data_sport_list view in
 * the inflated layout and stores it in the fragment's recycleView, and unbind clears that field
 * and forgets the fragment.
 */
package com.obbevex.randivonal.ui.advancedsearch.connection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ConnectionFragment_ViewBinding implements Unbinder
{
	private ConnectionFragment target;
	
	public ConnectionFragment_ViewBinding(
			ConnectionFragment target,
			View source)
	{
		this.target = target;
		
		target.recycleView = Utils
				.findRequiredViewAsType(source, R.id.data_sport_list,
				                        "field 'recycleView'", RecyclerView.class);
	}
	
	@Override
	public void unbind()
	{
		ConnectionFragment target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException(
				"Bindings already cleared.");
		this.target = null;
		
		target.recycleView = null;
	}
}
