/*
 * Opens HelpActivity in two ways: directly for the FAQ list, and through the welcome screen's
 * contact link as a visitor would. The contact test fills every field except the message body,
 * checks that sending is refused, then fills the body and waits for the success toast.
 */
package com.obbevex.randivonal.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.help.HelpActivity;
import com.obbevex.randivonal.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Help: the FAQ from the server, and the contact form as a visitor opens it from the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest extends StartTestBase {

    @Test
    public void theFaqPageListsTheServersQuestions() {
        // The all-pages help is opened from the own-profile tab; its intent is the one it uses.
        HelpActivity help = (HelpActivity) start(HelpActivity.createIntent(app));
        RecyclerView list = help.findViewById(R.id.faq_recycleview);
        // The list check is the whole test: it passes once the adapter reports more than one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void theContactFormRefusesAnEmptyMessageAndSendsAFilledOne() {
        WelcomeActivity welcome = next(launchFromLauncher(), WelcomeActivity.class);
        click(welcome, R.id.welcome_link_icon);
        click(welcome, R.id.welcome_contact);
        HelpActivity help = next(welcome, HelpActivity.class);
        ((EditText) help.findViewById(R.id.contact_email_address)).setText("anna@example.hu");
        TextView helpType = help.findViewById(R.id.contact_help_type);
        helpType.setText("Technikai hiba");
        // The help type is set as both text and tag, since the form can read its choice from
        // either one.
        helpType.setTag(2);
        ((EditText) help.findViewById(R.id.contact_subject)).setText("Kérdés");

        click(help, R.id.contact_send);
        assertEquals(View.VISIBLE, help.findViewById(R.id.contact_body_error).getVisibility());
        // No toast after the refused send shows that nothing went to the server.
        assertNull(ShadowToast.getTextOfLatestToast());

        ((EditText) help.findViewById(R.id.contact_body)).setText("Nem látom a képeimet.");
        click(help, R.id.contact_send);
        // The toast appears only after the server's reply, so the test waits for it instead of
        // checking right after the click.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(help.getString(R.string.help_contact_successful), ShadowToast.getTextOfLatestToast());
    }
}
