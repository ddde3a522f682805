/*
 * Walks a new member through the registration screens, using the stub server both as the back end
 * and as the source of the mailed activation code. preRegister and fillStepOne build on each
 * other, so each test starts as far into the flow as it needs. Steps that depend on system pickers
 * or SDKs are bypassed: the date and address callbacks are called directly, and picker and crop
 * results are delivered through Robolectric's shadows. The Facebook case goes through the app's
 * API for the whole registration and uses only the final screen.
 */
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

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.yalantis.ucrop.view.UCropView;
import com.darsh.multipleimageselect.models.Image;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bl.api.RandivonalApi;
import com.obbevex.randivonal.bo.request.FullRegisterRequest;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.request.RegisterRequest;
import com.obbevex.randivonal.condition.RegisterData;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.logic.UserDataHolder;
import com.obbevex.randivonal.ui.registration.imagecrop.PhotoModifyActivity;
import com.obbevex.randivonal.ui.registration.imagecrop.crop.PhotoCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A new member from the welcome screen: pre-registration by e-mail, step one, a photo from the
 * gallery (cropped, uploaded, deleted), step three, the registration, then activation with the
 * mailed code, to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends StartTestBase {

    private static Fragment shown(FragmentActivity activity) {
        // The flow shows one step at a time in fragment_container, so the fragment found there
        // tells which step is showing.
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
        // The item click is performed with the first row's position and id, as a tap on that row
        // would, and idle lets the selection's handlers run.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        idle();
    }

    /** Pre-registers by e-mail from the welcome screen; the registration flow starts. */
    private RegistrationFlowActivity preRegister() {
        WelcomeActivity welcome = next(launchFromLauncher(), WelcomeActivity.class);
        click(welcome, R.id.welcome_register);
        RegisterActivity register = next(welcome, RegisterActivity.class);
        type(register, R.id.register_email, "bela@example.hu");
        type(register, R.id.register_password, "titok12");
        click(register, R.id.register_register);
        return next(register, RegistrationFlowActivity.class);
    }

    /** Pre-registers by e-mail from the welcome screen and fills step one. */
    private RegistrationFlowActivity fillStepOne() {
        RegistrationFlowActivity flow = preRegister();
        RegisterStepOneFragment one = (RegisterStepOneFragment) shown(flow);
        click(flow, R.id.register_male_btn);
        type(flow, R.id.register_step_one_first_name, "Béla");
        // The fragment's callbacks are called directly instead of opening the date and place
        // pickers, which cannot run here.
        one.onDateSet(null, 1990, 4, 4);
        Location place = new Location("gps");
        place.setLatitude(47.4979);
        place.setLongitude(19.0402);
        one.onAddressFound("Budapest", place);
        click(flow, R.id.register_step_one_next);
        // The next step replaces the fragment asynchronously, so the test waits until the photo
        // step is showing.
        waitFor(() -> shown(flow) instanceof RegisterPhotoFragment);
        return flow;
    }

    @Test
    public void anEmailRegistrationIsActivatedWithTheMailedCodeAndReachesTheMainScreen() {
        RegistrationFlowActivity flow = fillStepOne();
        click(flow, R.id.text_skip_photo_upload);
        waitFor(() -> shown(flow) instanceof RegisterStepThreeFragment);
        pickFirst(flow, R.id.register_step_three_bodytype);
        pickFirst(flow, R.id.register_step_three_smoke);
        pickFirst(flow, R.id.register_step_three_education);
        click(flow, R.id.register_step_three_done);

        RegCompletedActivity completed = next(flow, RegCompletedActivity.class);
        // The code is read straight from the stub server rather than from an e-mail.
        String code = server.activationCode("bela@example.hu");
        assertNotNull(code);
        type(completed, R.id.activate_reg_code, code);
        click(completed, R.id.activate_reg_activate);
        next(completed, NavigationActivity.class);
    }

    private static boolean imageLoaded(PhotoCropActivity cropping) {
        UCropView crop = cropping.findViewById(R.id.ucrop);
        return crop != null && crop.getCropImageView().getViewBitmap() != null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryPhotoIsCroppedUploadedAndDeleted() throws IOException {
        RegistrationFlowActivity flow = fillStepOne();
        // Storage permission is granted before the tap, so the gallery path is taken without a
        // permission prompt.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(flow, R.id.register_photo_add);
        DialogFragment share = (DialogFragment) flow.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        share.getDialog().findViewById(R.id.share_dialog_gallery).performClick();
        idle();
        // This takes the album picker's intent; it is needed both to check its target and to hand
        // the result back below.
        Intent album = Shadows.shadowOf(flow).getNextStartedActivityForResult().intent;
        assertEquals(AlbumSelectActivity.class.getName(), album.getComponent().getClassName());

        // A real 400×400 PNG is written to the cache so the crop screen has a file it can decode;
        // the NATIVE graphics mode is what makes the encoding and decoding produce real pixels.
        File picture = new File(app.getCacheDir(), "kep.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(picture.getPath()));
        // The picked image is returned to the flow under "images" with result code 1051, standing
        // in for the album picker's reply.
        Shadows.shadowOf(flow).receiveResult(album, 1051, new Intent().putParcelableArrayListExtra("images", picked));
        idle();

        Intent crop = Shadows.shadowOf(flow).getNextStartedActivityForResult().intent;
        assertEquals(PhotoCropActivity.class.getName(), crop.getComponent().getClassName());
        // the profile crop, then the message crop, each taken as the frame shows it
        PhotoCropActivity cropping = (PhotoCropActivity) start(crop);
        waitFor(() -> imageLoaded(cropping));
        click(cropping, R.id.photo_crop_done);
        // Between the two crops, the test waits until the message button is disabled and the image
        // is loaded again, which marks that the second crop is ready.
        waitFor(() -> !cropping.findViewById(R.id.photo_crop_message).isEnabled() && imageLoaded(cropping));
        click(cropping, R.id.photo_crop_done);
        waitFor(cropping::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cropping).getResultCode());
        // The crop's own result intent is handed back to the flow, which then uploads the photo;
        // the test waits until the server reports a photo.
        Shadows.shadowOf(flow).receiveResult(crop, Activity.RESULT_OK, Shadows.shadowOf(cropping).getResultIntent());
        waitFor(() -> ApiProvider.getInstance().getApi().getAllPhotos(new OnlyTokenRequest()).toBlocking().first().hasPhotos());

        // tapping the uploaded photo opens its editor, whose delete removes it from the server
        RecyclerView list = flow.findViewById(R.id.register_photo_recycleview);
        // The test waits until the row at position 2 is laid out, since the uploaded photo's view
        // holder does not exist before then.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.register_photo_list_item_image).performClick();
        Intent edit = Shadows.shadowOf(flow).getNextStartedActivityForResult().intent;
        PhotoModifyActivity editor = (PhotoModifyActivity) start(edit);
        click(editor, R.id.photo_modify_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_done).performClick();
        // After the delete is confirmed, the editor's result code is 1000, and that code is passed
        // back to the flow.
        assertEquals(1000, Shadows.shadowOf(editor).getResultCode());
        Shadows.shadowOf(flow).receiveResult(edit, 1000, null);
        waitFor(() -> !ApiProvider.getInstance().getApi().getAllPhotos(new OnlyTokenRequest()).toBlocking().first().hasPhotos());
    }

    @Test
    public void aWrongCodeKeepsTheActivationScreen() {
        preRegister();

        // Only pre-registration is done; the activation screen is started directly with false, the
        // variant used by the e-mail flow.
        RegCompletedActivity completed = (RegCompletedActivity) start(RegCompletedActivity.newIntent(app, false));
        String code = server.activationCode("bela@example.hu");
        // This always types a wrong code: if the server's code is "0000", "1111" is typed,
        // otherwise "0000".
        type(completed, R.id.activate_reg_code, code.equals("0000") ? "1111" : "0000");
        click(completed, R.id.activate_reg_activate);
        waitFor(() -> LoginTest.snackbarText(completed.findViewById(R.id.coordinator_layout)) != null);
        assertEquals("Hibás aktiváló kód.", LoginTest.snackbarText(completed.findViewById(R.id.coordinator_layout)));
    }

    @Test
    public void theActivationMailIsSentAgain() {
        fillStepOne();
        RegCompletedActivity completed = (RegCompletedActivity) start(RegCompletedActivity.newIntent(app, false));
        click(completed, R.id.activate_reg_resend);
        // The resend form appears only after the tap, and it must come already filled with the
        // pre-registered address.
        waitFor(() -> completed.findViewById(R.id.register_resend_email) != null);
        assertEquals("bela@example.hu", ((EditText) completed.findViewById(R.id.register_resend_email)).getText().toString());
        click(completed, R.id.register_resend_resend);
        waitFor(() -> "Email küldés sikeres".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFacebookRegistrationIsFinishedWithItsTokenAndReachesTheMainScreen() {
        // The Facebook SDK can't sign in here: its token, as the pre-registration stores it, and
        // the registration of steps one to three are sent through the app's API.
        RandivonalApi api = ApiProvider.getInstance().getApi();
        AppPreferences preferences = AppPreferences.getInstance();
        // Pre-registering with the Facebook token returns the app token, which is stored the same
        // way a real pre-registration would store it, along with the social token and type 0.
        preferences.setToken(api.prereg(RegisterRequest.getFacebookRegistrationRequest("fb-anna")).toBlocking().first().token);
        preferences.setRegSocialToken("fb-anna");
        preferences.setRegSocialType(0);
        RegisterData data = UserDataHolder.getInstance().getUserData();
        data.setSex(1);
        data.setFirstName("Anna");
        data.setBirthDate(1992, 2, 14);
        // Step data is set directly in the shared UserDataHolder: an empty motto and an empty
        // about text, and a height of 170.
        data.setMottoAboutHeight("", "", 170);
        api.register(new FullRegisterRequest(preferences.getToken(), data)).toBlocking().first();

        // With true, the activation screen offers the next button used below instead of asking for
        // a mailed code.
        RegCompletedActivity completed = (RegCompletedActivity) start(RegCompletedActivity.newIntent(app, true));
        click(completed, R.id.activate_reg_next);
        next(completed, NavigationActivity.class);
    }
}
