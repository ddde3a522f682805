/*
 * Shows a profile's photos in a swipeable pager, framed by header, footer and sidebar helper
 * objects, and can size itself from styled attributes. setProfilePhoto should run before
 * initPages, because initPages installs an adapter that reads the photos list and the subscribed
 * flag each time it builds a page. The subscribed flag sets how many pages exist (all photos, or
 * at most two) and how the second page is drawn. It also decides whether footer and sidebar fade
 * and footer actions toggle while paging. Later calls to setSubscribed and setPhotos reach the
 * live pager through notifyDataSetChanged. hidePhotos and showPhotos switch between a hidden
 * overlay locked to page 0 and the normal swipeable view.
 */
package com.obbevex.randivonal.ui.profile.photo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.obbevex.randivonal.AttrIds;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.ProfilePhoto;
import com.obbevex.randivonal.ui.gallery.PhotoGallery;
import com.obbevex.randivonal.ui.profile.PhotoCounterLayout;
import com.obbevex.randivonal.ui.profile.Photo2;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;
import com.obbevex.randivonal.ui.subscription.SubscriptionActivity;
import com.obbevex.randivonal.ui.view.ProfileViewPager;

import java.util.ArrayList;

public class PhotoLayout extends RelativeLayout
{

    /**
     * The pager's data, where a page index is a list index; index 0 holds the profile photo once
     * setProfilePhoto or setPhotos has run.
     */
    private ArrayList<ProfilePhoto> photos = new ArrayList<>();

    private ProfileViewPager photoPager;
    private PhotoFooterLayout footer;
    private PhotoHeaderLayout header;
    private PhotoSidebarLayout sidebar;
    /**
     * Built by setProfilePhoto; setPhotos puts it back at the front of the list, and the subscribe
     * clicks send its thumbnail.
     */
    private ProfilePhoto profilePhoto;
    /**
     * A value of 2 selects the man placeholder drawable; any other value selects the woman one.
     */
    private int gender;
    /**
     * Set by showNoPhoto; showPhotos, hidePhotos and setChatListener check it to restore, hide or
     * wire the no-photo overlay.
     */
    private boolean noPhoto;
    private boolean subscribed;
    /**
     * Kept in a field so configurePager can add and later remove this same instance when the
     * subscription changes.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int i, float v, int il)
        {

        }

        @Override
        public void onPageScrollStateChanged(int i)
        {

        }

        @Override
        public void onPageSelected(int i)
        {
            // Page 1 is the subscription teaser for unsubscribed users, so actions are off there
            // and back on at page 0; an unsubscribed pager has no other pages.
            if (i == 1)
            {
                footer.disableActions();
            } else if (i == 0)
            {
                footer.enableActions();
            }
        }
    };
    /**
     * Set by setSubscribed and never cleared here, so from then on every notifyDataSetChanged
     * rebuilds pages 0 and 1.
     */
    private boolean reloadPages = false;
    private float aspectRatio;
    private boolean useAspectRatio;
    private int measureMode;

