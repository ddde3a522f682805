/*
 * Hosts the post-registration screen and picks the fragment for its container:
 * ActivateSocialRegFragment when started with the social flag from newIntent, ActivateRegFragment
 * otherwise.
 */
package com.obbevex.randivonal.ui.regcompleted;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.FragmentTransactions;

public class RegCompletedActivity extends AppCompatActivity {
    private static final String INTENT_EXTRA_IS_SOCIAL = "extra_is_social";

    /**
     * The boolean is stored under INTENT_EXTRA_IS_SOCIAL, and onCreate reads it back under the
     * same key.
     */
    public static Intent newIntent(Context context, boolean isSocial) {
        Intent intent = new Intent(context, RegCompletedActivity.class);
        intent.putExtra(INTENT_EXTRA_IS_SOCIAL, isSocial);
        
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_complete_activity);

        final Intent intent = getIntent();
        // A missing intent or a missing extra counts as an email registration.
        final boolean isSocial = intent != null && getIntent().getBooleanExtra(INTENT_EXTRA_IS_SOCIAL, false);

        // The fragment is added only on first creation. After a recreation, the fragment manager
        // restores the existing fragment, and replacing it would discard its state.
        if (savedInstanceState == null) {
            if (isSocial) {
                FragmentTransactions.replace(getSupportFragmentManager(), R.id.register_complete_fragment_container, new ActivateSocialRegFragment());
            } else {
                FragmentTransactions.replace(getSupportFragmentManager(), R.id.register_complete_fragment_container, new ActivateRegFragment());
            }
        }
    }
}
