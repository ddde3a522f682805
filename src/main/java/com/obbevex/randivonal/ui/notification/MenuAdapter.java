/*
 * Shows a list of ProfileField entries as RecyclerView menu rows and picks each row's layout from
 * the field's mode. getItemViewType returns the mode. onCreateViewHolder inflates the saved-search
 * layout for 2 or 3 and the plain layout for anything else. onBindViewHolder styles the text and
 * attaches listeners. A tap on the text goes to the field's view through onTagSelected. The icons
 * on saved-search rows call the ClickableField's change or click listener. The list is kept by
 * reference, so later edits to it appear only after the adapter is notified.
 */
package com.obbevex.randivonal.ui.notification;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.condition.ClickableField;
import com.obbevex.randivonal.condition.ProfileField;

import java.util.List;

/**
 * Each field's mode is also the row's view type. Rows with 1 show an arrow, and rows with 2
 * or 3 use the saved-search layout with modify and delete icons.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
	private final List<ProfileField> items;

	public MenuAdapter(List<ProfileField> items) {
		this.items = items;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		final ProfileField field = items.get(position);

		// Holders are recycled, so the drawable is cleared for any mode other than 1. Otherwise an
		// arrow from an earlier mode-1 row would remain.
		if (field.mode != 1) {
			holder.menuItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			holder.menuItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_grey_24dp, 0);
		}
		holder.menuItem.setText(field.label);
		// Color and typeface are set in both branches for the same recycling reason, so a bold
		// green row does not leak into an unselected one.
		if (field.selected) {
			holder.menuItem.setTextColor(ContextCompat.getColor(holder.menuItem.getContext(), R.color.button_green));
			holder.menuItem.setTypeface(null, Typeface.BOLD);
		} else {
			holder.menuItem.setTypeface(null, Typeface.NORMAL);
			holder.menuItem.setTextColor(ContextCompat.getColor(holder.menuItem.getContext(), R.color.dark_grey));
		}
		holder.menuItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The item is looked up again on click, but the tag, mode and label passed come from
				// the field captured at bind time.
				ProfileField item = items.get(holder.getAdapterPosition());
				item.getView().onTagSelected(field.tag, field.mode, field.label);
			}
		});

		// Types 2 and 3 require a ClickableField. The holder cast holds because getItemViewType
		// returns mode, so onCreateViewHolder built a SavedSearchViewHolder.
		if (field.mode == 2) {
			// In mode 2, delete calls the change listener and modify calls the click listener,
			// each with the field's tag and label.
			final ClickableField clickableField = (ClickableField) field;
			SavedSearchViewHolder savedSearchHolder = (SavedSearchViewHolder) holder;
			savedSearchHolder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					clickableField.getChangeListener().onValueChosen(clickableField.tag, clickableField.label);
				}
			});
			savedSearchHolder.modify.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					clickableField.getClickListener().onValueChosen(clickableField.tag, clickableField.label);
				}
			});
		} else if (field.mode == 3) {
			final ClickableField clickableField = (ClickableField) field;
			SavedSearchViewHolder savedSearchHolder = (SavedSearchViewHolder) holder;
			// Delete is hidden and never made visible again. This holds because recycled holders
			// are reused only for the same view type, so a mode-3 holder never serves a mode-2
			// row.
			savedSearchHolder.delete.setVisibility(View.GONE);
			savedSearchHolder.modify.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					clickableField.getClickListener().onValueChosen(clickableField.tag, clickableField.label);
				}
			});
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		// For example, a field with mode 0 or 1 gets the plain layout, with no icons.
		if (type == 2 || type == 3) {
			return new SavedSearchViewHolder(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.dialog_saved_search_menu_item, parent, false));
		} else {
			return new ViewHolder(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.dialog_notification_menu_item, parent, false));
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The returned value feeds onCreateViewHolder, so changing a field's mode changes its
		// layout.
		return items.get(position).mode;
	}


	/**
	 * Plain row holder and base of the saved-search holder, so onBindViewHolder can use menuItem
	 * for every row.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.menu_item)
		TextView menuItem;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public static class SavedSearchViewHolder extends ViewHolder {
		@BindView(R.id.menu_modify)
		ImageView modify;
		@BindView(R.id.menu_delete)
		ImageView delete;

		public SavedSearchViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
