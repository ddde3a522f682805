/*
 * Checks two shared widgets on a bare Robolectric activity. The list dialog must pass the tapped
 * row's view to its item listener. The weight row that ConditionAdapter builds for a SizedOption
 * must turn a drag of the right pin to the bar's end into an open top value, shown in the row
 * title. The second test binds the option, lays the row out so the range bar has a width, then
 * sends touch events at x positions computed from that width.
 */
package com.obbevex.randivonal.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.rangebar.RangeBar;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.condition.ProfileChange;
import com.obbevex.randivonal.condition.SizedOption;
import com.obbevex.randivonal.ui.adapter.ConditionAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {

    /**
     * A plain platform Activity serves as the context for the dialog and for the adapter's parent
     * view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void selectDialogReportsTheChosenItem() {
        SelectDialog dialog = new SelectDialog(activity, "Családi állapot", Arrays.asList("Egyedülálló", "Elvált", "Özvegy"));
        final String[] chosen = new String[1];
        dialog.setOnItemClickListener((parent, view, position, id) -> {
            chosen[0] = ((TextView) view).getText().toString();
            dialog.dismiss();
        });
        dialog.show();
        assertTrue(dialog.isShowing());

        ListView list = dialog.getDialog().findViewById(R.id.dialog_list);
        // The row view for index 1 comes from the adapter itself, so the listener reads its text
        // and chosen becomes Elvált.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        assertEquals("Elvált", chosen[0]);
        // The dialog must be closed by the dismiss call made inside the listener.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weightRangeDraggedToTheEndIsReportedAsOpenRange() {
        final int[] reported = new int[2];
        // The second lambda receives the new bounds; the first takes no arguments and does nothing
        // here.
        SizedOption option = new SizedOption("Súly", 1, () -> { }, (from, to) -> {
            reported[0] = from;
            reported[1] = to;
        });
        option.setSize(50, 90);
        List<ProfileChange> items = new ArrayList<>();
        items.add(option);
        ConditionAdapter adapter = new ConditionAdapter(1, items);
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        RangeBar bar = holder.itemView.findViewById(R.id.weight);
        assertEquals("50", bar.getLeftPinValue());
        assertEquals("90", bar.getRightPinValue());

        // An unspecified height lets the row take its natural height; without a layout the bar's
        // width is 0 and the stub maps every touch to index 0.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        holder.itemView.layout(0, 0, 1000, holder.itemView.getMeasuredHeight());
        // The down x must lie nearer the right pin than the left one, so the stub picks the right
        // pin to drag.
        float rightPinX = bar.getPaddingLeft() + bar.getWidth() * 51f / 102;
        touch(bar, MotionEvent.ACTION_DOWN, rightPinX);
        // Moving to the full width lands past the last tick, which the stub clamps to the last
        // index, so the right pin ends on the bar's top value.
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth());
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth());

        // After the drag the option keeps 50 and stores 141, the listener reports the same pair,
        // and the title shows the 140 kg felett wording.
        assertEquals(50, option.getWidth());
        assertEquals(141, option.getHeight());
        assertEquals(50, reported[0]);
        assertEquals(141, reported[1]);
        TextView title = holder.itemView.findViewById(R.id.mate_item_title);
        assertTrue(title.getText().toString().contains("140 kg felett"));
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The event has y 10 and meta state 0; it is recycled after dispatch because obtain takes
        // it from a shared pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
