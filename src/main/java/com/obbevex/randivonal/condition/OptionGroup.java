/*
 * Holds a named group of NamedApiItem options, marks which ones are selected from a list of api
 * keys, and builds a comma-separated summary of the selected names. appendSelectedLabels passes
 * each selected name through AlternativeTextUtils into appendSummary. The group is passed around
 * as a Parcelable, which carries the summary and both flags but not the editor.
 */
package com.obbevex.randivonal.condition;

import android.os.Parcel;
import android.os.Parcelable;

import com.obbevex.randivonal.logic.AlternativeTextUtils;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.ui.profilemodify.mate.ConditionsListener;

import java.util.ArrayList;
import java.util.List;

public class OptionGroup implements Parcelable {

    public final int id;
    public String name;
    public List<? extends NamedApiItem> options;

    private String summary;

    private ConditionsListener editor;

    private boolean visible;
    private boolean hasSelection;

    /**
     * Returns at once unless hasSelection is true, so items marked selected in some other way add
     * nothing. The existing summary is not cleared first, so each call appends again.
     */
    public void appendSelectedLabels(int alternative) {
        if(!hasSelection)
        {
            return;
        }

        for(int i = 0, size = options.size(); i < size; ++i)
        {
            final NamedApiItem option = options.get(i);
            if(option.selected){
                final String value = AlternativeTextUtils.resolveAlternatives(option.getName(), alternative, "vele");
                appendSummary(value);
            }
        }
    }

    public ConditionsListener getEditor(){
        return editor;
    }

    public String getSummary() {
        return summary;
    }

    public boolean hasSelection() {
        return hasSelection;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setHasSelection(boolean hasSelection) {
        this.hasSelection = hasSelection;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public OptionGroup(String name, int id){
        this.name = name;
        this.id = id;
        summary = "";
    }

    public OptionGroup(String name, int id, List<? extends NamedApiItem> options){
        this(name, id);
        this.options = options;
    }

    public OptionGroup(String name, int id, List<? extends NamedApiItem> options, List<Integer> selectedIds){
        this(name, id, options);

        // Each id marks at most the first option whose api_key matches, and ids with no match are
        // ignored. The flag is set on the option objects themselves, so the caller's list sees it.
        // hasSelection becomes true only if some id matches.
        for(Integer apiKey : selectedIds){
            final int key = apiKey;
            for(final NamedApiItem item : options)
            {
                if (key == item.api_key) {
                    item.selected = true;
                    hasSelection = true;
                    break;
                }
            }
        }
    }

    public OptionGroup(String name, int id, List<? extends NamedApiItem> options, List<Integer> selectedIds, ConditionsListener editor){
        this(name, id, options, selectedIds);
        this.editor = editor;
    }

    public void setEditor(ConditionsListener editor) {
        this.editor = editor;
    }

    /**
     * An empty value, or a summary that is still empty, replaces the summary outright. Otherwise a
     * comma and a space go in between. For example, "A" plus "B" gives "A, B", while adding ""
     * afterwards resets the summary to empty.
     */
    public void appendSummary(final String value)
    {
        if(value.isEmpty() || summary.isEmpty())
        {
            summary = value;
            return;
        }

        summary += ", " + value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor must read the fields back in this same order. The editor is not
     * written, so a restored group has a null editor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte(visible ? (byte) 1 : (byte) 0);
        dest.writeByte(hasSelection ? (byte) 1 : (byte) 0);
        dest.writeString(summary);
        dest.writeList(options);
    }

    protected OptionGroup(Parcel in) {
        id = in.readInt();
        name = in.readString();
        visible = in.readByte() != 0;
        hasSelection = in.readByte() != 0;
        summary = in.readString();
        // The raw List cast is needed because the wildcard-typed field cannot accept additions.
        options = new ArrayList();
        in.readList((List) options, NamedApiItem.class.getClassLoader());
    }

    public static final Creator<OptionGroup> CREATOR = new Creator<OptionGroup>() {
        @Override
        public OptionGroup createFromParcel(Parcel source) {
            return new OptionGroup(source);
        }

        @Override
        public OptionGroup[] newArray(int size) {
            return new OptionGroup[size];
        }
    };
}
