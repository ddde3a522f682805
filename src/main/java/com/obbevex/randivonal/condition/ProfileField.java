package com.obbevex.randivonal.condition;

import com.obbevex.randivonal.ui.view.OnTagSelectedListener;

/**
 * Label, required flag and length limits for one input field, with an optional view set later.
 */
public class ProfileField {

    public final String label;
    public final boolean required;
    public final int minLength;
    public final int maxLength;

    private OnTagSelectedListener view;

    public OnTagSelectedListener getView() {
        return view;
    }

    public void setView(OnTagSelectedListener view) {
        this.view = view;
    }

    private ProfileField(ProfileFieldBuilder builder) {
        setView(builder.view);
        label = builder.label;
        // The builder's maxLength goes into minLength and its minLength into maxLength. The
        // four-argument constructor maps its arguments the same way.
        minLength = builder.maxLength;
        maxLength = builder.minLength;
        required = builder.required;
    }

    /**
     * The second argument is stored as minLength and the third as maxLength.
     */
    public ProfileField(String label, int maxLength, int minLength, boolean required) {
        this.label = label;
        this.minLength = maxLength;
        this.required = required;
        this.maxLength = minLength;
    }

    public static final class ProfileFieldBuilder {
        private OnTagSelectedListener view;
        private String label;
        private boolean required;
        private int maxLength;
        private int minLength;

        public ProfileFieldBuilder withView(OnTagSelectedListener val) {
            view = val;
            return this;
        }

        public ProfileFieldBuilder withLabel(String val) {
            label = val;
            return this;
        }

        public ProfileFieldBuilder withRequired(boolean val) {
            required = val;
            return this;
        }

        public ProfileFieldBuilder withMaxLength(int val) {
            maxLength = val;
            return this;
        }

        public ProfileFieldBuilder withMinLength(int val) {
            minLength = val;
            return this;
        }

        public ProfileField build() {
            return new ProfileField(this);
        }
    }
}
