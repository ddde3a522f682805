/*
 * Connects the third registration step's fragment to its layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and forwards focus, text-change and
 * click events to the fragment's methods. Each view that gets a listener is also kept in this
 * object's own fields, so that unbind() can later detach exactly those listeners. unbind() runs
 * once after binding: it clears the fragment's view fields and every listener set here, and a
 * second call throws.
 */
package com.obbevex.randivonal.ui.registration.three;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;
import com.appyvet.rangebar.RangeBar;

public class RegisterStepThreeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and events. unbind() sets it to null, and that null is also
   * how a second unbind() call is detected.
   */
  private RegisterStepThreeFragment target;

  /**
   * Kept next to mottoTextWatcher so that unbind() can remove both the focus listener and this
   * watcher, because removeTextChangedListener needs the same object that was added.
   */
  private View mottoView;

  private TextWatcher mottoTextWatcher;

  /**
   * Held with aboutTextWatcher for the same removal in unbind(). This view has no focus listener.
   */
  private View aboutView;

  private TextWatcher aboutTextWatcher;

  /**
   * The click-bound views from here on are stored only so that unbind() can clear their click
   * listeners.
   */
  private View languageView;

  private View bodyTypeView;

  private View doneView;

  private View educationView;

  private View smokeView;

  private View marriageView;

  private View wantChildView;

  private View childView;

  private View aboutInfoView;

  @UiThread
  public RegisterStepThreeFragment_ViewBinding(final RegisterStepThreeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The description text names the
    // field and the methods, so the error message points at what needed this view.
    view = Utils.findRequiredView(source, R.id.register_step_three_motto, "field 'motto', method 'onMottoFocusChange', and method 'onMottoChanged'");
    // castView throws if the view is not an EditText, so the layout must use an EditText, or a
    // subclass, for this id.
    target.motto = Utils.castView(view, R.id.register_step_three_motto, "field 'motto'", EditText.class);
    mottoView = view;
    // Focus changes go straight to the fragment, with the view and its new focus state.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onMottoFocusChange(v, hasFocus);
      }
    });
    // Only onTextChanged is forwarded and the other two callbacks stay empty, so the fragment sees
    // each edit once, as start, removed length and inserted length. For example, typing one
    // character at the end of "ab" gives start 2, before 0 and count 1.
    mottoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onMottoChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mottoTextWatcher);
    // Follows the same steps as motto but sets no focus listener. The watcher is attached right
    // after it is built.
    view = Utils.findRequiredView(source, R.id.register_step_three_about, "field 'about' and method 'onAboutChanged'");
    target.about = Utils.castView(view, R.id.register_step_three_about, "field 'about'", EditText.class);
    aboutView = view;
    aboutTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onAboutChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(aboutTextWatcher);
    // The height RangeBar and its label are bound as fields only. No listener is set on them here.
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", RangeBar.class);
    target.heightTV = Utils.findRequiredViewAsType(source, R.id.register_step_three_height_label, "field 'heightTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_step_three_language, "field 'language' and method 'onLanguageClicked'");
    target.language = Utils.castView(view, R.id.register_step_three_language, "field 'language'", TextView.class);
    languageView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has run the
    // re-enable posted by the previous click, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguageClicked();
      }
    });
    // The two character-limit labels are plain field bindings, and nothing in this class updates
    // them.
    target.mottoCharLimit = Utils.findRequiredViewAsType(source, R.id.register_step_three_motto_chars, "field 'mottoCharLimit'", TextView.class);
    target.aboutCharLimit = Utils.findRequiredViewAsType(source, R.id.register_step_three_about_chars, "field 'aboutCharLimit'", TextView.class);
    // The six selector rows from here to wantChild share one pattern: bind the field as a
    // TextView, keep the view for unbind(), and call the matching show...List() method on a
    // debounced click.
    view = Utils.findRequiredView(source, R.id.register_step_three_bodytype, "field 'bodyType' and method 'showBodyTypeList'");
    target.bodyType = Utils.castView(view, R.id.register_step_three_bodytype, "field 'bodyType'", TextView.class);
    bodyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBodyTypeList();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_step_three_education, "field 'education' and method 'showEducationList'");
    target.education = Utils.castView(view, R.id.register_step_three_education, "field 'education'", TextView.class);
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEducationList();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_step_three_smoke, "field 'smoke' and method 'showSmokeList'");
    target.smoke = Utils.castView(view, R.id.register_step_three_smoke, "field 'smoke'", TextView.class);
    smokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSmokeList();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_step_three_marriage, "field 'marriage' and method 'showMarriageList'");
    target.marriage = Utils.castView(view, R.id.register_step_three_marriage, "field 'marriage'", TextView.class);
    marriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMarriageList();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_step_three_child, "field 'child' and method 'showChildList'");
    target.child = Utils.castView(view, R.id.register_step_three_child, "field 'child'", TextView.class);
    childView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChildList();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_step_three_wantchild, "field 'wantChild' and method 'showWantChildList'");
    target.wantChild = Utils.castView(view, R.id.register_step_three_wantchild, "field 'wantChild'", TextView.class);
    wantChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showWantChildList();
      }
    });
    // The scroll container, the three selector labels and the four error texts are bound without
    // listeners, so unbind() only nulls them.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.register_step_three_main_content, "field 'scrollView'", ScrollView.class);
    target.bodyTypeLabel = Utils.findRequiredViewAsType(source, R.id.register_step_three_bodytype_label, "field 'bodyTypeLabel'", TextView.class);
    target.educationLabel = Utils.findRequiredViewAsType(source, R.id.register_step_three_education_label, "field 'educationLabel'", TextView.class);
    target.smokeLabel = Utils.findRequiredViewAsType(source, R.id.register_step_three_smoke_label, "field 'smokeLabel'", TextView.class);
    target.bodyTypeError = Utils.findRequiredViewAsType(source, R.id.register_step_three_bodytype_error, "field 'bodyTypeError'", TextView.class);
    target.educationError = Utils.findRequiredViewAsType(source, R.id.register_step_three_education_error, "field 'educationError'", TextView.class);
    target.smokeError = Utils.findRequiredViewAsType(source, R.id.register_step_three_smoke_error, "field 'smokeError'", TextView.class);
    target.aboutError = Utils.findRequiredViewAsType(source, R.id.register_step_three_about_error, "field 'aboutError'", TextView.class);
    // The about-info and done views have click handlers but no fragment field. Their lookup text
    // names only the method, and nothing is assigned to target.
    view = Utils.findRequiredView(source, R.id.register_step_three_about_info, "method 'onAboutInfoClicked'");
    aboutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_step_three_done, "method 'onNextClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of the method still
    // reaches the fragment while this binding already counts as cleared.
    RegisterStepThreeFragment target = this.target;
    // A null target means unbind() already ran, so a repeat call fails here instead of acting on
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment view field set in the constructor, so the fragment no longer refers to
    // the old view hierarchy.
    target.motto = null;
    target.about = null;
    target.height = null;
    target.heightTV = null;
    target.language = null;
    target.mottoCharLimit = null;
    target.aboutCharLimit = null;
    target.bodyType = null;
    target.education = null;
    target.smoke = null;
    target.marriage = null;
    target.child = null;
    target.wantChild = null;
    target.scrollView = null;
    target.bodyTypeLabel = null;
    target.educationLabel = null;
    target.smokeLabel = null;
    target.bodyTypeError = null;
    target.educationError = null;
    target.smokeError = null;
    target.aboutError = null;

    // Listeners are removed before the stored views are nulled, because these fields are the only
    // path back to those views. The cast holds because both views were bound as EditText.
    mottoView.setOnFocusChangeListener(null);
    ((TextView) mottoView).removeTextChangedListener(mottoTextWatcher);
    mottoTextWatcher = null;
    mottoView = null;
    ((TextView) aboutView).removeTextChangedListener(aboutTextWatcher);
    aboutTextWatcher = null;
    aboutView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    bodyTypeView.setOnClickListener(null);
    bodyTypeView = null;
    educationView.setOnClickListener(null);
    educationView = null;
    smokeView.setOnClickListener(null);
    smokeView = null;
    marriageView.setOnClickListener(null);
    marriageView = null;
    childView.setOnClickListener(null);
    childView = null;
    wantChildView.setOnClickListener(null);
    wantChildView = null;
    aboutInfoView.setOnClickListener(null);
    aboutInfoView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
