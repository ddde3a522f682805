/*
 * Shows one member's profile screen and fills it in two phases. onCreate reads the launch extras
 * or the saved state. When a SearchUser was passed, onCreate at once fills the photo header, the
 * about texts and the chat and favourite listeners from it. The presenter later delivers a
 * ProfileResponse through showProfile, and bindProfile fills the rest. On launches that wait for
 * the shared-element enter transition, the profileReady flag holds binding back: an early response
 * is stored and bound in onTransitionEnd. Block, hide, favourite and report actions go to the
 * presenter, whose callbacks update the overlays and icons; a launch from chat returns those flags
 * as the activity result.
 */
package com.obbevex.randivonal.ui.profile;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.RelativeDateFormatter;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.response.ProfileResponse;
import com.obbevex.randivonal.bo.response.SearchUser;
import com.obbevex.randivonal.bo.response.messaging.Messaging;
import com.obbevex.randivonal.ui.chat.ChatActivity;
import com.obbevex.randivonal.ui.profile.data.DataLayout;
import com.obbevex.randivonal.ui.profile.personalimage.PersonalImageLayout;
import com.obbevex.randivonal.ui.profile.personality.PersonalityLayout;
import com.obbevex.randivonal.ui.profile.photo.PhotoLayout;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;
import com.obbevex.randivonal.ui.subscription.SubscriptionActivity;
import com.obbevex.randivonal.ui.view.OkDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Acts as its own ProfileView: createPresenter builds the presenter and getMvpView returns this
 * activity, so presenter callbacks land on the override methods below.
 */
public class ProfileActivity extends lib.mvp.base.MvpActivity<ProfileView, ProfilePresenter> implements ProfileView {

    /**
     * Launch mode read from the extras or the saved state. 1244 makes back and chat set a result;
     * 1244, 1453 and 1245 bind without waiting for the transition. It is 0 when absent, as with
     * the search-user intent.
     */
    private int requestCode;
    /**
     * Target member id. It is -1 when no userid extra was given; together with a searchUser that
     * switches onCreate to the search path, which replaces it with searchUser.kod.
     */
    private long userId;
    private String name;
    private SearchUser searchUser;
    private boolean isMe;
    /**
     * These relationship flags are kept in step with the presenter callbacks and returned by
     * finishWithResult; favouritedByMe also decides which value the favourite buttons request
     * next.
     */
    private boolean blocked;
    private boolean favouritedMe;
    private boolean favouritedByMe;
    private boolean hidden;
    /**
     * Set when the header was already filled from the SearchUser, so bindProfile skips rebinding
     * the photo, header text, about texts and listeners.
     */
    private boolean fromSearchUser;
    private PhotoCounterLayout photoCounterLayout;
    private DataLayout dataLayout;
    HistoryLayout historyLayout;
    private PersonalImageLayout personalImageLayout;
    private PersonalityLayout personalityLayout;
    /**
     * Last response passed to showProfile. It is kept so onTransitionEnd can bind it late and the
     * search-path chat handlers can read sending permission from it.
     */
    private ProfileResponse profileResponse;
    /**
     * The kereszt value of the bound response, used as the name on the blocked overlay and the
     * hidden-photo view; null until bindProfile runs.
     */
    private String userName;
    /**
     * Copied from the stored own Profile on every onStart by refreshSubscription, and applied to
     * the more-info section when it is bound.
     */
    private boolean subscribed;

    @BindView(R.id.profile_root)
    ScrollView root;
    @BindView(R.id.profile_item_label_root)
    LabelLayout labelLayout;
    @BindView(R.id.profile_item_match_root)
    MatchLayout matchLayout;
    @BindView(R.id.profile_item_photo_root)
    PhotoLayout photoLayout;
    @BindView(R.id.profile_item_data_title_root)
    View dataHeader;
    @BindView(R.id.profile_item_about_root)
    AboutLayout aboutLayout;
    @BindView(R.id.profile_item_mate_root)
    AboutLayout mateLayout;
    @BindView(R.id.profile_item_more_root) MoreInfoLayout moreInfoLayout;
    @BindView(R.id.profile_item_badge_root)
    BadgeLayout badgeLayout;

