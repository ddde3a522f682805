/*
 * Shows an about text and an about title, each clamped to a set number of lines with a fade and a
 * more view, and each opens fully when tapped. The two sections work the same way but keep
 * separate state. setAboutText or setAboutTitle sets the text and waits for the next layout to
 * learn its line count. The collapse, expand and toggle helpers then change the max lines, the
 * gradient and the more view together, and record the result in aboutExpanded or titleExpanded.
 * Click handlers wired in onFinishInflate call the toggles, and every helper looks its children up
 * by id each time.
 */
package com.obbevex.randivonal.ui.profile;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevex.randivonal.R;

public class AboutLayout extends RelativeLayout {

    /**
     * Line limit for the collapsed state, read once from an integer resource; text with fewer
     * lines never collapses.
     */
    private final int minLines;
    /**
     * Both flags start false, the collapsed value, until a setter or a tap changes them.
     */
    private boolean aboutExpanded;
    private boolean titleExpanded;

    public AboutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        minLines = context.getResources().getInteger(R.integer.profile_about_minumum_lines);
    }

    private void collapseAboutText() {
        // Collapsing happens only when the text reaches minLines; shorter text keeps its current
        // state. So with minLines 4, an expanded 3-line text stays expanded when tapped.
        if (((TextView) findViewById(R.id.profile_item_about_text)).getLineCount() >= minLines) {
            ((TextView) findViewById(R.id.profile_item_about_text)).setMaxLines(minLines);
            findViewById(R.id.profile_item_about_gradient).setVisibility(View.VISIBLE);
            findViewById(R.id.profile_item_about_more).setVisibility(View.VISIBLE);
            aboutExpanded = false;
        }
    }

    private void collapseAboutTitle() {
        if (((TextView) findViewById(R.id.profile_item_about_title)).getLineCount() >= minLines) {
            ((TextView) findViewById(R.id.profile_item_about_title)).setMaxLines(minLines);
            findViewById(R.id.profile_item_about_title_gradient).setVisibility(View.VISIBLE);
            findViewById(R.id.profile_item_about_title_more).setVisibility(View.VISIBLE);
            titleExpanded = false;
        }
    }

    private void expandAboutText() {
        ((TextView) findViewById(R.id.profile_item_about_text)).setMaxLines(Integer.MAX_VALUE);
        findViewById(R.id.profile_item_about_gradient).setVisibility(View.GONE);
        findViewById(R.id.profile_item_about_more).setVisibility(View.GONE);
        aboutExpanded = true;
    }

    private void expandAboutTitle() {
        ((TextView) findViewById(R.id.profile_item_about_title)).setMaxLines(Integer.MAX_VALUE);
        findViewById(R.id.profile_item_about_title_gradient).setVisibility(View.GONE);
        findViewById(R.id.profile_item_about_title_more).setVisibility(View.GONE);
        titleExpanded = true;
    }

    private void onAboutMoreClicked(View view) {
        toggleAboutText();
    }

    private void onAboutTextClicked(View ev) {
        toggleAboutText();
    }

    private void onAboutTitleClicked(View view) {
        toggleAboutTitle();
    }

    private void onAboutTitleMoreClicked(View view) {
        toggleAboutTitle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The text and its more view both toggle the text; the title and its more view both toggle
        // the title.
        findViewById(R.id.profile_item_about_text).setOnClickListener((ev) -> onAboutTextClicked(ev));
        findViewById(R.id.profile_item_about_more).setOnClickListener((ev) -> onAboutMoreClicked(ev));
        findViewById(R.id.profile_item_about_title).setOnClickListener((ev) -> onAboutTitleClicked(ev));
        findViewById(R.id.profile_item_about_title_more).setOnClickListener((ev) -> onAboutTitleMoreClicked(ev));
    }

    public void setAboutText(String value) {
        if (value != null && !value.isEmpty()) {
            TextView view = (TextView) findViewById(R.id.profile_item_about_text);
            // Backslash-escaped quotes become plain quotes and carriage returns are dropped, so
            // It\'s becomes It's and a CRLF break becomes a single newline.
            view.setText(value.replace("\\'", "'")
                    .replace("\\\"", "\"")
                    .replace("\r", ""));
            // The line count is known only after layout, so a one-shot listener chooses expanded
            // or collapsed and then removes itself. Later layouts, such as those after a tap,
            // therefore don't undo the user's choice.
            view.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (view.getLineCount() < minLines) {
                        expandAboutText();
                    } else {
                        collapseAboutText();
                    }
                    view.removeOnLayoutChangeListener(this);
                }
            });
        } else {
            ((TextView) findViewById(R.id.profile_item_about_text)).setText("");
            // An empty or null value still expands, so the gradient and more view hide instead of
            // sitting over a blank area.
            expandAboutText();
        }
    }

    private void toggleAboutText() {
        if (aboutExpanded) {
            collapseAboutText();
        } else {
            expandAboutText();
        }
    }

    private void toggleAboutTitle() {
        if (titleExpanded) {
            collapseAboutTitle();
        } else {
            expandAboutTitle();
        }
    }

    public void setAboutTitle(String value, int style) {
        TextView view = (TextView) findViewById(R.id.profile_item_about_title);
        // The single-argument setTextAppearance exists only from API 23 (M); older devices need
        // the overload that takes a Context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            view.setTextAppearance(getContext(), style);
        } else {
            view.setTextAppearance(style);
        }
        if (value != null && !value.isEmpty()) {
            view.setText(value.replace("\\'", "'")
                    .replace("\\\"", "\"")
                    .replace("\r", ""));
            // The same one-shot layout check as for the about text, applied to the title.
            view.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (view.getLineCount() < minLines) {
                        expandAboutTitle();
                    } else {
                        collapseAboutTitle();
                    }
                    view.removeOnLayoutChangeListener(this);
                }
            });
        } else {
            ((TextView) findViewById(R.id.profile_item_about_title)).setText("");
            expandAboutTitle();
        }
    }
}
