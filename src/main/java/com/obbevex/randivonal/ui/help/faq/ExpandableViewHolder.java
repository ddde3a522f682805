/*
 * Holds the question text, answer text and expandable container of one FAQ question row; the
 * adapter opens or closes the container to show or hide the answer under the question.
 */
package com.obbevex.randivonal.ui.help.faq;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.kyo.expandablelayout.ExpandableLayout;

public class ExpandableViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.faq_question)
    TextView question;

    @BindView(R.id.faq_answer)
    TextView answer;

    @BindView(R.id.faq_expandable_container)
    ExpandableLayout expandableLayout;

    public ExpandableViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
