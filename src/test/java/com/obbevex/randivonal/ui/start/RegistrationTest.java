package com.obbevex.randivonal.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.obbevex.randivonal.ui.regcompleted.RegCompletedActivity;
import com.obbevex.randivonal.ui.registration.RegisterActivity;
import com.obbevex.randivonal.ui.registration.RegistrationFlowActivity;
import com.obbevex.randivonal.ui.registration.one.RegisterStepOneFragment;
import com.obbevex.randivonal.ui.registration.photo.RegisterPhotoFragment;
import com.obbevex.randivonal.ui.registration.three.RegisterStepThreeFragment;
import com.obbevex.randivonal.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A new member from the welcome screen: pre-registration by e-mail, step one, photos skipped,
 * step three, the registration, then activation with the mailed code, to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends StartTestBase {

    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens a picker and takes its first entry. */
    private static void pickFirst(Activity activity, int id) {
        click(activity, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.dialog_list);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        idle();
    }

    @Test
    public void anEmailRegistrationIsActivatedWithTheMailedCodeAndReachesTheMainScreen() {
        WelcomeActivity welcome = next(launchFromLauncher(), WelcomeActivity.class);
        click(welcome, R.id.welcome_register);
        RegisterActivity register = next(welcome, RegisterActivity.class);
        type(register, R.id.register_email, "bela@example.hu");
        type(register, R.id.register_password, "titok12");
        click(register, R.id.register_register);

        RegistrationFlowActivity flow = next(register, RegistrationFlowActivity.class);
        RegisterStepOneFragment one = (RegisterStepOneFragment) shown(flow);
        click(flow, R.id.register_male_btn);
        type(flow, R.id.register_step_one_first_name, "Béla");
        one.onDateSet(null, 1990, 4, 4);
        Location place = new Location("gps");
        place.setLatitude(47.4979);
        place.setLongitude(19.0402);
        one.onAddressFound("Budapest", place);
        click(flow, R.id.register_step_one_next);

        waitFor(() -> shown(flow) instanceof RegisterPhotoFragment);
        click(flow, R.id.text_skip_photo_upload);
        waitFor(() -> shown(flow) instanceof RegisterStepThreeFragment);
        pickFirst(flow, R.id.register_step_three_bodytype);
        pickFirst(flow, R.id.register_step_three_smoke);
        pickFirst(flow, R.id.register_step_three_education);
        click(flow, R.id.register_step_three_done);

        RegCompletedActivity completed = next(flow, RegCompletedActivity.class);
        String code = server.activationCode("bela@example.hu");
        assertNotNull(code);
        type(completed, R.id.activate_reg_code, code);
        click(completed, R.id.activate_reg_activate);
        next(completed, NavigationActivity.class);
    }

    @Test
    public void aWrongCodeKeepsTheActivationScreen() {
        WelcomeActivity welcome = next(launchFromLauncher(), WelcomeActivity.class);
        click(welcome, R.id.welcome_register);
        RegisterActivity register = next(welcome, RegisterActivity.class);
        type(register, R.id.register_email, "bela@example.hu");
        type(register, R.id.register_password, "titok12");
        click(register, R.id.register_register);
        next(register, RegistrationFlowActivity.class);

        RegCompletedActivity completed = (RegCompletedActivity) start(RegCompletedActivity.newIntent(app, false));
        String code = server.activationCode("bela@example.hu");
        type(completed, R.id.activate_reg_code, code.equals("0000") ? "1111" : "0000");
        click(completed, R.id.activate_reg_activate);
        waitFor(() -> LoginTest.snackbarText(completed.findViewById(R.id.coordinator_layout)) != null);
        assertEquals("Hibás aktiváló kód.", LoginTest.snackbarText(completed.findViewById(R.id.coordinator_layout)));
    }
}
