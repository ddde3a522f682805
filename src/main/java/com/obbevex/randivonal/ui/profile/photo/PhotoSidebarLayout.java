/*
 * Wraps the sidebar views of the photo layout. ButterKnife binds the four view fields from the
 * root view in the constructor. The methods toggle the gradient, favourite and seen markers, or
 * return the container so the pager can fade it.
 */
package com.obbevex.randivonal.ui.profile.photo;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class PhotoSidebarLayout
{

    @BindView(R.id.profile_photo_sidebar_container)
    View container;
    @BindView(R.id.profile_photo_gradient_left)
    View gradient;
    @BindView(R.id.profile_photo_fav_small)
    View favourite;
    @BindView(R.id.profile_photo_seen)
    View seen;

    public PhotoSidebarLayout(View root)
    {
        // root must contain all four ids, since the binding looks each one up as required.
        ButterKnife.bind(this, root);
    }

    public View getContainer()
    {
        return container;
    }

    public void hideGradient()
    {
        gradient.setVisibility(View.GONE);
    }

    public void setFavouritedMe(boolean markedMe)
    {
        favourite.setVisibility(markedMe ? View.VISIBLE : View.GONE);
    }

    public void setSeen(boolean seen)
    {
        this.seen.setVisibility(seen ? View.VISIBLE : View.GONE);
    }
}
