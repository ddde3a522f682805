/*
 * RelativeLayout showing two match scores, each as a ProgressView plus a percentage text. The two
 * setters differ only in the view ids they look up, and they repeat the lookup on each call.
 */
package com.obbevex.randivonal.ui.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.view.ProgressView;

public class MatchLayout extends RelativeLayout {
    public MatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMateProgress(int progress) {
        ProgressView progressView = findViewById(R.id.item_mate_match_bar);
        progressView.setProgress(progress);

        TextView percentage = findViewById(R.id.item_mate_match_percentage);
        // The same integer drives the bar and the formatted string, so 75 sets the bar to 75 and
        // formats 75 into profile_complete_percent.
        percentage.setText(getContext().getString(R.string.profile_complete_percent, progress));
    }

    public void setYourProgress(int progress) {
        ProgressView progressView = findViewById(R.id.item_your_match_bar);
        progressView.setProgress(progress);
        TextView percentage = findViewById(R.id.item_your_match_percentage);
        percentage.setText(getContext().getString(R.string.profile_complete_percent, progress));
    }
}
