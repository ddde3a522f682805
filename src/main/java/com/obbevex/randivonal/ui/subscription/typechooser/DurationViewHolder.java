/*
 * Holds the month and discount text views of one duration row, binding them from the given row
 * view on construction.
 */
package com.obbevex.randivonal.ui.subscription.typechooser;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class DurationViewHolder {

    @BindView(R.id.duration_month) TextView month;
    @BindView(R.id.duration_discount) TextView discount;

    public DurationViewHolder(View v) {
        ButterKnife.bind(this, v);
    }
}
