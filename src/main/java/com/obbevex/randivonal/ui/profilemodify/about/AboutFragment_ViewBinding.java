/*
 * Connects AboutFragment's annotated view fields and handler methods to the views of its layout.
 * The constructor looks up each required view by id, assigns it to the fragment's field, and
 * attaches listeners that forward focus, text-change and click events to the fragment's methods.
 * Views that received a listener are kept in fields so unbind can detach them. unbind may run
 * once: it clears the fragment's fields and listeners and throws if called again.
 */
package com.obbevex.randivonal.ui.profilemodify.about;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class AboutFragment_ViewBinding implements Unbinder
{
    /**
     * Fragment being bound; set to null by unbind and used as the marker that bindings are
     * cleared.
     */
    private AboutFragment target;

    /**
     * Kept only so unbind can detach the listeners set on them.
     */
    private View mottoView;
    private View aboutView;
    private View mateInfoView;
    private View aboutInfoView;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher mottoWatcher;
    private TextWatcher aboutWatcher;

    public AboutFragment_ViewBinding(final AboutFragment target, View source)
    {
        this.target = target;

        target.firstName = Utils.findRequiredViewAsType(source, R.id.about_first_name, "field 'firstName'", AppCompatEditText.class);
        // The description names the field and methods that need this view and is used in the error
        // raised when the id is missing.
        View view = Utils.findRequiredView(source, R.id.about_motto, "field 'motto', method 'onMottoFocusChange', and method 'onMottoChanged'");
        target.motto = Utils.castView(view, R.id.about_motto, "field 'motto'", AppCompatEditText.class);
        mottoView = view;
        // Forwards motto focus changes so the fragment can show or hide the motto character label.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View p0, boolean p1)
            {
                target.onMottoFocusChange(p0, p1);
            }
        });
        // Only onTextChanged is forwarded; the before and after callbacks do nothing.
        mottoWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int length)
            {
                target.onMottoChanged(text, start, before, length);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        ((TextView) view).addTextChangedListener(mottoWatcher);
        target.mottoCharLimit = Utils.findRequiredViewAsType(source, R.id.about_motto_chars, "field 'mottoCharLimit'", TextView.class);
        // One view lookup serves both the about field and its text watcher.
        view = Utils.findRequiredView(source, R.id.about_about, "field 'about' and method 'onAboutChanged'");
        target.about = Utils.castView(view, R.id.about_about, "field 'about'", AppCompatEditText.class);
        aboutView = view;
        aboutWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int length)
            {
                target.onAboutChanged(text, start, before, length);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        ((TextView) view).addTextChangedListener(aboutWatcher);
        target.aboutError = Utils.findRequiredViewAsType(source, R.id.about_about_error, "field 'aboutError'", TextView.class);
        target.aboutCharLimit = Utils.findRequiredViewAsType(source, R.id.about_about_chars, "field 'aboutCharLimit'", TextView.class);
        target.mate = Utils.findRequiredViewAsType(source, R.id.about_mate, "field 'mate'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.about_mate_info, "field 'mateInfo' and method 'onMateInfoClicked'");
        target.mateInfo = Utils.castView(view, R.id.about_mate_info, "field 'mateInfo'", ImageView.class);
        mateInfoView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onMateInfoClicked();
            }
        });
        // The about info icon has no field in the fragment, only a click handler.
        view = Utils.findRequiredView(source, R.id.about_about_info, "method 'onAboutInfoClicked'");
        aboutInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onAboutInfoClicked();
            }
        });
    }

    @Override
    public void unbind()
    {
        // The target is copied and cleared first, so a second call finds null and throws.
        AboutFragment target = this.target;
        if (target == null)
            throw new java.lang.IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstName = null;
        target.motto = null;
        target.mottoCharLimit = null;
        target.about = null;
        target.aboutError = null;
        target.aboutCharLimit = null;
        target.mate = null;
        target.mateInfo = null;

        // Only the motto view has a focus listener; the about view needs just its watcher removed.
        mottoView.setOnFocusChangeListener(null);
        ((TextView) mottoView).removeTextChangedListener(mottoWatcher);
        mottoWatcher = null;
        mottoView = null;
        ((TextView) aboutView).removeTextChangedListener(aboutWatcher);
        aboutWatcher = null;
        aboutView = null;
        mateInfoView.setOnClickListener(null);
        mateInfoView = null;
        aboutInfoView.setOnClickListener(null);
        aboutInfoView = null;
    }
}
