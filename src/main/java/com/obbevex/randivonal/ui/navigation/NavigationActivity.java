/*
 * Builds the tab screen from an intent. onCreate reads the push page code and an optional user id,
 * and tabOfPage maps the page to a tab. showTab then marks that tab and swaps in a new fragment,
 * which createTabFragment configures from those two values and then clears them. Tab taps go
 * through the same showTab path, while the select*Tab methods only move the highlight.
 * checkUpdates runs in onStart and stop in onStop. showUpdateCounts, resetNotificationCount and
 * decrementMessageCount all end in showCounts, which keeps the two badges in step with
 * notificationCount and messageCount.
 */
package com.obbevex.randivonal.ui.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.request.search.SearchRequest;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.obbevex.randivonal.ui.connection.ConnectionFragment;
import com.obbevex.randivonal.ui.messaging.MessagingFragment;
import com.obbevex.randivonal.ui.notification.NotificationFragment;
import com.obbevex.randivonal.ui.search.SearchFragment;
import com.obbevex.randivonal.ui.userprofile.ProfileFragment;
import com.obbevex.randivonal.ui.view.OkDialog;

import lib.mvp.base.MvpActivity;

/**
 * The main screen: a toolbar as action bar, five tabs (search, connections, notifications,
 * messages, own profile) over one fragment container, and the update poll that shows the counts
 * of new notifications and new messages while the screen is visible.
 */
public class NavigationActivity extends MvpActivity<NavigationView, NavigationPresenter> implements NavigationView {
    /**
     * Tab indexes; markTab relies on them matching the order of its icon and bar arrays, 0 through
     * 4.
     */
    static final int TAB_SEARCH = 0;
    static final int TAB_CONNECTION = 1;
    static final int TAB_NOTIFICATION = 2;
    static final int TAB_CHAT = 3;
    static final int TAB_PROFILE = 4;

    /**
     * Intent extra keys shared by the create*Intent factories and onCreate.
     */
    private static final String EXTRA_PAGE = "page";
    private static final String EXTRA_USER_ID = "user_id";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TEXT = "text";

    Toolbar toolbar;
    ImageView searchImage;
    View searchBar;
    ImageView connectionImage;
    View connectionBar;
    ImageView notificationImage;
    View notificationBar;
    ImageView chatImage;
    View chatBar;
    ImageView profileImage;
    View profileBar;
    int darkRed;
    int darkGrey50;

    /**
     * Badge views looked up with findViewById in onCreate; showCount writes to them on every count
     * change.
     */
    private TextView notificationCountView;
    private TextView messageCountView;
    /**
     * Badge counts last shown; showCounts renders them, and a value of zero or less hides its
     * badge.
     */
    private int notificationCount;
    private int messageCount;
    /**
     * Conversation partner from the intent, 0 when absent; createTabFragment uses it for one chat
     * fragment and then resets it to 0.
     */
    private long userId;
    /**
     * Push page code from the intent, -1 when the extra is missing; it is set to -1 once the
     * search, connection or notification fragment is built, so the code shapes only that one
     * fragment.
     */
    private int page;

    /**
     * Opens the screen on the tab that a push page code names: 0 they like me and 4 they viewed me
     * (notifications), 1 viewed by me (connections), 3 messages, anything else search.
     */
    public static Intent createIntent(Context context, int page) {
        return new Intent(context, NavigationActivity.class).putExtra(EXTRA_PAGE, page);
    }

    /**
     * Opens the messages tab on the conversation with the given user.
     */
    public static Intent createIntentWithUser(Context context, int page, long userId) {
        return createIntent(context, page).putExtra(EXTRA_USER_ID, userId);
    }

