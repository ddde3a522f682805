/*
 * Exercises NavigationActivity's tabs end to end under Robolectric, against the StubServer held in
 * the inherited server field. Tests create members with member and act as other members through
 * as, which stores that member's token. They then open the app as the member under test with
 * openAs, which stores an autologin key and expects the launcher to lead to NavigationActivity.
 * Rows are found in RecyclerViews by their text after a forced layout. Each click's result is
 * checked through Robolectric's record of started intents, which is consumed one intent per check.
 */
package com.obbevex.randivonal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.TestServer;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bl.api.RandivonalApi;
import com.obbevex.randivonal.bl.push.PushDisplayService;
import com.obbevex.randivonal.bo.request.FavouriteRequest;
import com.obbevex.randivonal.bo.request.MessageRequest;
import com.obbevex.randivonal.bo.request.MessagingRequest;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.request.UserProfileRequest;
import com.obbevex.randivonal.bo.response.messaging.Messaging;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.ui.LoginActivity;
import com.obbevex.randivonal.ui.chat.ChatActivity;
import com.obbevex.randivonal.ui.help.HelpActivity;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.obbevex.randivonal.ui.profile.ProfileActivity;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;
import com.obbevex.randivonal.ui.settings.SettingsActivity;
import com.obbevex.randivonal.ui.start.StartTestBase;
import com.obbevex.randivonal.ui.subscription.SubscriptionActivity;
import com.obbevex.randivonal.ui.welcome.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The notifications, inbox and own-profile tabs and the push messages, reached from the launcher
 * with a stored login, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends StartTestBase {

    @Test
    public void feedItemOpensTheMemberOrTheSubscriptionScreen() {
        // Anna's feed will hold a mutual-favourite entry from Bela and a visit entry from Csaba.
        long anna = member("anna", "Anna", 1), bela = member("bela", "Bela", 2);
        member("csaba", "Csaba", 2);
        // Csaba fetching Anna's profile is what produces the visit entry.
        as("csaba").getUserProfile(new UserProfileRequest(anna)).toBlocking().first();
        as("bela").favourite(FavouriteRequest.add(anna)).toBlocking().first();
        as("anna").favourite(FavouriteRequest.add(bela)).toBlocking().first();
        // The app is opened only after the API calls, so the feed already holds both events when
        // it loads.
        NavigationActivity main = openAs("anna");
        TextView count = main.findViewById(R.id.navigation_notification_count);
        // The unread badge appears only once the feed's answer arrives, so it is polled, not read
        // once.
        waitFor(() -> count.getVisibility() == View.VISIBLE);

        click(main, R.id.navigation_notification);
        // Opening the tab clears the badge at once.
        assertEquals(View.GONE, count.getVisibility());
        // Rows are matched on the full formatted resource string with the partner's name, so
        // changing that string changes what is searched for.
        row(main, R.id.notification_rv, main.getString(R.string.notifications_fav_each_other, "Bela")).performClick();
        // The mutual-favourite row opens the partner's profile, passing Bela's id as the userid
        // extra.
        assertEquals(bela, started(main, ProfileActivity.class).getLongExtra("userid", 0));
        // a visit is shown to paying members only
        idle();
        row(main, R.id.notification_rv, main.getString(R.string.notifications_seen, "Csaba")).performClick();
        // Anna has not been marked paid, and her visit row leads to SubscriptionActivity instead
        // of Csaba's profile.
        started(main, SubscriptionActivity.class);
    }

    @Test
    public void emptyFeedButtonLeadsToTheSearchTab() {
        member("anna", "Anna", 1);
        NavigationActivity main = openAs("anna");
        click(main, R.id.navigation_notification);
        // The empty state shows only after the feed's answer reports no entries, so it is waited
        // for.
        waitFor(() -> main.findViewById(R.id.empty_button).isShown());
        click(main, R.id.empty_button);
        // The search bar being visible is how the test recognises the search tab.
        assertEquals(View.VISIBLE, main.findViewById(R.id.navigation_search_bar).getVisibility());
    }

    @Test
    public void messageShowsInTheInboxAndOpensTheChat() {
        // The message is sent before the app opens, so the badge and the row come from the initial
        // load.
        long bela = sendAnnaAMessage();
        NavigationActivity main = openAs("anna");
        TextView count = main.findViewById(R.id.navigation_chat_count);
        waitFor(() -> count.getVisibility() == View.VISIBLE);

        click(main, R.id.navigation_chat);
        // The click targets the row's messaging_item_root child rather than the row view itself.
        row(main, R.id.messaging_rv, "Szia Anna!").findViewById(R.id.messaging_item_root).performClick();
        // ChatActivity receives the whole Messaging as a parcelable, and its partnerId must be
        // Bela's.
        assertEquals(bela, ((Messaging) started(main, ChatActivity.class).getParcelableExtra("messaging")).partnerId);
        // Opening the conversation clears the inbox badge.
        assertEquals(View.GONE, count.getVisibility());

        // the folder menu: nothing was sent, so the sent folder is empty
        idle();
        // search_more is clicked as an options-menu item, and the folder menu opens as a dialog.
        shadowOf(main).clickMenuItem(R.id.search_more);
        Dialog menu = ShadowDialog.getLatestDialog();
        // The folder row is matched on its literal label instead of a string resource.
        row(menu.findViewById(R.id.notification_menu_rv), "Elküldött").performClick();
        // The title switching to the sent folder's name confirms the selection.
        assertEquals(main.getString(R.string.messaging_title_sent), main.getTitle().toString());
        waitFor(() -> main.findViewById(R.id.empty_root).isShown());
        // Anna's received message must not appear among her sent conversations.
        assertNull(find(main.findViewById(R.id.messaging_rv), "Szia Anna!"));
    }

    @Test
    public void deletedConversationStaysOnTheServerOnlyWhenUndone() throws Exception {
        sendAnnaAMessage();
        NavigationActivity main = openAs("anna");
        click(main, R.id.navigation_chat);
        // The row disappears at once, while the server call waits, leaving room for the snackbar's
        // undo.
        row(main, R.id.messaging_rv, "Szia Anna!").findViewById(R.id.messaging_item_delete).performClick();
        assertNull(find(main.findViewById(R.id.messaging_rv), "Szia Anna!"));
        // The undo button is found by the Material library's snackbar action id.
        waitFor(() -> main.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        click(main, com.google.android.material.R.id.snackbar_action);
        // Advancing the main looper's clock by 5 s runs past the snackbar's timeout; after undo
        // this must not delete anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The restored row is kept for the second delete.
        View row = row(main, R.id.messaging_rv, "Szia Anna!");
        // A real pause gives any background request time to reach the server before the server is
        // asked.
        Thread.sleep(300);
        assertTrue(inboxOnServer().hasMessage());

        // This time there is no undo, so once the 5 s pass the deletion is sent, and the server is
        // polled until the conversation is gone.
        row.findViewById(R.id.messaging_item_delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> !inboxOnServer().hasMessage());
    }

    @Test
    public void ownProfileTabShowsCompletenessAndLeadsToTheOtherScreens() {
        long anna = member("anna", "Anna", 1);
        NavigationActivity main = openAs("anna");
        click(main, R.id.navigation_profile);
        TextView name = main.findViewById(R.id.profile_firstname);
        // The own profile loads asynchronously; the first name appearing marks the load as done.
        waitFor(() -> "Anna".equals(name.getText().toString()));
        // The premium entry is visible for this member, who was never marked paid.
        assertEquals(View.VISIBLE, main.findViewById(R.id.profile_premium_container).getVisibility());

        // The click is repeated until a dialog exists, since the completeness dialog opens only
        // once the profile data is ready.
        waitFor(() -> {
            click(main, R.id.profile_progress);
            return ShadowDialog.getLatestDialog() != null;
        });
        RecyclerView missing = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_profile_recycleview);
        // The dialog's list has not been laid out yet. Forcing a layout creates its row views, so
        // position 1 has a view holder.
        layOut(missing);
        // The action of the row at position 1 is expected to open the editor with fragment_id 1;
        // -1 is the default when the extra is missing.
        missing.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.profile_item_action_text).performClick();
        assertEquals(1, started(main, ProfileModifyActivity.class).getIntExtra("fragment_id", -1));
        // The dialog is closed before the other buttons are clicked.
        ShadowDialog.getLatestDialog().dismiss();

        // Each click is checked against the next recorded start, in click order.
        click(main, R.id.profile_edit);
        started(main, ProfileModifyActivity.class);
        click(main, R.id.profile_settings);
        started(main, SettingsActivity.class);
        click(main, R.id.profile_help);
        started(main, HelpActivity.class);
        click(main, R.id.profile_premium_container);
        started(main, SubscriptionActivity.class);
        click(main, R.id.profile_photo_container);
        // The photo area opens Anna's own public profile, with her id as the userid extra.
        assertEquals(anna, started(main, ProfileActivity.class).getLongExtra("userid", 0));
    }

    @Test
    public void lostLoginReturnsToWelcome() {
        member("anna", "Anna", 1);
        NavigationActivity main = openAs("anna");
        // The account is deleted through the API while the app is open. The profile tab's next
        // request then finds the login gone, and the app is expected to move to WelcomeActivity.
        as("anna").deleteUser(new OnlyTokenRequest()).toBlocking().first();
        click(main, R.id.navigation_profile);
        next(main, WelcomeActivity.class);
    }

    @Test
    public void pushMessageOpensTheInboxOnThatConversation() {
        member("anna", "Anna", 1);
        long bela = member("bela", "Bela", 2);
        // setupService creates the service and runs its onCreate.
        PushDisplayService service = Robolectric.setupService(PushDisplayService.class);
        // The token arrives while nobody is logged in; the assertion after login shows that
        // logging in carries it to the server.
        service.onNewToken("push-token-1");
        // With no stored login the launcher leads to WelcomeActivity, and the test logs in through
        // the real form.
        WelcomeActivity welcome = next(launchFromLauncher(), WelcomeActivity.class);
        click(welcome, R.id.welcome_login);
        LoginActivity login = next(welcome, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_email)).setText("anna@example.hu");
        ((EditText) login.findViewById(R.id.login_password)).setText("titok12");
        click(login, R.id.login_login);
        next(login, NavigationActivity.class);
        assertEquals("push-token-1", server.pushToken("anna@example.hu"));

        // A push whose oldal is lev_levelfolyam, carrying Bela's userid, is the conversation kind.
        // Its message value becomes the notification's content text.
        service.onMessageReceived(new RemoteMessage.Builder("app@push").addData("oldal", "lev_levelfolyam")
                .addData("userid", String.valueOf(bela)).addData("message", "Bela üzent").build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first notification the manager recorded.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bela üzent", shadowOf(notification).getContentText().toString());

        // The notification's PendingIntent is unwrapped to its saved intent and started directly,
        // as a tap would start it.
        NavigationActivity main = (NavigationActivity) start(shadowOf(notification.contentIntent).getSavedIntent());
        // Lets the new activity act on the intent's extras.
        idle();
        // The inbox list exists, so the notification opened the messages tab.
        assertNotNull(main.findViewById(R.id.messaging_rv));
        // It then started the chat with Bela, passed as the long user_id extra; the inbox row
        // passes a parcelable instead.
        assertEquals(bela, started(main, ChatActivity.class).getLongExtra("user_id", 0));
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** An activated member, e-mail <key>@example.hu, password titok12. */
    private long member(String key, String name, int sex) {
        // Every member shares the birth date 1990-05-01 and the extra field varos=Szeged.
        return TestServer.addMember(server, key + "@example.hu", name, sex, "1990-05-01", "varos", "Szeged");
    }

    /** The API in a session of the member, as the member's own app uses it. */
    private RandivonalApi as(String key) {
        // Each call logs in again and replaces the stored token, so whoever was last passed to as
        // is the acting member for the next API call.
        AppPreferences.getInstance().setToken(login(key + "@example.hu").getToken());
        return ApiProvider.getInstance().getApi();
    }

    private NavigationActivity openAs(String key) {
        // Only the autologin key is stored; reaching NavigationActivity from the launcher shows
        // the app used it.
        AppPreferences.getInstance().setAutologin(login(key + "@example.hu").getAutologinToken());
        return next(launchFromLauncher(), NavigationActivity.class);
    }

    /** Bela (paid, so he may write first) writes to Anna; returns Bela's id. */
    private long sendAnnaAMessage() {
        long anna = member("anna", "Anna", 1), bela = member("bela", "Bela", 2);
        // Bela is marked paid before sending, since the send follows at once.
        server.setPaid("bela@example.hu", true);
        as("bela").sendMessage(MessageRequest.send(anna, "Szia Anna!", -1)).toBlocking().first();
        return bela;
    }

    private com.obbevex.randivonal.bo.response.messaging.MessagingResponse inboxOnServer() {
        // Logs in as Anna on every poll, replacing the stored token each time.
        return as("anna").getMessaging(MessagingRequest.get(0)).toBlocking().first();
    }

    private static Intent started(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts. If nothing was started, next is null and the assertion throws
        // NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits for the list row that shows the text. */
    private static View row(Activity activity, int listId, String text) {
        // The row is looked up again after the wait, since rows may have been rebound while
        // polling.
        waitFor(() -> find(activity.findViewById(listId), text) != null);
        return find(activity.findViewById(listId), text);
    }

    private static View row(RecyclerView list, String text) {
        waitFor(() -> find(list, text) != null);
        return find(list, text);
    }

    private static View find(RecyclerView list, String text) {
        // Forcing a layout makes the RecyclerView create rows even though the test window never
        // laid it out. Only attached children are searched, so a row below 1920 px is not found.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static void layOut(View list) {
        // Exactly 1080x1920 px, fixed regardless of the configured screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static boolean shows(View view, String text) {
        // A TextView matches only on its whole text, not a substring; other leaf views never
        // match.
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
