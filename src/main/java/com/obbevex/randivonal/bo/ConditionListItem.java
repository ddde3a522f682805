/*
 * Holds one row of a condition list: a title, a fixed position, option constants, selection and
 * match flags, and a comma-joined summary. The matching constructor enables options whose api_key
 * appears in the given keys and sets the matched flag, and buildSummary later turns the enabled
 * options into text. The item is Parcelable, but the editor is not written to the parcel, so a
 * restored item has a null editor.
 */
package com.obbevex.randivonal.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obbevex.randivonal.logic.AlternativeTextUtils;
import com.obbevex.randivonal.bo.database.ApiConstant;
import com.obbevex.randivonal.ui.profilemodify.mate.MateConditionEditor;

import java.util.ArrayList;
import java.util.List;

public class ConditionListItem implements Parcelable {
    public String title;
    public final int position;
    private boolean selected, matched;
    private String summary;
    private MateConditionEditor editor;
    public List<? extends ApiConstant> options;

    public ConditionListItem(String title, int position, List<? extends ApiConstant> options) {
        this(title, position);
        this.options = options;
    }

    public ConditionListItem(String title, int position) {
        this.title = title;
        this.position = position;
        this.summary = "";
    }

    /**
     * For each key, only the first option with an equal api_key is enabled, keys with no option
     * are ignored and duplicates change nothing. The option objects are changed in place, so the
     * caller's list sees the flags too. An empty key list leaves matched false.
     */
    public ConditionListItem(String title, int position, List<? extends ApiConstant> options, List<Integer> matched) {
        this(title, position, options);
        for (int item : matched) {
            for (ApiConstant option : options) {
                if (item == option.api_key) {
                    option.enabled = true;
                    this.matched = true;
                    break;
                }
            }
        }
    }

    public ConditionListItem(String title, int position, List<? extends ApiConstant> options, List<Integer> matched, MateConditionEditor editor) {
        this(title, position, options, matched);
        this.editor = editor;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * If either the current summary or the new element is empty, the element replaces the summary:
     * "" then "A" gives "A", "A" then "B" gives "A, B", but "A" then "" gives "".
     */
    public void appendSummary(String summaryElement) {
        if (!summaryElement.isEmpty() && !this.summary.isEmpty()) {
            this.summary += ", " + summaryElement;
        } else {
            this.summary = summaryElement;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isMatched() {
        return matched;
    }

    public void setMatched(boolean matched) {
        this.matched = matched;
    }

    public MateConditionEditor getEditor() {
        return editor;
    }

    public void setEditor(MateConditionEditor editor) {
        this.editor = editor;
    }

    /**
     * Does nothing unless matched, and appends to the existing summary without clearing it, so a
     * second call adds the enabled names again.
     */
    public void buildSummary(int units) {
        if (matched) {
            for (int i = 0, optionsSize = options.size(); i < optionsSize; i++) {
                ApiConstant option = options.get(i);
                if (option.enabled) {
                    String unit = "vele";

                    // Each enabled option's name is resolved together with the count and the fixed
                    // unit word by AlternativeTextUtils.resolveAlternatives.
                    appendSummary(AlternativeTextUtils.resolveAlternatives(option.getName(), units, unit));
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly: position, title, the two flags as
        // bytes, summary, then options.
        dest.writeInt(this.position);
        dest.writeString(this.title);
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeByte((byte) (this.matched ? 1 : 0));
        dest.writeString(this.summary);
        dest.writeList(options);
    }

    protected ConditionListItem(Parcel in) {
        this.position = in.readInt();
        this.title = in.readString();
        this.selected = in.readByte() != 0;
        this.matched = in.readByte() != 0;
        this.summary = in.readString();
        this.options = new ArrayList<>();
        in.readList(this.options, ApiConstant.class.getClassLoader());
    }

    public static final Parcelable.Creator<ConditionListItem> CREATOR = new Parcelable.Creator<ConditionListItem>() {
        public ConditionListItem createFromParcel(Parcel source) {
            return new ConditionListItem(source);
        }

        public ConditionListItem[] newArray(int size) {
            return new ConditionListItem[size];
        }
    };
}
