/*
 * Drives the user header on a profile page. It binds the name, location, unread count, premium
 * mark, favourite state and photo, and slides the header in or out as the page scrolls. The
 * constructor binds the views from the activity and starts collapsed. Unless the header is GONE,
 * it also registers a scroll listener that expands the header once the anchor scrolls above the
 * viewport and collapses it otherwise. The chat, favourite and up listeners are stored and
 * forwarded by the @OnClick methods, which do nothing while a listener is unset.
 */
package com.obbevex.randivonal.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.ProfileUserparams;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;

public class HeaderLayout {

    @BindView(R.id.profile_item_user_header_root)
    RelativeLayout header;
    @BindView(R.id.profile_item_user_header_gradient)
    ImageView gradient;

    @BindDimen(R.dimen.profile_header_offset_height)
    int headerHeight;

    @BindView(R.id.profile_header_image)
    ImageView photoView;
    @BindView(R.id.profile_header_efi)
    ImageView premium;
    @BindView(R.id.profile_header_fav)
    ImageView fav;
    @BindView(R.id.profil_header_name)
    TextView name;
    @BindView(R.id.profile_header_location)
    TextView location;
    @BindView(R.id.profile_header_unread_count)
    TextView unread;
    @BindView(R.id.profile_header_chat)
    ImageView unreadImage;

    @BindView(R.id.profile_header_name_container)
    View nameContainer;
    @BindView(R.id.profile_header_photo_container)
    View photoContainer;

    private final View anchor;
    /**
     * Starts false, so the constructor's collapseHeader call does run and moves header and
     * gradient up by headerHeight.
     */
    private boolean headerCollapsed;

    private View.OnClickListener chatListener;
    private View.OnClickListener favouriteListener;
    private View.OnClickListener upListener;

    public HeaderLayout(Activity activity, ScrollView scrollView, View anchor) {
        ButterKnife.bind(this, activity);
        this.anchor = anchor;

        collapseHeader();
        observeScroll(scrollView);
    }

    private void collapseHeader() {
        if (!headerCollapsed) {
            headerCollapsed = true;
            // The gradient moves with the header so the two stay aligned.
            header.animate().translationY(-headerHeight).start();
            gradient.animate().translationY(-headerHeight).start();
        }
    }

    private void expandHeader() {
        if (headerCollapsed) {
            // Only an INVISIBLE header is made visible, together with its gradient, before sliding
            // in.
            if (header.getVisibility() == View.INVISIBLE) {
                header.setVisibility(View.VISIBLE);
                gradient.setVisibility(View.VISIBLE);
            }
            headerCollapsed = false;
            header.animate().translationY(0f).start();
            gradient.animate().translationY(0f).start();
        }
    }

