/*
 * Shows a dialog listing how complete the user's profile is, with a way to open the user's own
 * profile page. The constructor binds the views, shows either a congratulation block or a fill-out
 * prompt depending on requiredFields.isAllComplete(), and fills a vertical list from a
 * CompletenessList built over the same fields. The close button only dismisses the dialog; the
 * profile button dismisses it and then starts ProfileActivity for profileId.
 */
package com.obbevex.randivonal.ui.userprofile;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.RequiredFields;
import com.obbevex.randivonal.condition.CompletenessList;
import com.obbevex.randivonal.ui.profile.ProfileActivity;
import com.obbevex.randivonal.ui.view.BaseDialog;

public class ProfileCompletenessDialog extends BaseDialog {

    /**
     * Passed to ProfileActivity when the profile button is tapped.
     */
    private final long profileId;

    @BindView(R.id.dialog_profile_recycleview) RecyclerView recyclerView;

    public ProfileCompletenessDialog(Context context, RequiredFields requiredFields, long profileId) {
        super(context, R.layout.dialog_profile_completeness);

        // Must run before recyclerView is used below, because the field stays null until the
        // binding fills it.
        ButterKnife.bind(this, dialog);

        this.profileId = profileId;

        // Exactly one of the two blocks is visible: the congratulation when every field is
        // complete, otherwise the prompt to fill out the rest.
        if (requiredFields.isAllComplete()) {
            dialog.findViewById(R.id.dialog_profile_congrat_container).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.dialog_profile_fillout_text).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.dialog_profile_congrat_container).setVisibility(View.GONE);
            dialog.findViewById(R.id.dialog_profile_fillout_text).setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        ProfileAdapter adapter = new ProfileAdapter(new CompletenessList(context, requiredFields).items);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.dialog_profile_close)
    void onCloseClicked() {
        dismiss();
    }

    @OnClick(R.id.dialog_profile_btn)
    void onProfileClicked() {
        dismiss();

        dialog.getContext().startActivity(ProfileActivity.createIntentForSelf(dialog.getContext(), profileId, true));
    }
}
