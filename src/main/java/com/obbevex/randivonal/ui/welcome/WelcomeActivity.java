/*
 * Shows a welcome screen with a pager of text pages, register and login buttons, and an info icon
 * that swaps the pager area for a row of help links. Page texts start as one default string in
 * onCreate and are replaced whenever updatePages is called; onStart asks the presenter for them
 * through loadPages. Each icon click flips between two states tracked by linkOpen: opening gives
 * LinkSlider the link container's height as a negative offset, rotates the icon and animates the
 * links in, and closing runs the reverse steps in reverse order. The icon stays disabled through
 * each toggle and is re-enabled only from the last callback of that direction.
 */
package com.obbevex.randivonal.ui.welcome;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.LoginActivity;
import com.obbevex.randivonal.ui.help.HelpActivity;
import com.obbevex.randivonal.ui.registration.RegisterActivity;
import com.obbevex.randivonal.ui.view.OkDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeActivity extends lib.mvp.base.MvpActivity<WelcomeView, WelcomePresenter> implements WelcomeView {

  @BindDimen(R.dimen.welcome_close_icon_padding) int closeIconPadding;
  @BindDimen(R.dimen.welcome_info_icon_padding) int infoIconPadding;
  @BindView(R.id.welcome_pager) ViewPager welcomePager;
  @BindView(R.id.welcome_link_container) LinearLayout linkContainer;
  @BindView(R.id.welcome_indicator) CircleIndicator indicator;
  @BindView(R.id.welcome_register) Button register;
  @BindView(R.id.welcome_login) TextView login;
  @BindView(R.id.welcome_link_icon) ImageView linkIcon;
  @BindView(R.id.welcome_contact) TextView welcomeContact;
  @BindView(R.id.welcome_link_divider1) View welcomeLinkDivider1;
  @BindView(R.id.welcome_privacy) TextView welcomePrivacy;
  @BindView(R.id.welcome_link_divider2) View welcomeLinkDivider2;
  @BindView(R.id.welcome_tos) TextView welcomeTos;

  /**
   * Shared by reference with PagesAdapter, so updatePages edits this list in place instead of
   * replacing it, and the adapter's count and items follow it.
   */
  private List<String> pageTexts;
  private LinkSlider linkSlider;
  /**
   * Flipped at the end of each onLinkClicked branch, right after the animations are started, not
   * when they finish; the disabled icon covers the gap.
   */
  private boolean linkOpen = false;
  /**
   * Read once from a boolean resource in onCreate; when true the link icon also moves vertically
   * with the link container.
   */
  private boolean smallScreen = false;

  public static Intent createIntent(Context context) {
    return new Intent(context, WelcomeActivity.class);
  }

  /**
   * The two ints are string resource ids stored under the keys "title" and "desc", which
   * showDialogFromExtras reads back when the activity is created.
   */
  public static Intent createDialogIntent(Context context, int titleString,
      int messageString) {
    Intent intent = new Intent(context, WelcomeActivity.class);
    intent.putExtra("title", titleString);
    intent.putExtra("desc", messageString);
    return intent;
  }

  /**
   * Shows a dialog only when a non-zero title id is present; a missing "title" extra defaults to 0
   * and skips the dialog. The desc id is passed to getString unchecked, so an intent carrying a
   * title must carry desc too. OkDialog receives the message first and the title second.
   */
  private void showDialogFromExtras() {
    Intent intent = getIntent();
    if (intent != null) {
      Bundle extras = intent.getExtras();
      if (extras != null) {
        int title = extras.getInt("title", 0);
        int desc = extras.getInt("desc", 0);
        if (title != 0) {
          new OkDialog(this, getString(desc), getString(title)).show();
        }
      }
    }
  }

  @Override protected WelcomePresenter createPresenter() {
    return new WelcomePresenterImpl();
  }

  /**
   * Returns this activity as the view; the result of asWelcomeView is discarded.
   */
  @Override protected WelcomeView getMvpView() {
    asWelcomeView();
    return this;
  }

  protected WelcomeView asWelcomeView() {
    return this;
  }

  /**
   * Null or empty lists are ignored, so the current pages stay. Otherwise the shared list is
   * refilled, the adapter is notified and the indicator is reattached so its dots match the new
   * count. Example: three texts replacing the single default give three pages and three dots.
   */
  @Override public void updatePages(List<String> texts) {
    if (texts != null && texts.size() > 0) {
      pageTexts.clear();
      pageTexts.addAll(texts);
      welcomePager.getAdapter().notifyDataSetChanged();
      indicator.setViewPager(welcomePager);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Set up views
    setContentView(R.layout.welcome_activity);
    // Must come right after setContentView; every @BindView field used below is null until then.
    ButterKnife.bind(this);

    // Initialize page texts list
    pageTexts = new ArrayList<>();
    // One default page keeps the pager from being empty before the presenter delivers texts.
    pageTexts.add(getString(R.string.welcome_page_default_text));

    // Add views to list for hiding
    List<View> hidables = new ArrayList<>(4);
    hidables.add(welcomePager);
    hidables.add(indicator);
    hidables.add(register);
    hidables.add(login);
    linkSlider = new LinkSlider(hidables);

    // Set the adapter
    PagesAdapter adapter = new PagesAdapter(getSupportFragmentManager(), pageTexts);
    welcomePager.setAdapter(adapter);
    // The indicator reads the pager's adapter, so it is attached only after setAdapter.
    indicator.setViewPager(welcomePager);

    showDialogFromExtras();
    smallScreen = getResources().getBoolean(R.bool.isSmallScreen);
  }

  /**
   * Disabling the icon first keeps a second tap from starting the opposite toggle while this one's
   * animations are still running.
   */
  @OnClick(R.id.welcome_link_icon) void onLinkClicked() {
    // Prevent fast switching
    linkIcon.setEnabled(false);

    // Open
    if (!linkOpen) {
      // Hide main view
      final int opening = linkContainer.getHeight();
      linkSlider.setTargetOffset(-opening);

      // Animate icon items, change icon at middle of animation
      ViewPropertyAnimator rotatexy = linkIcon.animate();
      rotatexy.rotationBy(-90);
      rotatexy.setDuration(200);
      rotatexy.setInterpolator(new LinearInterpolator());
      rotatexy.setListener(new Animator.AnimatorListener() {
        @Override public void onAnimationEnd(Animator animation) {
          linkIcon.setPadding(closeIconPadding, closeIconPadding, closeIconPadding, closeIconPadding);
          linkIcon.setImageResource(R.drawable.ic_close_circled_white_24dp);
          // setListener(null) is needed because a view's ViewPropertyAnimator keeps its listener
          // across animations; without it this second stage would fire onAnimationEnd again and
          // keep rotating.
          linkIcon.animate().rotationBy(-45).setListener(null).setDuration(200).setInterpolator(new LinearInterpolator()).
              start();
        }

        @Override public void onAnimationStart(Animator animation) {
        }

        @Override public void onAnimationCancel(Animator animation) {
        }

        @Override public void onAnimationRepeat(Animator animation) {
        }
      });
      rotatexy.start();

      // The link row is animated only once LinkSlider calls back; this open path passes false, the
      // close path passes true.
      linkSlider.slide(new LinkSlider.LinkSlideCallback() {
        @Override public void onSlideFinished() {
          // Start animations
          final Animation contactIn = AnimationUtils.loadAnimation(WelcomeActivity.this, R.anim.welcome_link_contact_slide_in);
          final Animation privacyIn =
              AnimationUtils.loadAnimation(WelcomeActivity.this, R.anim.welcome_link_privacy_slide_in);
          final Animation tosIn = AnimationUtils.loadAnimation(WelcomeActivity.this, R.anim.welcome_link_tos_slide_in);
          // Only the divider fade has a listener, so the icon becomes clickable when that fade
          // ends, whatever the state of the other three animations.
          Animation dividerIn = AnimationUtils.loadAnimation(WelcomeActivity.this, R.anim.welcome_link_divider_fade_in);
          dividerIn.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
            }

            @Override public void onAnimationEnd(Animation animation) {
              linkIcon.setEnabled(true);
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }
          });
          welcomeContact.startAnimation(contactIn);
          welcomePrivacy.startAnimation(privacyIn);
          welcomeTos.startAnimation(tosIn);
          welcomeLinkDivider1.startAnimation(dividerIn);
          welcomeLinkDivider2.startAnimation(dividerIn);
          linkContainer.setVisibility(View.VISIBLE);

          // Move link button up by the container height on small screens
          if (smallScreen) {
            // Moves the icon by the same negative offset as the content; the close branch brings
            // it back with translationY(0).
            linkIcon.animate().translationY(-opening).start();
          }
        }
      }, false);

      linkOpen = true;
    }
    // Close
    else {
      // Closing reverses the open order: icon back first, links out, and only after the contact
      // animation ends does the main content return.
      ViewPropertyAnimator rotatexy = linkIcon.animate();

      // Move icon back on small screens
      if (smallScreen) {
        // Joined to the same animator as the +45 rotation, so the move back runs during the first
        // 200 ms stage.
        rotatexy.translationY(0);
      }
      rotatexy.setDuration(200);
      // +45 here and +90 in the end listener undo the -90 and -45 of the open path, restoring the
      // icon's starting rotation.
      rotatexy.rotationBy(45);
      rotatexy.setListener(new Animator.AnimatorListener() {
        @Override public void onAnimationEnd(Animator animation) {
          linkIcon.setPadding(infoIconPadding, infoIconPadding, infoIconPadding, infoIconPadding);
          linkIcon.setImageResource(R.drawable.ic_info_white_24dp);
          linkIcon.animate().rotationBy(90).setListener(null).setDuration(200).setInterpolator(new LinearInterpolator()).
              start();
        }

        @Override public void onAnimationStart(Animator animation) {
        }

        @Override public void onAnimationCancel(Animator animation) {
        }

        @Override public void onAnimationRepeat(Animator animation) {
        }
      });
      rotatexy.start();

      // Load animations
      final Animation contactOut = AnimationUtils.loadAnimation(this, R.anim.welcome_link_contact_slide_out);
      Animation privacyOut = AnimationUtils.loadAnimation(this, R.anim.welcome_link_privacy_slide_out);
      Animation tosOut = AnimationUtils.loadAnimation(this, R.anim.welcome_link_tos_slide_out);
      Animation dividerOut = AnimationUtils.loadAnimation(this, R.anim.welcome_link_divider_fade_out);
      // Fill-after holds each link at its slid-out end state until the container is hidden, so the
      // links don't snap back into view first.
      contactOut.setFillAfter(true);
      privacyOut.setFillAfter(true);
      tosOut.setFillAfter(true);
      dividerOut.setFillAfter(true);
      // Only contactOut drives the next step: when it ends the container is hidden, the content is
      // sent back to offset 0, and the icon is re-enabled only after that slide reports
      // completion.
      contactOut.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
        }

        @Override public void onAnimationEnd(Animation animation) {
          // Make link container invisible, but keep its space
          linkContainer.setVisibility(View.INVISIBLE);

          // Make the main view visible again
          linkSlider.setTargetOffset(0);
          linkSlider.slide(new LinkSlider.LinkSlideCallback() {
            @Override public void onSlideFinished() {
              // Restore link button
              linkIcon.setEnabled(true);
            }
          }, true);
        }

        @Override public void onAnimationRepeat(Animation animation) {
        }
      });
      welcomeContact.startAnimation(contactOut);
      welcomePrivacy.startAnimation(privacyOut);
      welcomeTos.startAnimation(tosOut);
      welcomeLinkDivider1.startAnimation(dividerOut);
      welcomeLinkDivider2.startAnimation(dividerOut);

      linkOpen = false;
    }
  }

  @OnClick(R.id.welcome_login) void onLoginClicked() {
    startActivity(LoginActivity.createLoginIntent(this));
    // Replaces the default transition with a cross-fade, for the login screen only.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  /**
   * The last argument selects the help tab: contact passes 1, terms 2 and privacy 3.
   */
  @OnClick(R.id.welcome_privacy) void onPrivacyClicked() {
    startActivity(HelpActivity.createTabIntent(this, true, 3));
  }

  @OnClick(R.id.welcome_register) void onRegisterClicked() {
    startActivity(RegisterActivity.createIntent(this));
  }

  /**
   * Runs on every start, not just on creation, so pages are requested again each time the screen
   * comes back to the foreground; the screen is also reported to Firebase Analytics under the name
   * "Welcome".
   */
  @Override protected void onStart() {
    super.onStart();
    FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Welcome", null);
    getPresenter().loadPages();
  }

  @OnClick(R.id.welcome_tos) void onTosClicked() {
    startActivity(HelpActivity.createTabIntent(this, true, 2));
  }

  @OnClick(R.id.welcome_contact) void onContactClicked() {
    startActivity(HelpActivity.createTabIntent(this, true, 1));
  }

  /**
   * Builds a new WelcomePageFragment for each position with its text under the "text" argument
   * key. It holds the activity's own list, so getCount tracks updatePages without any setter.
   */
  private static class PagesAdapter extends FragmentStatePagerAdapter {

    private final List<String> texts;

    public PagesAdapter(FragmentManager fm, List<String> texts) {
      super(fm);
      this.texts = texts;
    }

    @Override public Fragment getItem(int position) {
      Bundle args = new Bundle();
      args.putString("text", texts.get(position));
      Fragment fragment = new WelcomePageFragment();
      fragment.setArguments(args);
      return fragment;
    }

    @Override
    public int getCount() {
      return texts.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Every page has an empty title.
      return "";
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page fragment,
     * which is how new texts reach pages that already exist.
     */
    @Override
    public int getItemPosition(Object object) {
      // Force adapter refresh always
      return POSITION_NONE;
    }
  }

  /**
   * Left empty; index changes have no effect on this screen.
   */
  @Override public void onIndexChanged(int index) {
  }
}
