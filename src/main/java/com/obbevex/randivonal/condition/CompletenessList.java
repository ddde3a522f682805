/*
 * Builds the completeness rows by matching, index by index, three resource arrays with the
 * completion flags read from RequiredFields.
 */
package com.obbevex.randivonal.condition;

import android.content.Context;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.RequiredFields;

import java.util.ArrayList;
import java.util.List;

public class CompletenessList {
    public final List<CompletenessItem> items;

    public CompletenessList(Context context, RequiredFields completeness)
    {
        // Nine is only the starting capacity, and the list grows if the resources hold more
        // titles.
        items = new ArrayList<>(9);
        final String[] titles = context.getResources().getStringArray(R.array.completeness_titles);
        final String[] actions = context.getResources().getStringArray(R.array.completeness_actions);
        final int[] percentages = context.getResources().getIntArray(R.array.completeness_percentages);
        // The titles array sets the count. The actions and percentages arrays must be at least as
        // long, or indexing throws ArrayIndexOutOfBoundsException. isComplete is asked for each
        // index from 0 upward.
        for(int i = 0; i < titles.length; ++i)
        {
            items.add(new CompletenessItem(titles[i], percentages[i], actions[i], completeness.isComplete(i)));
        }
    }
}
