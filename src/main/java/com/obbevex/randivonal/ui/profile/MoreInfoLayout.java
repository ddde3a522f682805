/*
 * LinearLayout with three rows, each pairing a button with a text view. setSubscription chooses
 * which member of each pair shows, while the text setters fill in values and force their text
 * visible. Since both kinds of call change visibility, the most recent call decides what is shown.
 */
package com.obbevex.randivonal.ui.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevex.randivonal.R;

public class MoreInfoLayout extends LinearLayout {
    public MoreInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonsClickListener(View.OnClickListener listener) {
        // One listener serves all three buttons, so it has to tell them apart by view id.
        findViewById(R.id.profile_item_unread_btn).setOnClickListener(listener);
        findViewById(R.id.profile_item_reg_btn).setOnClickListener(listener);
        findViewById(R.id.profile_item_online_btn).setOnClickListener(listener);
    }

    public void setOnlineDate(String onlineDate) {
        TextView textView = findViewById(R.id.profile_item_online_text);
        textView.setVisibility(View.VISIBLE);
        textView.setText(onlineDate);
    }

    public void setRandiId(String randiId) {
        ((TextView) findViewById(R.id.profile_item_randi_id)).setText(randiId);
    }

    public void setRegisterDate(String googleFormat) {
        TextView textView = findViewById(R.id.profile_item_reg_text);
        textView.setVisibility(View.VISIBLE);
        textView.setText(googleFormat);
    }

    public void setSubscription(boolean subscription) {
        // With true, the three buttons are hidden and the three texts shown; false does the
        // reverse and hides text filled in by earlier setters.
        findViewById(R.id.profile_item_unread_btn).setVisibility(
                subscription ? View.GONE : View.VISIBLE
        );

        findViewById(R.id.profile_item_reg_btn).setVisibility(
                subscription ? View.GONE : View.VISIBLE
        );

        findViewById(R.id.profile_item_online_btn).setVisibility(
                subscription ? View.GONE : View.VISIBLE
        );

        findViewById(R.id.profile_item_online_text).setVisibility(
                subscription ? View.VISIBLE : View.GONE
        );

        findViewById(R.id.profile_item_reg_text).setVisibility(
                subscription ? View.VISIBLE : View.GONE
        );

        findViewById(R.id.profile_item_unread_text).setVisibility(
                subscription ? View.VISIBLE : View.GONE
        );
    }

    public void setUnreadText(int unread) {
        TextView textView = findViewById(R.id.profile_item_unread_text);
        textView.setVisibility(View.VISIBLE);
        // Counts above 10 show the ten-plus string: 10 shows as "10", and 11 switches to the
        // ten-plus text.
        if (unread > 10) {
            textView.setText(textView.getContext().getString(R.string.profile_more_information_unread_ten_plus));
        } else {
            textView.setText(String.valueOf(unread));
        }
    }
}
