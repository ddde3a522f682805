/*
 * Lists languages that the user enables or disables by tapping a row. Each enabled row also shows
 * a mother-language switch. The Language objects in the caller's list carry the enabled and chosen
 * flags and are changed in place. selectedPosition records the last row known to be chosen. When a
 * different switch is checked, a posted task unchecks the recorded row, redraws it and records the
 * new one. Every change ends in notifyItemChanged, so the next bind redraws the row from the
 * flags.
 */
package com.obbevex.randivonal.ui.adapter.multiselect;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Language;
import com.obbevex.randivonal.ui.view.CustomSwitch;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    /**
     * -1 means no chosen row is recorded. Binding a chosen row sets it, and so does the posted
     * task after a switch is checked.
     */
    private int selectedPosition = -1;

    private List<Language> languages;

    public LanguageAdapter(List<Language> languages) {
        // The caller's list is kept as given, so flag changes made here are visible to the caller.
        this.languages = languages;
    }

    @Override
    public LanguageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.register_language_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LanguageAdapter.ViewHolder holder, int position) {
        final Language language = languages.get(position);
        holder.title.setText(language.name);
        if (language.isEnabled()) {
            holder.container.setBackgroundResource(android.R.color.white);
            holder.motherLanguage.setVisibility(View.VISIBLE);

            boolean isChosen = language.isChosen();

            if (isChosen) {
                // Binding a chosen row records it so that a later check on another row can uncheck
                // it.
                selectedPosition = holder.getAdapterPosition();
            }

            holder.motherLanguage.setCheckedProgrammatically(isChosen);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.ic_check_red_24dp);
            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.dark_red));
            holder.motherLanguage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The position is read when the event fires, so it stays correct after rows
                    // move.
                    final int adapterPosition = holder.getAdapterPosition();
                    if (isChecked) {
                        // Make current switch chosen
                        languages.get(adapterPosition).setChosen(true);

                        // Checking the row that is already recorded needs no further work.
                        if (selectedPosition != adapterPosition) {
                            // Uncheck the previous switch later, on a posted message
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Uncheck previous switch
                                    if (selectedPosition != -1) {
                                        languages.get(selectedPosition).setChosen(false);
                                        notifyItemChanged(selectedPosition);
                                    }
                                    selectedPosition = adapterPosition;
                                }
                            });
                        }
                    } else {
                        // Uncheck current switch
                        languages.get(adapterPosition).setChosen(false);
                        // Unchecking leaves selectedPosition unchanged; only this row is redrawn.
                        notifyItemChanged(adapterPosition);
                    }
                }
            });
        } else {
            // Disabled rows hide the switch, and the INVISIBLE image still keeps its space so
            // titles stay aligned.
            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.dark_grey));
            holder.motherLanguage.setVisibility(View.GONE);
            holder.image.setVisibility(View.INVISIBLE);
            holder.container.setBackgroundResource(android.R.color.transparent);
            holder.image.setImageResource(R.drawable.ic_show_none_halfwhite_24dp);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles enabled. Disabling also clears chosen, so a disabled row never
                // stays chosen behind its hidden switch.
                language.setEnabled(!language.isEnabled());
                if (!language.isEnabled() && language.isChosen()) {
                    language.setChosen(false);
                }
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.multiselect_image)
        ImageView image;

        @BindView(R.id.multiselect_title)
        TextView title;

        @BindView(R.id.language_motherlanguage)
        CustomSwitch motherLanguage;

        @BindView(R.id.list_item_container)
        RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
