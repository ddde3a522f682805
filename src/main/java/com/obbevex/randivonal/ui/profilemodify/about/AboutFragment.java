/*
 * Lets the user edit the profile's first name, about text, motto and mate, prefilled from the
 * locally loaded Profile. onCreateView binds the views, loads the profile and fills each field,
 * and text and focus handlers keep the character-count labels current. While started, the fragment
 * is registered with ProfileModifyActivity as a ProfileModifyCallback. Both onClose and onStop run
 * saveChanges, which copies each edited field into the profile, calls profile.update() and sends
 * the changed fields in one AboutRequest on an IO thread. The info icon opens AboutInfoFragment on
 * the back stack, and the mate icon toggles a tooltip.
 */
package com.obbevex.randivonal.ui.profilemodify.about;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.tooltip.Tooltip;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.AboutRequest;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyCallback;

import rx.functions.Action1;

import rx.schedulers.Schedulers;

public class AboutFragment extends Fragment implements ProfileModifyCallback
{
    /**
     * Unbinder from ButterKnife.bind in onCreateView; onDestroyView releases it, which sets the
     * bound view fields below back to null.
     */
    private Unbinder binding;

    @BindView(R.id.about_about)
    AppCompatEditText about;
    @BindView(R.id.about_about_chars)
    TextView aboutCharLimit;
    @BindView(R.id.about_about_error)
    TextView aboutError;
    @BindView(R.id.about_first_name)
    AppCompatEditText firstName;
    @BindView(R.id.about_mate)
    AppCompatEditText mate;
    @BindView(R.id.about_mate_info)
    ImageView mateInfo;
    @BindView(R.id.about_motto)
    AppCompatEditText motto;
    @BindView(R.id.about_motto_chars)
    TextView mottoCharLimit;

    /**
     * Last tooltip built by onMateInfoClicked, kept so the next click can dismiss it instead of
     * stacking a second one.
     */
    private Tooltip tooltip;
    /**
     * Loaded in onCreateView; saveChanges both compares against it and writes the edited text back
     * into it.
     */
    private Profile profile;
    /**
     * Set by saveChanges when the matching field differed; any of the four flags being true makes
     * saveChanges send a request.
     */
    private boolean mottoChanged = false;
    private boolean aboutChanged = false;
    private boolean nameChanged = false;
    private boolean mateChanged = false;

    private void bindAbout(Profile profile)
    {
        about.setText(profile.about);

        // The length is read back from the EditText, so a null profile.about counts as 0
        // characters.
        int currentLength = about.getText().length();

        // The count is formatted into the label string, so 12 characters of text show the label
        // built with 12.
        aboutCharLimit.setText(getString(R.string.register_about_character_limit, (about.getText().length())));

        // The character hint is only shown while the text is shorter than 50 characters
        if (currentLength < 50)
            aboutCharLimit.setVisibility(View.VISIBLE);
        else
            aboutCharLimit.setVisibility(View.INVISIBLE);
    }

    private void bindMate(Profile profile)
    {
        // A null or empty stored mate leaves the field as it was inflated from the layout.
        if (profile.mate != null && !profile.mate.isEmpty())
        {
            mate.setText(profile.mate);
        }
    }

    private void bindMotto(Profile profile)
    {
        // Unlike about, the motto label is not shown here; onMottoFocusChange controls its
        // visibility.
        motto.setText(profile.motto);

        mottoCharLimit.setText(getString(R.string.register_motto_character_limit, (motto.getText().length())));
    }

    private void bindFirstName(String firstname)
    {
        firstName.setText(firstname);
    }

