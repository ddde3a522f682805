/*
 * Keeps a label, tag, mode and selected flag in final fields, and an OnTagSelectedListener view
 * that can be attached later. Objects come either from the public constructor, which leaves the
 * view null, or from ProfileFieldBuilder, which can set all five values.
 */
package com.obbevex.randivonal.condition;

import com.obbevex.randivonal.ui.view.OnTagSelectedListener;

/**
 * One menu entry: label, selected flag, tag and mode, with an optional view set later.
 */
public class ProfileField {

    public final String label;
    public final boolean selected;
    public final int tag;
    public final int mode;

    private OnTagSelectedListener view;

    public OnTagSelectedListener getView() {
        return view;
    }

    public void setView(OnTagSelectedListener view) {
        this.view = view;
    }

    /**
     * This constructor is private, so only the builder reaches it. Values the builder never set
     * keep Java defaults: null label and view, false selected, and zero tag and mode.
     */
    private ProfileField(ProfileFieldBuilder builder) {
        setView(builder.view);
        label = builder.label;
        tag = builder.tag;
        mode = builder.mode;
        selected = builder.selected;
    }

    public ProfileField(String label, int tag, int mode, boolean selected) {
        this.label = label;
        this.tag = tag;
        this.selected = selected;
        this.mode = mode;
    }

    public static final class ProfileFieldBuilder {
        private OnTagSelectedListener view;
        private String label;
        private boolean selected;
        private int tag;
        private int mode;

        public ProfileFieldBuilder withView(OnTagSelectedListener val) {
            view = val;
            return this;
        }

        public ProfileFieldBuilder withLabel(String val) {
            label = val;
            return this;
        }

        public ProfileFieldBuilder withSelected(boolean val) {
            selected = val;
            return this;
        }

        public ProfileFieldBuilder withTag(int val) {
            tag = val;
            return this;
        }

        public ProfileFieldBuilder withMode(int val) {
            mode = val;
            return this;
        }

        /**
         * Each call creates a new field from the builder's current values.
         */
        public ProfileField build() {
            return new ProfileField(this);
        }
    }
}