    public PhotoLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Values are read by index from AttrIds.attrIdsPrimary: 0 is the ratio (default 1.0), 1
        // turns the ratio on (default false), 2 is the measure mode (default 0). Recycling must
        // come after the reads.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.attrIdsPrimary);
        aspectRatio = a.getFloat(0, 1.0f);
        useAspectRatio = a.getBoolean(1, false);
        measureMode = a.getInt(2, 0);
        a.recycle();
    }

    /**
     * Needs photoPager to be set; it runs from initPages and again from setSubscribed, so it must
     * handle being called repeatedly.
     */
    private void configurePager()
    {
        if (!subscribed)
        {
            photoPager.setPageTransformer(true, new ViewPager.PageTransformer()
            {
                @Override
                public void transformPage(View view, float position)
                {
                    View footerButtons = footer.getButtonsContainer();
                    View footerSpinner = footer.getSpinnerContainer();
                    View sidebar = PhotoLayout.this.sidebar.getContainer();

                    // A page right of the current one has a position in (0, 1]. With two pages,
                    // only page 1 passes this test, so halfway through a swipe (position 0.5) the
                    // overlays sit at half opacity.
                    if (position <= 1 && position > 0)
                    {
                        footerButtons.setAlpha(position);
                        footerSpinner.setAlpha(position);
                        sidebar.setAlpha(position);
                    }
                }
            });

            // Only the unsubscribed branch passes pageListener to addOnPageChangeListener, so footer actions are hidden
            // and shown only for unsubscribed users.
            photoPager.addOnPageChangeListener(pageListener);
        } else
        {
            // Removing the transformer stops the fading, but alpha values it last wrote are not
            // reset here.
            photoPager.setPageTransformer(true, null);
            photoPager.removeOnPageChangeListener(pageListener);
        }
    }

    /**
     * Hiding first goes back to page 0 and locks swiping, so only the first photo can be on
     * screen. It expects photos to be non-empty and the "pos0" page to be attached, because both
     * lookups are used without checks.
     */
    private void updatePrivacy(boolean toHidden)
    {
        if (toHidden)
        {
            if (photoPager.getCurrentItem() > 0)
            {
                photoPager.setCurrentItem(0, true);
            }
            photoPager.setSwipeable(false);
        } else
        {
            photoPager.setSwipeable(true);
        }

        // Refreshes the adapter so it picks up the swipe and privacy change.
        photoPager.getAdapter().notifyDataSetChanged();

        if (!photos.get(0).isPublic())
        {
            View item = photoPager.findViewWithTag("pos0").findViewById(R.id.profile_photo_private_container);
            if (!toHidden)
            {
                item.setVisibility(View.VISIBLE);
            } else
            {
                item.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. It
     * throws when the chain ends without one, for example when the context is the application
     * context.
     */
    private Activity getActivity()
    {
        Context context = getContext();
        while (context instanceof ContextWrapper)
        {
            if (context instanceof Activity)
            {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        throw new RuntimeException();
    }

    private int getSexProfilePhoto()
    {
        return gender == 2 ? R.drawable.bg_profile_man_300dp : R.drawable.bg_profile_woman_300dp;
    }

    /**
     * Uses the context passed to initPages and fragment argument 2; the header edit in
     * enableProfileEdit uses 1.
     */
    private void bindEditClick(ImageView image, final Context context)
    {
        image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getContext().startActivity(ProfileModifyActivity.createIntentWithFragment(context, 2));
            }
        });
    }

    /**
     * The captured position lets the gallery open at the tapped photo within the full photos list.
     */
    private void bindGalleryClick(final int position, ImageView image)
    {
        image.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new PhotoGallery().show(getActivity(), photos, position);
            }
        });
    }

    /**
     * Always sends the profile photo's thumbnail, whichever page was tapped.
     */
    private void bindSubscribeClick(ImageView image)
    {
        image.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getContext().startActivity(SubscriptionActivity.createIntentWithPhoto(getContext(), 1, profilePhoto.getThumbnailPhoto()));
            }
        });
    }

    private void hideGradients()
    {
        header.hideGradient();
        sidebar.hideGradient();
    }

    /**
     * Turns the dimen resource into pixels, and sets the params again so the new height takes
     * effect in the next layout.
     */
    private void setGradientHeight(View gradient, int heightDimenID)
    {
        ViewGroup.LayoutParams lp = gradient.getLayoutParams();
        lp.height = gradient.getContext().getResources().getDimensionPixelSize(heightDimenID);
        gradient.setLayoutParams(lp);
    }

    public void showNoPhoto()
    {
        noPhoto = true;
        // Also removes the header and sidebar gradients; the flag lets showPhotos bring this
        // overlay back after hidePhotos.
        findViewById(R.id.profile_photo_no_photo_container).setVisibility(VISIBLE);

        hideGradients();
    }

    public void resetHeader()
    {
        header.showSubscriptionIcon();
    }

    /**
     * Undoes hidePhotos step by step: reselects spinner item 1, restores the no-photo overlay if
     * flagged, removes the hidden overlay, shows the footer buttons and unlocks swiping.
     */
    public void showPhotos()
    {
        footer.selectSpinnerItem(1);

        if (noPhoto)
        {
            showNoPhoto();
        }
        findViewById(R.id.profile_photo_hidden_container).setVisibility(View.GONE);
        footer.showButtons();
        updatePrivacy(false);
    }

    @Override
    protected void onFinishInflate()
    {
        // The helpers bind to child views, so they exist only after inflation; every method that
        // uses footer, header or sidebar depends on this having run.
        super.onFinishInflate();

        footer = new PhotoFooterLayout(this);
        header = new PhotoHeaderLayout(this);
        sidebar = new PhotoSidebarLayout(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (useAspectRatio)
        {
            switch (measureMode)
            {
                case 0:
                    // The height comes from the width given in the width spec. For example,
                    // width 300 with ratio 1.5 gives an exact height of 450.
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * aspectRatio), MeasureSpec.EXACTLY));
                    break;
                case 1:
                    // Mode 1 mirrors mode 0: the width comes from the height given in the height
                    // spec times the ratio.
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * aspectRatio), MeasureSpec.EXACTLY), heightMeasureSpec);
                    break;
                default:
                    // Any measure mode other than 0 or 1 throws on the first measure pass.
                    throw new IllegalStateException("Unknown measurement with ID " + measureMode);
            }
        } else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void refreshFooter()
    {
        footer.disableActions();
    }

    /**
     * context is only used to launch the edit screen. editable decides whether taps on public
     * photos open the editor instead of the gallery or the subscription screen.
     */
    public void initPages(final Context context, final boolean editable)
    {
        photoPager = findViewById(R.id.profile_photo_pager);
        configurePager();
        photoPager.setAdapter(new androidx.viewpager.widget.PagerAdapter()
        {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object)
            {
                // instantiateItem returns the page view itself as its key, which is why this cast
                // and the identity check in isViewFromObject hold.
                container.removeView((RelativeLayout) object);
            }

            @Override
            public int getCount()
            {
                // For example, an unsubscribed user with 5 photos gets 2 pages (photo, then
                // teaser), and with 1 photo gets 1 page.
                return subscribed ? photos.size() : Math.min(2, photos.size());
            }

            // -2 is PagerAdapter.POSITION_NONE, which makes the pager destroy the page and build
            // it again; the super call returns POSITION_UNCHANGED.
            @Override
            public int getItemPosition(Object object)
            {
                if (reloadPages)
                {
                    RelativeLayout rl = (RelativeLayout) object;
                    if ("pos0".equals(rl.getTag()) || "pos1".equals(rl.getTag()))
                    {
                        // the first two pages depend on the subscription state, so they are recreated
                        return -2;
                    }
                    return super.getItemPosition(object);
                }

                return super.getItemPosition(object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object)
            {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position)
            {
                View item = LayoutInflater.from(container.getContext()).inflate(R.layout.profile_photo_page, container, false);
                // The "pos" + position tag is what getItemPosition and updatePrivacy look pages up by, so the
                // format must stay in sync with them.
                item.setTag("pos" + position);
                final ImageView image = item.findViewById(R.id.profile_photo_image);
                // The gender placeholder shows until the image load replaces it; if the photo does
                // not exist, it stays and the gradient is left as it is.
                image.setImageDrawable(VectorDrawableCompat.create(image.getResources(), getSexProfilePhoto(), null));

                // The first draw of page 0 resumes the activity's postponed enter transition. The
                // layout's context must itself be an Activity, since this cast does not unwrap
                // wrappers as getActivity does.
                if (position == 0)
                {
                    image.getViewTreeObserver().addOnPreDrawListener
                            (
                                    new ViewTreeObserver.OnPreDrawListener()
                                    {

                                        @Override
                                        public boolean onPreDraw()
                                        {
                                            // Removing itself first means it runs once per page-0
                                            // instance; returning true lets this frame draw.
                                            image.getViewTreeObserver().removeOnPreDrawListener(this);
                                            androidx.core.app.ActivityCompat.startPostponedEnterTransition((Activity) getContext());
                                            return true;
                                        }
                                    }
                            );
                }

                // Indexes photos directly, so the count returned by getCount must never exceed
                // photos.size().
                final ProfilePhoto photo = photos.get(position);

                if (photo.isPhotoExists())
                {
                    // True for every page except page 1 while unsubscribed, which gets the teaser
                    // below.
                    if (subscribed || position != 1)
                    {
                        if (photo.isPublic())
                        {
                            // The size suffix is added to keppath, so "a/b" loads
                            // "a/b_480x580.jpg". fit() resizes to the ImageView's bounds, so the
                            // load waits until the view has been measured.
                            String path = photo.keppath + "_480x580.jpg";
                            RequestCreator request = Picasso.with(image.getContext()).load(path);
                            request.fit();
                            request.into(image);
                            // Subscribed and not editable opens the gallery; editable always opens
                            // the editor; unsubscribed on page 0 opens the subscription screen;
                            // any other case binds no click.
                            if (subscribed && !editable)
                            {
                                bindGalleryClick(position, image);
                            } else
                            {
                                if (editable)
                                {
                                    bindEditClick(image, context);
                                } else if (!subscribed && 0 == position)
                                {
                                    bindSubscribeClick(image);
                                }
                            }
                            setGradientHeight(item.findViewById(R.id.profile_photo_gradient), R.dimen.profile_photo_bottom_gradient_300dp);
                        } else
                        {
                            // A private photo shows the private overlay and loads kephomalyospath
                            // instead of the sized keppath image, with the shorter gradient.
                            item.findViewById(R.id.profile_photo_private_container).setVisibility(VISIBLE);

                            String path = photo.kephomalyospath;
                            RequestCreator request = Picasso.with(image.getContext()).load(path);
                            request.fit();
                            request.into(image);
                            setGradientHeight(item.findViewById(R.id.profile_photo_gradient), R.dimen.profile_photo_bottom_gradient_175dp);
                        }
                    } else
                    {
                        item.findViewById(R.id.profile_photo_no_subscription_container).setVisibility(View.VISIBLE);
                        ((TextView) item.findViewById(R.id.profile_photo_item_no_subs_text)).setText(item.getContext().getString(R.string.profile_photo_no_subscription_desc_bold, photos.size()));
                        item.findViewById(R.id.profile_photo_item_no_subs_btn).setOnClickListener(new OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                photoPager.getContext().startActivity(SubscriptionActivity.createIntentWithPhoto(getContext(), 1, profilePhoto.getThumbnailPhoto()));
                            }
                        });

                        String path = photo.kephomalyospath;
                        RequestCreator request = Picasso.with(image.getContext()).load(path);
                        request.fit();
                        request.into(image);

                        setGradientHeight(item.findViewById(R.id.profile_photo_gradient), R.dimen.profile_photo_bottom_gradient_175dp);
                    }
                }

                // The pager expects instantiateItem to attach the page to the container itself.
                container.addView(item);
                return item;
            }
        });
    }

    /**
     * The get-photo button is wired only if showNoPhoto already ran; the footer chat button is
     * wired in every case.
     */
    public void setChatListener(OnClickListener chatListener)
    {
        if (noPhoto)
        {
            findViewById(R.id.profile_photo_getphoto_btn).setOnClickListener(chatListener);
        }
        footer.setChatClickListener(chatListener);
    }

    public void setFavouriteListener(OnClickListener favouriteListener)
    {
        footer.setFavouriteClickListener(favouriteListener);
    }

    public void setFavouriteStatus(boolean favoured)
    {
        // The favoured value is passed straight on as the footer's clickable state.
        footer.setFavouriteClickable(favoured);
    }

    public void setFavouritedMeStatus(boolean markedMe)
    {
        sidebar.setFavouritedMe(markedMe);
    }

    public void setMessageCount(int msgCount)
    {
        footer.setChatCount(msgCount);
    }

    public void setMoreListener(AdapterView.OnItemSelectedListener moreSelectListener)
    {
        footer.setSpinnerListener(moreSelectListener);
    }

    public void setName(String name)
    {
        header.setName(name);
    }

    public void setOnline(boolean online)
    {
        // The online value drives the header's verified badge.
        header.setVerifiedBadge(online);
    }

    /**
     * photoPager must already be set by initPages. Each call adds one more listener, and the
     * counter receives a 1-based number (page 0 shows 1).
     */
    public void setPhotoCounterListener(final PhotoCounterLayout photoCount)
    {
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int il)
            {

            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }

            @Override
            public void onPageSelected(int i)
            {
                photoCount.updateCounter(i + 1);
            }
        });
    }

    /**
     * Acts only when the list is non-empty, that is after setProfilePhoto. It then uses the
     * caller's list itself and modifies it: the first entry whose keppath matches the profile
     * photo is removed, and the profile photo goes in front. For example, [A, B, P'] with P'
     * matching gives [P, A, B]. With no match, the list grows by one. Requires initPages for the
     * adapter call.
     */
    public void setPhotos(ArrayList<ProfilePhoto> photos)
    {
        if (this.photos.size() > 0)
        {
            this.photos = photos;
            for (int i = 0, c = photos.size(); i < c; i++)
            {
                if (this.photos.get(i).keppath.equals(profilePhoto.keppath))
                {
                    this.photos.remove(i);
                    break;
                }
            }

            this.photos.add(0, profilePhoto);

            photoPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setProfilePhoto(Photo2 p_photo)
    {
        // Each call puts one more entry at the front, so calling it twice leaves two profile
        // entries.
        profilePhoto = new ProfilePhoto(p_photo.baseName, p_photo.blurredUrl, p_photo.isPrivate);
        photos.add(0, profilePhoto);
        gender = p_photo.sex;
    }

    public void setSeen(boolean seen)
    {
        sidebar.setSeen(seen);
    }

    /**
     * The flag is always stored. The refresh and pager reconfiguration run only once initPages has
     * installed an adapter; before that, initPages reads the stored flag.
     */
    public void setSubscribed(boolean subscribed)
    {
        this.subscribed = subscribed;
        if (photoPager != null && photoPager.getAdapter() != null)
        {
            reloadPages = true;
            photoPager.getAdapter().notifyDataSetChanged();
            configurePager();
        }
    }

    public void setFooterStatus(boolean online, boolean addfav)
    {
        footer.updateFavourite(online, addfav);
    }

    /**
     * Deselects spinner item 1, swaps the no-photo overlay for the hidden overlay with the name,
     * and shows a lock icon when the first photo is private. updatePrivacy(true) then returns to
     * page 0 and locks swiping.
     */
    public void hidePhotos(String name, OnClickListener showPhotoListener)
    {
        footer.deselectSpinnerItem(1);

        if (noPhoto)
        {
            findViewById(R.id.profile_photo_no_photo_container).setVisibility(View.GONE);
        }
        findViewById(R.id.profile_photo_hidden_container).setVisibility(View.VISIBLE);
        footer.hideButtons();
        findViewById(R.id.profile_photo_hidden_btn).setOnClickListener(showPhotoListener);
        TextView hiddenName = this.findViewById(R.id.profile_photo_hidden_name);
        if (!photos.get(0).isPublic())
        {
            // The icon is set as the top drawable, above the name text.
            hiddenName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_lock_white50_78dp, 0, 0);
        } else
        {
            hiddenName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        hiddenName.setVisibility(View.VISIBLE);
        hiddenName.setText(name);

        updatePrivacy(true);
    }

    public void setHeaderInfo(int age, String ageUnit, String area)
    {
        header.setLocation(age, ageUnit, area);
    }

    public void enableProfileEdit()
    {
        // A tap on the header opens the modify screen with fragment argument 1.
        header.setHeaderClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getContext().startActivity(ProfileModifyActivity.createIntentWithFragment(getContext(), 1));
            }
        });
    }

    public void setHeaderText(String heightPart, int sizeUnitRes)
    {
        header.setNameWithAge(heightPart, sizeUnitRes);
    }
}