    /**
     * The Throwable callback restarts to the welcome screen when LoginRetryHandler reports an
     * expired token. Any other throwable is shown in a toast on the application context, as the
     * fragment may be gone by then.
     */
    private void sendAboutRequest(AboutRequest.Builder aboutRequestBuilder)
    {
        // requireContext throws if the fragment is not attached, so this must run while the
        // fragment still has its context.
        final Context context = requireContext().getApplicationContext();
        ApiProvider.getInstance()
                .getApi()
                .setAbout(aboutRequestBuilder.build())
                .compose(LoginRetryHandler.tokenExpiryTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        if (LoginRetryHandler.isTokenExpired(throwable))
                        {
                            App.restartToWelcome();
                        }
                        else
                        {
                            Toast.makeText(context, R.string.profile_modify_save_error, Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .materialize()
                .subscribe();
    }

    /**
     * For each field whose text differs from the loaded profile (a null stored value counts as
     * empty text, so an untouched empty field is not sent), this adds the field to the
     * request and copies it into the profile. It runs from both onClose and onStop. On the second run
     * the profile already holds the new text, so no field is added again.
     */
    private void saveChanges()
    {
        // Collects only the fields found changed below.
        AboutRequest.Builder builder = new AboutRequest.Builder();

        // Example: stored motto null and field empty gives "" equals "", so nothing is added;
        // field "Hi" is added and profile.motto becomes "Hi".
        if (!motto.getText().toString().equals(profile.motto == null ? "" : profile.motto))
        {
            builder.motto(motto.getText().toString());

            profile.motto = motto.getText().toString();

            mottoChanged = true;
        }

        if (!about.getText().toString().equals(profile.about == null ? "" : profile.about))
        {
            builder.about(about.getText().toString());

            profile.about = about.getText().toString();

            aboutChanged = true;
        }

        if (!mate.getText().toString().equals(profile.mate == null ? "" : profile.mate))
        {
            builder.mate(mate.getText().toString());

            profile.mate = mate.getText().toString();

            mateChanged = true;
        }

        if (!firstName.getText().toString().equals(profile.firstname == null ? "" : profile.firstname))
        {
            builder.name(firstName.getText().toString());

            profile.firstname = firstName.getText().toString();

            nameChanged = true;
        }

        // sendAboutRequest returns at once, so profile.update() runs without waiting for the
        // server's answer.
        if (mateChanged || aboutChanged || mottoChanged || nameChanged)
        {
            sendAboutRequest(builder);

            profile.update();
        }
    }

    @Override
    public void onClose()
    {
        // Called by ProfileModifyActivity through the ProfileModifyCallback this fragment
        // registers in onStart.
        saveChanges();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.profile_modify_about_fragment, container, false);
        binding = ButterKnife.bind(this, view);

        // Loaded after binding so the bind methods below can write into the views.
        profile = Profile.load();

        bindFirstName(profile.firstname);
        bindAbout(profile);
        bindMotto(profile);
        bindMate(profile);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // After this the view fields are null; onMottoFocusChange checks for that.
        binding.unbind();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        ((ProfileModifyActivity) getActivity()).addListener(this);
    }

    @Override
    public void onStop()
    {
        ((ProfileModifyActivity) getActivity()).removeListener(this);

        // Saving on stop covers leaving the screen without onClose; the views are still bound here
        // because onDestroyView comes after onStop.
        saveChanges();

        super.onStop();
    }

    @OnTextChanged(R.id.about_about)
    void onAboutChanged(CharSequence text, int start, int before, int length)
    {
        // Example: at 49 characters the label shows 49 and any error is hidden; at 50 or more the
        // label is removed.
        if (text.length() < 50)
        {
            if (aboutCharLimit.getVisibility() != View.VISIBLE)
            {
                aboutCharLimit.setVisibility(View.VISIBLE);
            }

            aboutCharLimit.setVisibility(View.VISIBLE);
            aboutCharLimit.setText(getString(R.string.register_about_character_limit, (text.length())));

            if (aboutError.getVisibility() == View.VISIBLE)
            {
                // Hides the about error once the text drops below 50 characters; nothing in this
                // fragment shows it.
                aboutError.setVisibility(View.GONE);
            }
        }
        else
        {
            if (aboutCharLimit.getVisibility() == View.VISIBLE)
            {
                aboutCharLimit.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.about_about_info)
    void onAboutInfoClicked()
    {
        // Hides the soft keyboard before the info screen slides in.
        App.hideKeyboardFromActivity(requireContext());

        // Replacing with a back stack entry stops this fragment, so onStop saves the edits, and
        // back returns here.
        FragmentTransactions.replaceWithSlideAndBackStack(
                getActivity().getSupportFragmentManager(),
                R.id.fragment_container,
                new AboutInfoFragment());
    }

    @OnClick(R.id.about_mate_info)
    void onMateInfoClicked()
    {
        // When a tooltip exists and isShowing() is true, the click calls dismiss() on it and returns without
        // building another.
        if ((tooltip != null) && (tooltip.isShowing()))
        {
            tooltip.dismiss();
            return;
        }

        // The tooltip is anchored on the mate info icon and drawn above it.
        Tooltip.Builder builder = new Tooltip.Builder(mateInfo);
        builder.setText(R.string.about_mate_tooltip_text);
        builder.setCancelable(true);
        builder.setDismissOnClick(true);
        builder.setGravity(Gravity.TOP);
        builder.setBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.dark_grey));
        builder.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), android.R.color.white));
        builder.setCornerRadius(R.dimen.default_tooltip_padding);
        builder.setPadding(R.dimen.tooltip_padding);
        builder.setArrowWidth(R.dimen.tooltip_arrow_width);
        builder.setArrowHeight(R.dimen.tooltip_arrow_height);
        builder.setClippingEnabled();
        // show() returns the displayed tooltip, which the check above uses on the next click.
        tooltip = builder.show();
    }

    @OnTextChanged(R.id.about_motto)
    void onMottoChanged(CharSequence text, int start, int before, int length)
    {
        // The motto label is updated on every change, with no length threshold, unlike the about
        // label.
        mottoCharLimit.setText(getString(R.string.register_motto_character_limit, (text.length())));
    }

    @OnFocusChange(R.id.about_motto)
    void onMottoFocusChange(View v, boolean hasFocus)
    {
        // mottoCharLimit is null once unbind has run.
        if (mottoCharLimit != null)
        {
            if (hasFocus)
            {
                // The label shows only while the motto has focus; INVISIBLE keeps its space in the
                // layout.
                mottoCharLimit.setVisibility(View.VISIBLE);
            }
            else
            {
                mottoCharLimit.setVisibility(View.INVISIBLE);
            }
        }
    }
}