    /**
     * The screen after a login; a non-null text (the server's login message) is shown once.
     */
    public static Intent createLoginIntent(Context context, String title, String text) {
        return new Intent(context, NavigationActivity.class).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_TEXT, text);
    }

    @Override
    protected NavigationPresenter createPresenter() {
        return new NavigationPresenterImpl();
    }

    @Override
    protected NavigationView getMvpView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        notificationCountView = findViewById(R.id.navigation_notification_count);
        messageCountView = findViewById(R.id.navigation_chat_count);

        // userId is read on every creation, while page and the login dialog are handled only on a
        // fresh start; on recreation showTab is not called, so the fragment already in the
        // container is not replaced.
        Intent intent = getIntent();
        userId = intent.getLongExtra(EXTRA_USER_ID, 0);
        if (savedInstanceState == null) {
            page = intent.getIntExtra(EXTRA_PAGE, -1);
            showTab(tabOfPage(page));
            // The text is what triggers the dialog: without EXTRA_TEXT nothing is shown, even if a
            // title was passed, and createIntent never sets it.
            String text = intent.getStringExtra(EXTRA_TEXT);
            if (text != null) {
                new OkDialog(this, text, intent.getStringExtra(EXTRA_TITLE)).show();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stop in onStop; each return to the foreground calls checkUpdates again, and
        // stop runs before super.onStop.
        getPresenter().checkUpdates();
    }

    @Override
    protected void onStop() {
        getPresenter().stop();
        super.onStop();
    }

    /**
     * Codes 2 and 5 also land on search, and createTabFragment gives them their own search
     * arguments; -1 (no extra) opens plain search. Example: page 4 gives TAB_NOTIFICATION, and
     * that fragment then gets createArguments(3).
     */
    private static int tabOfPage(int page) {
        switch (page) {
            case 0:
            case 4:
                return TAB_NOTIFICATION;
            case 1:
                return TAB_CONNECTION;
            case 3:
                return TAB_CHAT;
            default:
                return TAB_SEARCH;
        }
    }

    /**
     * Always returns a new fragment, so switching tabs rebuilds the tab rather than reusing an
     * earlier instance; the null default arises only for an index outside 0 to 4.
     */
    private Fragment createTabFragment(int tab) {
        switch (tab) {
            case TAB_SEARCH:
                Fragment search = new SearchFragment();
                // Two search variants: page 2 passes createArguments(1) and page 5 passes
                // createArgumentsWithOrder(0, ORDER_NEW_MEMBERS); any other page leaves the
                // fragment without arguments.
                if (page == 2) {
                    search.setArguments(SearchFragment.createArguments(1));
                }
                if (page == 5) {
                    search.setArguments(SearchFragment.createArgumentsWithOrder(0, SearchRequest.ORDER_NEW_MEMBERS));
                }
                page = -1;
                return search;
            case TAB_CONNECTION:
                Fragment connections = new ConnectionFragment();
                if (page == 1) {
                    connections.setArguments(ConnectionFragment.createArguments(2));
                }
                page = -1;
                return connections;
            case TAB_NOTIFICATION:
                Fragment notifications = new NotificationFragment();
                // Page 0 gives the notification fragment argument 2 and page 4 gives 3.
                if (page == 0 || page == 4) {
                    notifications.setArguments(NotificationFragment.createArguments(page == 0 ? 2 : 3));
                }
                page = -1;
                return notifications;
            case TAB_CHAT:
                Fragment messaging = new MessagingFragment();
                // A nonzero userId opens that conversation; clearing it afterwards means a later
                // tap on the chat tab builds the fragment without arguments.
                if (userId != 0) {
                    messaging.setArguments(MessagingFragment.createArguments(userId));
                }
                userId = 0;
                return messaging;
            case TAB_PROFILE:
                // The profile tab takes no intent data, so page and userId are left untouched.
                return new ProfileFragment();
            default:
                return null;
        }
    }

    /**
     * Marks the tab and puts its fragment into the container.
     */
    private void showTab(int tab) {
        markTab(tab);
        Fragment fragment = createTabFragment(tab);
        // markTab has already run, so even a null fragment leaves the tab marked.
        if (fragment != null) {
            FragmentTransactions.replace(getSupportFragmentManager(), R.id.fragment_container, fragment);
        }
    }

    /**
     * Colours the selected tab's icon and shows its bar; the others are greyed.
     */
    private void markTab(int tab) {
        // Both arrays are indexed by the TAB_* values. For tab 2, notificationImage is tinted
        // darkRed and notificationBar shown, while the other four icons are greyed and their bars
        // made INVISIBLE, which keeps their layout space.
        ImageView[] images = {searchImage, connectionImage, notificationImage, chatImage, profileImage};
        View[] bars = {searchBar, connectionBar, notificationBar, chatBar, profileBar};
        for (int i = 0; i < images.length; i++) {
            images[i].setColorFilter(i == tab ? darkRed : darkGrey50);
            bars[i].setVisibility(i == tab ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Tap handlers replace the container's fragment; the select*Tab methods below only change the
     * marks.
     */
    public void onSearchClicked() {
        showTab(TAB_SEARCH);
    }

    void onConnectionClicked() {
        showTab(TAB_CONNECTION);
    }

    void onNotificationClicked() {
        showTab(TAB_NOTIFICATION);
    }

    void onMessagingClicked() {
        showTab(TAB_CHAT);
    }

    void onProfileClicked() {
        showTab(TAB_PROFILE);
    }

    /**
     * Only the highlight changes here; the fragment in the container stays as it is.
     */
    public void selectSearchTab() {
        markTab(TAB_SEARCH);
    }

    public void selectConnectionTab() {
        markTab(TAB_CONNECTION);
    }

    public void selectNotificationTab() {
        markTab(TAB_NOTIFICATION);
        // Selecting notifications also clears its badge to 0; no other select method touches the
        // counts.
        resetNotificationCount();
    }

    public void selectChatTab() {
        markTab(TAB_CHAT);
    }

    public void selectProfileTab() {
        markTab(TAB_PROFILE);
    }

    public void resetNotificationCount() {
        notificationCount = 0;
        showCounts();
    }

    public void decrementMessageCount() {
        // Never goes below 0: from 1 the count becomes 0 and the badge is hidden, and from 0 it
        // stays 0.
        if (messageCount > 0) {
            messageCount--;
        }
        showCounts();
    }

    @Override
    public void showUpdateCounts(int newNotificationCount, int newMessageCount) {
        // Both counts are overwritten, not added to, so each call replaces the previous values.
        notificationCount = newNotificationCount;
        messageCount = newMessageCount;
        showCounts();
    }

    private void showCounts() {
        showCount(notificationCountView, notificationCount);
        showCount(messageCountView, messageCount);
    }

    private static void showCount(TextView view, int count) {
        // The text is set even for hidden badges. For 3 the badge reads 3 and is visible; for 0 or
        // a negative value it is GONE and takes no layout space.
        view.setText(String.valueOf(count));
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(int message) {
        // message is a string resource id; the Snackbar attaches to the fragment container view.
        Snackbar.make(findViewById(R.id.fragment_container), message, Snackbar.LENGTH_LONG).show();
    }
}
