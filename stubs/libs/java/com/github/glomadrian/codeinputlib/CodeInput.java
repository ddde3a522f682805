package com.github.glomadrian.codeinputlib;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Small working replacement for the unserved CodeInput view: a field for a 4-character code.
 * getCode gives one entry per slot, null where the slot is still empty.
 */
public class CodeInput extends AppCompatEditText {
    private static final int SLOTS = 4;

    public CodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(SLOTS)});
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    public void setOnActionListener(OnEditorActionListener listener) {
        setOnEditorActionListener(listener);
    }

    public Character[] getCode() {
        Character[] code = new Character[SLOTS];
        CharSequence text = getText();
        for (int i = 0; text != null && i < text.length() && i < SLOTS; i++) {
            code[i] = text.charAt(i);
        }
        return code;
    }
}