    private HeaderLayout header;
    private Bundle extraBundle;
    /**
     * The sex of the stored own Profile, not of the viewed member; it is passed to the history
     * list in bindProfile.
     */
    private int sex;

    /**
     * False while responses must wait; showProfile only binds when this is true, and otherwise
     * just stores the response.
     */
    private boolean profileReady = false;

    private boolean isRequestFromChat() {
        return requestCode == 1244;
    }

    /**
     * Used for an arbitrary launch mode; with 1244 the screen hands its relationship flags back as
     * the result when left by back or chat.
     */
    public static Intent createIntentWithRequestCode(Context context, long userId, int requestCode) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("userid", userId);
        return intent;
    }

    /**
     * Always uses request code 1245, so the response binds as soon as it arrives; isMe turns on
     * the edit actions once the profile is bound.
     */
    public static Intent createIntentForSelf(Context context, long id, boolean isMe) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("userid", id);
        intent.putExtra("is_me", isMe);
        intent.putExtra("request_code", 1245);
        return intent;
    }

    /**
     * Carries the SearchUser inside a nested Bundle and sets no userid or request code. userId
     * therefore reads as -1, and onCreate takes the search path and fills the header before the
     * profile is fetched.
     */
    public static Intent createIntentForSearchUser(Context context, SearchUser searchUser) {
        Intent intent = new Intent(context, ProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", searchUser);
        intent.putExtra("extra_bundle", bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Postpones the window enter transition. On launches that wait for it, profileReady stays
        // false until the shared-element transition ends.
        androidx.core.app.ActivityCompat.postponeEnterTransition(this);
        setContentView(R.layout.profile_activity);
        // Binds the @BindView fields; every use of root and the layouts below depends on this
        // running after setContentView.
        ButterKnife.bind(this);

        sex = Profile.load().sex;

        //Header
        header = new HeaderLayout(this, root, matchLayout);

        //Photo
        photoCounterLayout = new PhotoCounterLayout(this);

        //Match
        matchLayout.setMateProgress(47);
        matchLayout.setYourProgress(82);

        //About
        mateLayout.setAboutTitle(getString(R.string.profile_mate_title), R.style.mateTitleStyle);

        //History
        historyLayout = new HistoryLayout(this);

        //Data
        dataLayout = new DataLayout(this);
        new DataHeaderLayout(this, root, dataLayout.getRecyclerView());

        //Personal images
        personalImageLayout = new PersonalImageLayout(this);

        //Personality
        personalityLayout = new PersonalityLayout(this);

        //Extras
        if (savedInstanceState == null) {
            readIntentExtras(getIntent());
        } else {
            restoreState(savedInstanceState);
        }

        // For an own profile the photo footer is refreshed before any response arrives.
        if (isMe) {
            photoLayout.refreshFooter();
        }

        // Only request code 1453 passes the name extra to the photo header; other launches leave
        // name unused here.
        if (requestCode == 1453) {
            photoLayout.setName(name);
        }

        // The search path runs only when no userid extra came and a SearchUser was parcelled. For
        // example, createIntentForSearchUser yields requestCode 0 and userId -1, so userId becomes
        // searchUser.kod here, before onStart hands it to the presenter.
        if (userId == -1 && searchUser != null) {
            fromSearchUser = true;
            userId = searchUser.kod;
            if (searchUser.isBlocked()) {
                showBlockedOverlay(searchUser.kereszt);
            }
            if (searchUser.isPremium()) {
                photoLayout.resetHeader();
            }
            Photo2 photo;
            // With no photo, a builder with empty name and URL still carries the sex and private
            // flag.
            if (searchUser.foto == null) {
                Photo2.PhotoBuilder builder = new Photo2.PhotoBuilder();
                builder.setBaseName("");
                builder.setBlurredUrl("");
                builder.setSex(searchUser.nem);
                builder.setPrivate(searchUser.isPrivate());
                photo = builder.build();
            } else {
                Photo2.PhotoBuilder builder = new Photo2.PhotoBuilder();
                builder.setBaseName(searchUser.foto);
                builder.setBlurredUrl(searchUser.fotohomalyos);
                builder.setSex(searchUser.nem);
                builder.setPrivate(searchUser.isPrivate());
                photo = builder.build();
            }
            photoLayout.setProfilePhoto(photo);
            header.bindPhoto(photo);
            photoLayout.initPages(this,false);
            // The counter appears only when foto is non-empty and fotokszama is positive. For
            // example, foto set with fotokszama 3 shows 1 of 3, while a null foto or a fotokszama
            // of 0 shows the no-photo state.
            if (searchUser.foto != null && !searchUser.foto.isEmpty() && searchUser.fotokszama > 0) {
                photoCounterLayout.setTotalCount(searchUser.fotokszama);
                photoCounterLayout.updateCounter(1);
                photoCounterLayout.showRoot();
                photoLayout.setPhotoCounterListener(photoCounterLayout);
            } else {
                photoLayout.showNoPhoto();
            }

            photoLayout.setHeaderText(searchUser.kereszt, searchUser.kor);
            photoLayout.setOnline(searchUser.online == 1);
            photoLayout.setHeaderInfo(searchUser.regio, searchUser.varos, searchUser.tavolsag);
            photoLayout.setMoreListener(moreListener);
            aboutLayout.setAboutTitle(searchUser.bemutatkozasf, R.style.aboutTitleStyle);
            aboutLayout.setAboutText(searchUser.bemutatkozas);
            // The mate section is hidden entirely when pelkepzeles is null or empty, rather than
            // shown with no text.
            if (searchUser.pelkepzeles != null && !searchUser.pelkepzeles.isEmpty()) {
                mateLayout.setAboutText(searchUser.pelkepzeles);
            } else {
                mateLayout.setVisibility(View.GONE);
            }
            // Both the photo area and the header route chat to onSearchChatClicked, which does
            // nothing until a response with userparams has been stored by showProfile.
            photoLayout.setChatListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSearchChatClicked(searchUser);
                }
            });
            // The click requests the opposite of favouritedByMe as read at click time. Since the
            // flag starts false, a click before any response asks to set the favourite.
            photoLayout.setFavouriteListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFavourite(userId, !favouritedByMe);
                }
            });
            header.setChatListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSearchChatClicked(searchUser);
                }
            });
            header.setFavouriteListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFavourite(userId, !favouritedByMe);
                }
            });
            header.setUpListener(this::onSearchBackClicked);
        }

        // Runs after the search block, so for an own profile this up listener replaces any set
        // there.
        if (isMe) {
            header.setUpListener(this::onMeBackClicked);
        }

        // Decides whether responses bind at once. Recreated state and pre-Lollipop devices bind
        // immediately. On Lollipop and up, request codes 1244, 1453 and 1245 bind immediately too.
        // Every other launch, including the search-user intent with code 0, waits for the
        // shared-element enter transition to end.
        if (savedInstanceState == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (requestCode == 1244 ||
                        requestCode == 1453 ||
                        requestCode == 1245) {
                    profileReady = true;
                } else {
                    addTransitionListener();
                }
            } else {
                profileReady = true;
            }
        } else {
            profileReady = true;
        }
    }

    /**
     * Reads the same keys with the same defaults as readIntentExtras; the SearchUser is read back
     * from the saved extra_bundle.
     */
    private void restoreState(Bundle savedInstanceState) {
        requestCode = savedInstanceState.getInt("request_code", 0);
        userId = savedInstanceState.getLong("userid", -1);
        isMe = savedInstanceState.getBoolean("is_me", false);
        name = savedInstanceState.getString("name");
        extraBundle = savedInstanceState.getBundle("extra_bundle");
        if (extraBundle != null) {
            searchUser = extraBundle.getParcelable("user");
        }
    }

    private void onHeaderBackClicked(View v) {
        onBackPressed();
    }

    private void onSearchBackClicked(View v) {
        onBackPressed();
    }

    private void onMeBackClicked(View v) {
        onBackPressed();
    }

    /**
     * From chat, the result is set before super finishes the activity, so the caller receives the
     * relationship flags; other launches set no result here.
     */
    @Override
    public void onBackPressed() {
        if (isRequestFromChat()) {
            finishWithResult();
        }
        super.onBackPressed();
    }

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenterImpl();
    }

    @Override
    protected ProfileView getMvpView() {
        return getProfileView();
    }

    protected ProfileView getProfileView() {
        return this;
    }

    @OnClick(R.id.pr_i_close_btn)
    void onCloseClicked() {
        onBackPressed();
    }

    @OnClick(R.id.pr_i_report_btn)
    void onReportClicked() {
        showReportDialog();
    }

    @OnClick(R.id.pr_i_unblock_btn)
    void onUnBlockClicked() {
        getPresenter().unblockUser(userId);
    }

    /**
     * Writes the keys restoreState reads, so a recreated screen keeps its launch mode, target id
     * and SearchUser.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("request_code", requestCode);
        outState.putLong("userid", userId);
        outState.putBoolean("is_me", isMe);
        outState.putString("name", name);
        outState.putBundle("extra_bundle", extraBundle);
        outState.putParcelable("user", searchUser);
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs on every start. It gives the presenter the current userId and rereads the subscription
     * from the stored Profile, so coming back to this screen picks up a changed subscription.
     */
    @Override
    protected void onStart() {
        super.onStart();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Profile", null);
        getPresenter().setUserId(userId);
        refreshSubscription();
    }

    /**
     * Called from showProfile when profileReady is set, or from onTransitionEnd with the stored
     * response; it fills every section that depends on the fetched data.
     */
    private void bindProfile(ProfileResponse profileResponse) {

        userName = profileResponse.userparams.kereszt;

        // Everything read from kapcsolatparams sits behind isConnectionExist. So the blocked
        // overlay, hidden photos, seen state, favourite flags and history appear only when a
        // connection exists.
        boolean showCommunicatingIcons = false;
        if (profileResponse.isConnectionExist()) {
            showCommunicatingIcons = true;
        }

        Photo2.PhotoBuilder builder = new Photo2.PhotoBuilder();
        builder.setBaseName(profileResponse.userparams.foto);
        builder.setBlurredUrl(profileResponse.userparams.fotohomalyos);
        builder.setSex(profileResponse.userparams.nem);
        builder.setPrivate(profileResponse.userparams.isPrivate());
        Photo2 photo = builder.build();

        // Skipped when onCreate already bound these views from the SearchUser, so the search path
        // keeps its own listeners and texts.
        if (!fromSearchUser) {

            if (showCommunicatingIcons && profileResponse.kapcsolatparams.tulajdonsagok.isBlocked()) {
                showBlockedOverlay(userName);
            }

            photoLayout.setHeaderText(profileResponse.userparams.kereszt,profileResponse.userparams.kor);
            photoLayout.setOnline(profileResponse.userparams.online == 1);
            photoLayout.setHeaderInfo(profileResponse.userparams.regio, profileResponse.userparams.varos, profileResponse.userparams.tavolsag);
            // The more menu with block, hide and report is offered only for other members.
            if (!isMe) {
                photoLayout.setMoreListener(moreListener);
            }
            photoLayout.setProfilePhoto(photo);
            header.bindPhoto(photo);
            photoLayout.initPages(this, isMe);
            // Here the count is the size of the fotok list, whereas the search path uses
            // fotokszama.
            if (profileResponse.userparams.fotok != null && profileResponse.userparams.fotok.size() > 0) {
                photoCounterLayout.setTotalCount(profileResponse.userparams.fotok.size());
                photoCounterLayout.updateCounter(1);
                photoCounterLayout.showRoot();
                photoLayout.setPhotoCounterListener(photoCounterLayout);
            } else {
                photoLayout.showNoPhoto();
            }

            if (profileResponse.userparams.isPremium()) {
                photoLayout.resetHeader();
            }

            if (!isMe) {
                photoLayout.setChatListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onProfileChatClicked(profileResponse);
                    }
                });
                photoLayout.setFavouriteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setFavourite(profileResponse.userparams.kod, !favouritedByMe);
                    }
                });
                header.setChatListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onProfileChatClicked(profileResponse);
                    }
                });
                header.setFavouriteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setFavourite(profileResponse.userparams.kod, !favouritedByMe);
                    }
                });
                header.setUpListener(v -> onHeaderBackClicked(v));
            }

            if (profileResponse.userparams.pelkepzeles != null && !profileResponse.userparams.pelkepzeles.isEmpty()) {
                mateLayout.setAboutText(profileResponse.userparams.pelkepzeles);
            } else {
                mateLayout.setVisibility(View.GONE);
            }
            aboutLayout.setAboutTitle(profileResponse.userparams.bemutatkozasf, R.style.aboutTitleStyle);
            aboutLayout.setAboutText(profileResponse.userparams.bemutatkozas);
        }

        // A hidden member's photos are covered, and the cover's click asks the presenter to unhide
        // userId.
        if (showCommunicatingIcons && profileResponse.kapcsolatparams.tulajdonsagok.isHidden()) {
            photoLayout.hidePhotos(profileResponse.userparams.kereszt, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().unhideUser(userId);
                }
            });
        }

        photoLayout.setPhotos(profileResponse.userparams.getPhotos());

        if (showCommunicatingIcons) {
            photoLayout.setSeen(profileResponse.isSeen());
            favouritedByMe = profileResponse.isFavouritedByMe();
            favouritedMe = profileResponse.isFavouritedMe();
            photoLayout.setFavouritedMeStatus(favouritedMe);
            // Only the true case is drawn here; when favouritedByMe is false, the footer and
            // header keep their current look.
            if (favouritedByMe) {
                setFavouritedByMeVisual(true);
            }
        }
        photoLayout.setMessageCount(profileResponse.userparams.levelvaltasokszama);

        header.bindProfile(profileResponse.userparams);

        if (profileResponse.userparams.megfelelek != null) {
            matchLayout.setMateProgress(profileResponse.userparams.megfelelek.getProgress());
        }
        if (profileResponse.userparams.megfelelsz != null) {
            matchLayout.setYourProgress(profileResponse.userparams.megfelelsz.getProgress());
        }

        if (showCommunicatingIcons) {
            historyLayout.showHistory(this, profileResponse.kapcsolatparams.tulajdonsagok.getHistoryOrdered(), sex, photo);
            if (!isMe) {
                View messageButton = findViewById(R.id.profile_item_history_chat_icon);
                messageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onProfileChatClicked(profileResponse);
                    }
                });
            }
        }

        badgeLayout.setVisibility(View.VISIBLE);
        // The label depends only on the local test-group setting, not on the response.
        badgeLayout.setBadgeType(AppPreferences.getInstance().isTestGroup() ? R.string.profile_badge_premium : R.string.profile_badge_platina);
        // The highlight badge shows only when is_highlighted is exactly 1.
        badgeLayout.setPremiumVisibility(profileResponse.userparams.is_highlighted == 1);
        // The full-profile badge shows only when szazalek is exactly 100; 99 hides it.
        badgeLayout.setFullProfileVisbility(profileResponse.userparams.szazalek == 100 ? true : false);

        dataLayout.showProfile(this, profileResponse.userparams);

        moreInfoLayout.setVisibility(View.VISIBLE);
        moreInfoLayout.setRandiId(String.valueOf(profileResponse.userparams.kod));
        moreInfoLayout.setUnreadText(profileResponse.userparams.olvasatlanlevelekszama);

        // Both timestamps are parsed with the pattern yyyy-MM-dd HH:mm:ss into milliseconds and
        // divided by 1000 before formatting, so 1,500,000,000,000 ms is passed as 1,500,000,000
        // seconds.
        long registerTimestamp = RelativeDateFormatter.parseDateToMillis("yyyy-MM-dd HH:mm:ss", profileResponse.userparams.regtime);
        long onlineTimestamp = RelativeDateFormatter.parseDateToMillis("yyyy-MM-dd HH:mm:ss", profileResponse.userparams.lastlogin);
        moreInfoLayout.setRegisterDate(RelativeDateFormatter.getRelativeDateShort(this, registerTimestamp / 1000));
        moreInfoLayout.setOnlineDate(RelativeDateFormatter.getRelativeDateShort(this, onlineTimestamp / 1000));
        moreInfoLayout.setButtonsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SubscriptionActivity.createIntentWithPhoto(ProfileActivity.this, 6, photo.getThumbnailUrl()));
            }
        });
        // Uses the value refreshSubscription read in onStart; later changes reach this view
        // through refreshSubscription, because the section is now visible.
        moreInfoLayout.setSubscription(subscribed);

        // The label section stays hidden unless cimkek has at least one entry.
        if (profileResponse.userparams.cimkek != null && profileResponse.userparams.cimkek.size() > 0) {
            labelLayout.setVisibility(View.VISIBLE);
            labelLayout.setLabels(profileResponse.userparams.cimkek.values());
        }

        if (profileResponse.userparams.jellemkepek != null && profileResponse.userparams.jellemkepek.size() > 0) {
            personalImageLayout.showImages(profileResponse.userparams.jellemkepek.values());
        }

        personalityLayout.bindItems(this, profileResponse.userparams);

        // Edit actions are wired only after the own profile is bound, so the sections open the
        // editor once their data is shown.
        if (isMe) {
            setupProfileActions();
        }

    }

    /**
     * moreInfoLayout is updated only once bindProfile has made it visible; before that,
     * bindProfile applies the subscribed field itself.
     */
    private void refreshSubscription() {
        subscribed = Profile.load().isSubscribed();
        photoLayout.setSubscribed(subscribed);
        if (moreInfoLayout.getVisibility() == View.VISIBLE) {
            moreInfoLayout.setSubscription(subscribed);
        }
    }

    /**
     * Missing extras default to request code 0, userId -1, isMe false and a null name; a
     * SearchUser is read only when the nested extra_bundle exists.
     */
    private void readIntentExtras(Intent intent) {
        requestCode = intent.getIntExtra("request_code", 0);
        userId = intent.getLongExtra("userid", -1);
        isMe = intent.getBooleanExtra("is_me", false);
        name = intent.getStringExtra("name");
        extraBundle = intent.getBundleExtra("extra_bundle");
        if (extraBundle != null) {
            searchUser = extraBundle.getParcelable("user");
        }
    }

    /**
     * Reached only on Lollipop and up, for launches that wait. When the shared-element enter
     * transition ends, binding is unlocked and a response that arrived during the transition is
     * bound. onTransitionEnd is the only callback that sets profileReady.
     */
    private void addTransitionListener() {
        getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                profileReady = true;
                if (profileResponse != null) {
                    bindProfile(profileResponse);
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
    }

    /**
     * Own-profile editing: each section opens ProfileModifyActivity with its own index, with 0 for
     * the data title, 4 for labels, 5 for personal images and 6 for personality.
     */
    private void setupProfileActions() {
        photoLayout.enableProfileEdit();
        header.setPhotoClickListeners(this);
        dataLayout.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ProfileModifyActivity.createIntentWithFragment(ProfileActivity.this, 0));
            }
        });
        labelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ProfileModifyActivity.createIntentWithFragment(ProfileActivity.this, 4));
            }
        });
        personalImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ProfileModifyActivity.createIntentWithFragment(ProfileActivity.this, 5));
            }
        });
        personalityLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ProfileModifyActivity.createIntentWithFragment(ProfileActivity.this, 6));
            }
        });
    }

    /**
     * Menu positions map to actions: 1 hides, 2 blocks and 3 opens the report dialog; position 0
     * and any other position do nothing.
     */
    AdapterView.OnItemSelectedListener moreListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 2:
                    getPresenter().blockUser(userId);
                    break;
                case 1:
                    getPresenter().hideUser(userId);
                    break;
                case 3:
                    showReportDialog();
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * The empty click listener makes the overlay take taps so the views beneath it do not react.
     * The touch listener returning true on the scroll view consumes every touch, which stops
     * scrolling. onUserUnblocked hides the overlay and removes that touch listener.
     */
    private void showBlockedOverlay(String name) {
        TextView nameText = findViewById(R.id.profile_photo_blocked_name);
        nameText.setText(name);

        View blockedRoot = findViewById(R.id.profile_item_blocked_root);
        blockedRoot.setVisibility(View.VISIBLE);
        blockedRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.profile_blocked_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * The dialog stays open while validateReason fails; once the input is valid, it closes and the
     * report is sent to the presenter for userId.
     */
    private void showReportDialog() {
        final ReportDialog dialog = new ReportDialog(this);
        dialog.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.validateReason()) {
                    dialog.dismiss();
                    getPresenter().reportUser(userId, dialog.isMailRequested(), dialog.getSelectedReason(), dialog.getDescription());
                }
            }
        });
        dialog.show();
    }

    /**
     * When sending is allowed, a chat opens. Otherwise an error_message of screen:subscription
     * opens the subscription screen with the member's thumbnail, any other non-empty message is
     * shown in a dialog, and an empty or null one does nothing.
     */
    private void onProfileChatClicked(ProfileResponse profileResponse) {
        if (profileResponse.userparams.isSendingAllowed()) {
            startChatWithProfile(profileResponse);
        } else {
            if ("screen:subscription".equals(profileResponse.userparams.error_message)) {
                Photo2.PhotoBuilder builder = new Photo2.PhotoBuilder();
                builder.setBaseName(profileResponse.userparams.foto);
                builder.setBlurredUrl(profileResponse.userparams.fotohomalyos);
                builder.setSex(profileResponse.userparams.nem);
                builder.setPrivate(profileResponse.userparams.isPrivate());
                Photo2 photo = builder.build();

                startActivity(SubscriptionActivity.createIntentWithPhoto(this, 6, photo.getThumbnailUrl()));
            } else {
                String errorMessage = profileResponse.userparams.error_message;
                if (!TextUtils.isEmpty(errorMessage)) {
                    OkDialog okDialog = new OkDialog(this, errorMessage, getString(R.string.title_error));
                    okDialog.show();
                }

            }
        }
    }


    /**
     * Makes the same decision as onProfileChatClicked, but reads the permission from the fetched
     * response rather than from the SearchUser; before showProfile has stored a response, a click
     * does nothing.
     */
    private void onSearchChatClicked(SearchUser searchUser) {
        if (profileResponse != null && profileResponse.userparams != null) {
            if (profileResponse.userparams.isSendingAllowed()) {
                startChatWithSearchUser(searchUser);
            } else {
                if ("screen:subscription".equals(profileResponse.userparams.error_message)) {
                    Photo2.PhotoBuilder builder = new Photo2.PhotoBuilder();
                    builder.setBaseName(profileResponse.userparams.foto);
                    builder.setBlurredUrl(profileResponse.userparams.fotohomalyos);
                    builder.setSex(profileResponse.userparams.nem);
                    builder.setPrivate(profileResponse.userparams.isPrivate());
                    Photo2 photo = builder.build();

                    startActivity(SubscriptionActivity.createIntentWithPhoto(this, 6, photo.getThumbnailUrl()));
                } else {
                    String errorMessage = profileResponse.userparams.error_message;
                    if (!TextUtils.isEmpty(errorMessage)) {
                        OkDialog okDialog = new OkDialog(this, errorMessage, getString(R.string.title_error));
                        okDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Re-enables the favourite controls that setFavourite disabled, and clears the
     * favourited-by-me look.
     */
    @Override
    public void onFavouriteRemoved() {
        favouritedByMe = false;
        setFavouriteVisual(true);
        setFavouritedByMeVisual(false);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * From chat, it sets the result and closes instead of opening a chat on top. Otherwise the
     * city goes through the location_budapest string when regio is 1, and a levelvaltasokszama of
     * 0 opens an empty conversation instead of an existing one.
     */
    public void startChatWithProfile(ProfileResponse profileResponse) {
        if (isRequestFromChat()) {
            finishWithResult();
            finish();
        } else {
            Messaging.Builder messagingBuilder = new Messaging.Builder()
                    .age(profileResponse.userparams.kor)
                    .blurredPhoto(profileResponse.userparams.fotohomalyos)
                    .photo(profileResponse.userparams.foto)
                    .city(profileResponse.userparams.regio == 1 ? getString(R.string.location_budapest, profileResponse.userparams.varos) : profileResponse.userparams.varos)
                    .isImageVisible(!profileResponse.userparams.isPrivate())
                    .partner(profileResponse.userparams.kod)
                    .name(profileResponse.userparams.kereszt)
                    .isHighlighted(profileResponse.userparams.isPremium())
                    .isSendingAllowed(profileResponse.userparams.isSendingAllowed())
                    .errorMessage(profileResponse.userparams.error_message);

            if (profileResponse.userparams.levelvaltasokszama == 0) {
                startActivity(ChatActivity.newIntentForEmptyMessaging(this, messagingBuilder.build(), true));
            } else {
                startActivity(ChatActivity.newIntentForMessaging(this, messagingBuilder.build()));
            }
        }
    }

    /**
     * Builds the same Messaging from the SearchUser, but takes sending permission and the error
     * from the stored response; isMessaging decides between an empty and an existing conversation.
     */
    public void startChatWithSearchUser(SearchUser searchUser) {
        if (isRequestFromChat()) {
            finishWithResult();
            finish();
        } else {

            Messaging.Builder messagingBuilder = new Messaging.Builder()
                    .age(searchUser.kor)
                    .blurredPhoto(searchUser.fotohomalyos)
                    .photo(searchUser.foto)
                    .city(searchUser.regio == 1 ? getString(R.string.location_budapest, searchUser.varos) : searchUser.varos)
                    .isImageVisible(!searchUser.isPrivate())
                    .partner(searchUser.kod)
                    .name(searchUser.kereszt)
                    .isHighlighted(searchUser.isPremium())
                    .isSendingAllowed(profileResponse.userparams.isSendingAllowed())
                    .errorMessage(profileResponse.userparams.error_message);

            if (!searchUser.isMessaging()) {
                startActivity(ChatActivity.newIntentForEmptyMessaging(this, messagingBuilder.build(), true));
            } else {
                startActivity(ChatActivity.newIntentForMessaging(this, messagingBuilder.build()));
            }
        }
    }

    /**
     * Only sets the result; the callers decide whether and when the activity finishes.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("favouritedMe", favouritedMe);
        intent.putExtra("favouritedByMe", favouritedByMe);
        intent.putExtra("isBlocked", blocked);
        intent.putExtra("isHidden", hidden);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * The response is stored even when it is not bound yet, so onTransitionEnd can bind it later.
     */
    @Override
    public void showProfile(ProfileResponse profileResponse) {
        this.profileResponse = profileResponse;
        if (profileReady) {
            bindProfile(profileResponse);
        }
    }

    /**
     * Finishes at once instead of running a return transition.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void finishAfterTransition() {
        finish();
    }

    @Override
    public void onUserBlocked() {
        // The blocked flag is set before the overlay shows, so a later finishWithResult reports
        // it; the overlay uses userName from the bound response.
        blocked = true;
        showBlockedOverlay(userName);
    }

    @Override
    public void onUserUnblocked() {
        blocked = false;
        // The blocked state is undone here: the overlay is hidden and the touch-blocking listener
        // on the scroll view is removed.
        findViewById(R.id.profile_item_blocked_root).setVisibility(View.GONE);
        root.setOnTouchListener(null);
    }

    @Override
    public void showReportSent(String message) {
        OkDialog dialog = new OkDialog(this, message, getString(R.string.report_success_dialog_title));
        dialog.show();
    }

    /**
     * favouritedMe is assigned before setFavouritedByMeVisual is called, because that method reads
     * the field.
     */
    @Override
    public void showFavourite(boolean favouritedByMe, boolean favouritedMe) {
        setFavouriteVisual(true);
        this.favouritedByMe = favouritedByMe;
        this.favouritedMe = favouritedMe;
        setFavouritedByMeVisual(favouritedByMe);
    }

    @Override
    public void onUserHidden() {
        // The hidden flag is reported through finishWithResult, and the cover's click asks the
        // presenter to unhide the same userId.
        this.hidden = true;
        photoLayout.hidePhotos(userName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().unhideUser(userId);
            }
        });
    }

    @Override
    public void onUserUnhidden() {
        this.hidden = false;
        photoLayout.showPhotos();
    }

    /**
     * Disables the favourite controls while the request is pending; showFavourite,
     * onFavouriteRemoved and showFavouriteError each re-enable them.
     */
    public void setFavourite(long id, boolean favourite) {
        setFavouriteVisual(false);
        getPresenter().setFavourite(id, favourite);
    }

    /**
     * The argument means the controls are enabled, not that the member is favourited.
     */
    public void setFavouriteVisual(boolean favourite) {
        photoLayout.setFavouriteStatus(favourite);
        header.setFavouriteEnabled(favourite);
    }

    /**
     * Pairs the given by-me state with the current favouritedMe field, so callers must update that
     * field first.
     */
    public void setFavouritedByMeVisual(boolean favourited) {
        photoLayout.setFooterStatus(favourited, favouritedMe);
        header.setFavouriteState(favourited, favouritedMe);
    }

    @Override
    public void showFavouriteError() {
        setFavouriteVisual(true);
    }

    /**
     * Resolves the string resource and shows it as the same short toast that showError uses.
     */
    @Override
    public void showMessage(int res) {
        showError(getString(res));
    }
}
