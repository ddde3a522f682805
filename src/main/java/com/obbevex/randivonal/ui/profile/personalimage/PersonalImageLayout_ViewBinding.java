/*
 * Fills PersonalImageLayout's grid, title and column count from a root view, and nulls the two
 * view fields on unbind. Only one unbind is allowed per binding.
 */
package com.obbevex.randivonal.ui.profile.personalimage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class PersonalImageLayout_ViewBinding implements Unbinder {

	public PersonalImageLayout_ViewBinding(PersonalImageLayout personalImageLayout, View view) {
        layout = personalImageLayout;
        // Both view lookups throw if the id is missing or the view is of another class.
        personalImageLayout.recyclerView = Utils.findRequiredViewAsType(view, R.id.profile_item_personalimage_root, "field 'recyclerView'", RecyclerView.class);
        personalImageLayout.title = Utils.findRequiredViewAsType(view, R.id.profile_item_personalimage_title, "field 'title'", TextView.class);
        // The column count is read from an integer resource through the root view's context; as a
        // plain int it is left as it is on unbind.
        personalImageLayout.columnCount = view.getContext().getResources().getInteger(R.integer.profile_personalimage_columncount);
    }

	@Override
	public void unbind() {
		PersonalImageLayout personalImageLayout = layout;
		if (personalImageLayout == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			layout = null;
			personalImageLayout.recyclerView = null;
			personalImageLayout.title = null;
			return;
		}
	}

	/**
	 * Null after unbind, so a second call throws IllegalStateException.
	 */
	private PersonalImageLayout layout;
}
