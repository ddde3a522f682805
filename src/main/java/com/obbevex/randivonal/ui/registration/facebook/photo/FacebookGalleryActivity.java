/*
 * Hosts the album browser: it sets up a toolbar with an up arrow and no title, then places a
 * FacebookGalleryFragment in the fragment container. The fragment is placed only on a fresh start,
 * so after recreation the restored fragment, with its saved album list, is not swapped for a new
 * one.
 */
package com.obbevex.randivonal.ui.registration.facebook.photo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.FragmentTransactions;

public class FacebookGalleryActivity extends AppCompatActivity {
    @BindView(R.id.facebook_gallery_toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_gallery);
        // Binding must follow setContentView so the toolbar can be found in the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (savedInstanceState == null) {
            FragmentTransactions.replace(getSupportFragmentManager(), R.id.fragment_container, new FacebookGalleryFragment());
        }
    }
}
