/*
 * Drives the chat screen against the stub server while a second member acts over plain HTTP
 * through StubSession. setUp makes a paying partner write the first message, and only then logs
 * the app in as the unpaid viewer, so the chat opens on an existing conversation. The helpers send
 * the partner's messages and typing state, and read the conversation, all with the partner's token
 * and the viewer's id as userid2. Each test then waits on the adapter or on the server for the
 * result of the app's polling, and tearDown stops the server that setUp started.
 */
package com.obbevex.randivonal.ui.chat;

import static com.obbevex.randivonal.ui.start.StartTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.chat.Message;
import com.obbevex.randivonal.bo.response.messaging.Messaging;
import com.obbevex.randivonal.ui.profile.StubSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubSession session;
    private long myId;
    private long partnerId;
    /**
     * The partner's login token; every helper posts with it, so the server treats each request as
     * coming from the partner.
     */
    private String partnerToken;

    @Before
    public void setUp() throws Exception {
        session = new StubSession();
        myId = session.member("en@example.com", "Bence", 2, "1990-03-03");
        partnerId = session.member("anna@example.com", "Anna", 1, "1994-06-06");
        partnerToken = session.token("anna@example.com");
        // a paying partner may write first; the unpaid viewer may then answer
        session.server.setPaid("anna@example.com", true);
        partnerSays("Szia!");
        session.loginApp("en@example.com");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Posts one message from the partner to the viewer; the open chat learns of it only through
     * its own polling.
     */
    private void partnerSays(String text) throws Exception {
        JsonObject q = new JsonObject();
        q.addProperty("token", partnerToken);
        q.addProperty("userid2", myId);
        q.addProperty("level", text);
        q.addProperty("akcio", "sendmail");
        session.post("lev_levelfolyam_levelkuldo", q);
    }

    /**
     * Sends the partner's typing state; the test passes "set" to start it and "del" to end it.
     */
    private void partnerTyping(String akcio) throws Exception {
        JsonObject q = new JsonObject();
        q.addProperty("token", partnerToken);
        q.addProperty("userid2", myId);
        q.addProperty("akcio", akcio);
        session.post("lev_eppenir", q);
    }

    /**
     * Reads the first ten messages of the conversation, from offset 0, as the partner sees it.
     * Returns the whole reply as text so that callers can search it for a message.
     */
    private String partnersConversation() throws Exception {
        JsonObject q = new JsonObject();
        q.addProperty("token", partnerToken);
        q.addProperty("userid2", myId);
        q.addProperty("mettol", 0);
        q.addProperty("mennyit", 10);
        return session.post("lev_levelfolyam", q).toString();
    }

    /**
     * Takes the adapter's first unfailed message as the newest one. Gives null while the list is
     * empty, so a wait on it simply keeps polling.
     */
    private static String newest(MessagesAdapter adapter) {
        Message message = adapter.getFirstUnfailedMessage();
        return message == null ? null : message.getMessage();
    }

    @Test
    public void aSentMessageReachesThePartnerAndTheReplyArrivesByThePoll() throws Exception {
        partnerTyping("set");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.newIntentForPartner(context, partnerId)).setup().get();
        MessagesAdapter adapter = (MessagesAdapter) activity.recyclerView.getAdapter();
        // contentEquals is needed because the title view returns a CharSequence, not a String.
        waitFor(() -> "Szia!".equals(newest(adapter)) && "Anna".contentEquals(activity.title.getText()));
        // the partner was typing when the chat opened: the typing row shows, and goes when they stop
        waitFor(() -> activity.recyclerView.findViewById(R.id.chat_typing_dot_1) != null);
        partnerTyping("del");
        waitFor(() -> activity.recyclerView.findViewById(R.id.chat_typing_dot_1) == null);

        // the server stamps messages in whole seconds, and the app orders them by that stamp
        Thread.sleep(1100);
        activity.message.setText("Helló, Anna!");
        activity.send.performClick();
        waitFor(() -> {
            try {
                return partnersConversation().contains("Helló, Anna!");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The reply must carry a later second than the sent message, or it would not sort as the
        // newest.
        Thread.sleep(1100);
        partnerSays("Mi újság?");
        waitFor(() -> "Mi újság?".equals(newest(adapter)));

        // Finishing hands back the partner's id and the last message, which is now the partner's
        // reply rather than the sent text.
        activity.finish();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(partnerId, result.getLongExtra("user_id", 0));
        assertEquals("Mi újság?", ((Message) result.getParcelableExtra("last_message")).getMessage());
    }

    @Test
    public void aFirstMessageInAnEmptyConversationStartsThePolling() throws Exception {
        // A third member with no conversation yet; the viewer is made paying so that the app may
        // write first.
        long stranger = session.member("cili@example.com", "Cili", 1, "1995-02-02");
        String strangerToken = session.token("cili@example.com");
        session.server.setPaid("en@example.com", true);
        Messaging messaging = new Messaging.Builder().partner(stranger).name("Cili").isSendingAllowed(true).build();
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.newIntentForEmptyMessaging(context, messaging, true)).setup().get();
        // Child 1 of the flipper is the empty-conversation view; once a message arrives, child 0,
        // the list, must be shown.
        assertEquals(1, activity.viewFlipper.getDisplayedChild());

        activity.message.setText("Szia, Cili!");
        activity.send.performClick();
        // The wait keeps the stranger's answer in a later second than the first message.
        Thread.sleep(1100);
        JsonObject q = new JsonObject();
        q.addProperty("token", strangerToken);
        q.addProperty("userid2", myId);
        q.addProperty("level", "Szia!");
        q.addProperty("akcio", "sendmail");
        session.post("lev_levelfolyam_levelkuldo", q);
        // The answer can show up only if sending the first message started the polling.
        waitFor(() -> "Szia!".equals(newest((MessagesAdapter) activity.recyclerView.getAdapter())));
        assertEquals(0, activity.viewFlipper.getDisplayedChild());
    }
}