    private void observeScroll(ScrollView scrollView) {
        // A header that is GONE at construction gets no scroll listener, so it is never expanded
        // or collapsed afterwards.
        if(header.getVisibility() == View.GONE){
            return;
        }

        scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        float anchorY = anchor.getY() - scrollView.getScrollY();
                        // For example, with the anchor at y 300 and a scroll of 320, anchorY is
                        // -20 and the header expands; at scroll 300, anchorY is 0 and it
                        // collapses.
                        if (anchorY < 0) {
                            expandHeader();
                        } else {
                            collapseHeader();
                        }
                    }
                });
    }

    /**
     * Clicks arrive through debounced listeners set by HeaderLayout_ViewBinding.
     */
    @OnClick(R.id.profile_header_chat)
    void onChatClicked(View view) {
        if (chatListener != null) {
            chatListener.onClick(view);
        }
    }

    @OnClick(R.id.profile_header_fav)
    void onFavouriteClicked(View view) {
        if (favouriteListener != null) {
            favouriteListener.onClick(view);
        }
    }

    @OnClick(R.id.profile_header_up)
    void onUpClicked(View view) {
        if (upListener != null) {
            upListener.onClick(view);
        }
    }

    public void bindProfile(ProfileUserparams profile) {
        name.setText(profile.kereszt);
        // online equal to 1 puts a green circle after the name; any other value clears the end
        // drawable.
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                profile.online == 1 ? R.drawable.bg_green_circle_11dp : 0, 0);

        // A missing or empty varos shows only kor. Otherwise regio 1 picks the
        // profile_header_location_budapest format and any other regio picks the general one, both
        // filled with kor and varos.
        if (profile.varos != null
                && !profile.varos.isEmpty()) {
            if (profile.regio == 1) {
                location.setText(location.getContext().getString(
                        R.string.profile_header_location_budapest,
                        profile.kor, profile.varos));
            } else {
                location.setText(location.getContext().getString(
                        R.string.profile_header_location,
                        profile.kor, profile.varos));
            }

        } else {
            location.setText(String.valueOf(profile.kor));
        }

        // Counts above 9 show the 9plus text at 9dp, and 1 to 9 show the number at 12dp. Zero or
        // below clears the count and leaves the icon as it was.
        int unreadCount = profile.levelvaltasokszama;
        if (unreadCount > 9) {
            unreadImage.setImageResource(R.drawable.ic_chat_circled_full_36dp);
            unread.setText(R.string.profile_header_unread_9plus);
            unread.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        } else if (unreadCount > 0) {
            unreadImage.setImageResource(R.drawable.ic_chat_circled_full_36dp);
            unread.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            unread.setText(String.valueOf(unreadCount));
        } else {
            unread.setText("");
        }

        // is_highlighted equal to 1 shows the premium mark; any other value removes it from layout
        // with GONE.
        premium.setVisibility(profile.is_highlighted == 1 ? View.VISIBLE : View.GONE);

    }

    public void setChatListener(View.OnClickListener l) {
        chatListener = l;
    }

    public void setFavouriteListener(View.OnClickListener l) {
        favouriteListener = l;
    }

    public void setFavouriteEnabled(boolean isEnabled) {
        fav.setEnabled(isEnabled);
    }

    public void setFavouriteState(boolean isFavoured, boolean isBooked) {
        // Not favoured gives the empty heart, favoured but not booked the full heart, and favoured
        // and booked the double heart. isBooked is ignored when not favoured.
        if (isFavoured == false) {
            fav.setImageResource(R.drawable.ic_heart_circled_empty_78dp);
        } else if (isFavoured && !isBooked) {
            fav.setImageResource(R.drawable.ic_heart_circled_full_78dp);
        } else {
            fav.setImageResource(R.drawable.ic_heart_circled_double_78dp);
        }
    }

    public void setUpListener(View.OnClickListener l) {
        upListener = l;
    }

    /**
     * The name container opens ProfileModifyActivity with argument 1 and the photo container with
     * 2; both listeners hold the given context.
     */
    public void setPhotoClickListeners(Context context) {

        nameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(
                        ProfileModifyActivity.createIntentWithFragment(context, 1));
            }
        });

        photoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(
                        ProfileModifyActivity.createIntentWithFragment(context, 2));
            }
        });
    }

    public void bindPhoto(Photo2 photo) {
        // The placeholder is set first, so it stays visible when no base name is given or until
        // Picasso finishes loading.
        photoView.setImageDrawable(androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
                .create(photoView.getResources(), placeholderFor(photo.sex), null));

        // A public photo uses its base name plus a fixed suffix, e.g. p1 becomes
        // p1_480x480.jpg. A private one uses its blurred url. A null or empty base name leaves only the
        // placeholder.
        if (photo.baseName != null
                && !photo.baseName.isEmpty()) {
            if (!photo.isPrivate) {
                Picasso.with(photoView.getContext())
                        .load(photo.baseName + "_480x480.jpg")
                        .into(photoView);
            } else {
                Picasso.with(photoView.getContext())
                        .load(photo.blurredUrl)
                        .into(photoView);
            }
        }
    }

    private int placeholderFor(int profileId) {
        // A value of 2 picks the man placeholder and any other value the woman placeholder.
        return profileId == 2
                ? R.drawable.bg_profile_man_30dp
                : R.drawable.bg_profile_woman_30dp;
    }
}
