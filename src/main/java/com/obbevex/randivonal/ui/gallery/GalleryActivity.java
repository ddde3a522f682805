/*
 * Shows a swipeable gallery of profile photos. newIntent packs the photo list and a start index as
 * extras, and onCreate reads them back, falling back to an empty list and index 0. setupPager then
 * gives the pager an adapter that inflates one image page per photo and moves to the start index.
 * Each onStart reports a screen name and an event to the app's tracker.
 */
package com.obbevex.randivonal.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.a.d_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.ProfilePhoto;
import com.f.a.t;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.analytics.f;
import com.google.android.gms.analytics.i;

import java.util.ArrayList;

public class GalleryActivity extends d_2 {


    @Bind(R.id.gallery_pager)
    HackyViewPager pager;

    /**
     * Never null after onCreate; the adapter reads it for every count and page.
     */
    private ArrayList<ProfilePhoto> photos;


    /**
     * The extra keys must match those read in onCreate.
     */
    public static Intent newIntent(final Context context, final ArrayList<ProfilePhoto> photos, final int position) {

        final Intent intent = new Intent(context, GalleryActivity.class);
        intent.putParcelableArrayListExtra("photos", photos);
        intent.putExtra("start_position", position);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();

        final i tracker = ((App) getApplication()).getTracker();
        tracker.a("Gallery");
        tracker.a(new f.c_2().a());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);
        // Must run before setupPager, which uses the pager field set here.
        ButterKnife.bind(this);

        int startPosition = 0;

        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle extras = intent.getExtras();

            if (extras != null) {
                photos = extras.getParcelableArrayList("photos");
                // A missing key gives 0, the first page.
                startPosition = extras.getInt("start_position");
            }
        }

        // Covers a missing intent, extras or photos key, so getCount returns 0 instead of failing.
        if (photos == null) {
            photos = new ArrayList<>();
        }

        setupPager(startPosition);
    }

    @OnClick(R.id.gallery_close)
    void onCloseClicked() {

        onBackPressed();
    }

    private void setupPager(final int startPosition) {

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {

                return photos.size();
            }

            @Override
            public boolean isViewFromObject(final View view, final Object object) {

                // instantiateItem returns the page view itself as the key object, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {

                final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.gallery_item, container, false);
                final PhotoView image = (PhotoView) view.findViewById(R.id.profile_photo_image);

                final ProfilePhoto photo = photos.get(position);
                // Public photos load keppath plus .jpg, others load kephomalyospath unchanged; for
                // example keppath a/b gives a/b.jpg.
                if (photo.isPublic()) {
                    t.a(image.getContext())
                            .a(photo.keppath + ".jpg")
                            .a(image);
                } else {
                    t.a(image.getContext())
                            .a(photo.kephomalyospath)
                            .a(image);
                }

                container.addView(view);

                return view;
            }

            @Override
            public void destroyItem(final ViewGroup container, final int position, final Object view) {

                container.removeView((PhotoView) view);
            }
        });

        // Set after the adapter so the index refers to existing pages.
        pager.setCurrentItem(startPosition);
    }
}
