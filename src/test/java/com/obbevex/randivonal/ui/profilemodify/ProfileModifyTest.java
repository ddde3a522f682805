/*
 * Robolectric tests for editing one's own profile, one tab at a time, against the stub server.
 * Before each test, `logIn` starts the server, stores Anna with a height of 170 and a location,
 * and logs her in through the app's API. Each test then opens `ProfileModifyActivity` on a tab
 * with `open` and finds that tab's fragment with `section`. It changes something in the screen and
 * drives the lifecycle, or presses home, to make the screen send the change. Finally it polls the
 * server through `api` with `waitFor` until the change arrives. The tab indices used are 0 data, 1
 * about, 2 photos, 3 partner, 4 labels, 5 personal images and 6 personality.
 */
package com.obbevex.randivonal.ui.profilemodify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obbevex.randivonal.ui.start.StartTestBase.showAll;
import static com.obbevex.randivonal.ui.start.StartTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.appyvet.rangebar.RangeBar;
import com.darsh.multipleimageselect.models.Image;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.TestServer;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bl.api.RandivonalApi;
import com.obbevex.randivonal.bo.database.Mate;
import com.obbevex.randivonal.bo.database.Photo;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.MyProfileRequest;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.request.ProfileImageRequest;
import com.obbevex.randivonal.bo.response.AllPhotoResponse;
import com.obbevex.randivonal.bo.response.Userparams;
import com.obbevex.randivonal.logic.AppPreferences;
import com.obbevex.randivonal.ui.profilemodify.data.DataFragment;
import com.obbevex.randivonal.ui.profilemodify.label.LabelFragment;
import com.obbevex.randivonal.ui.profilemodify.mate.MateFragment;
import com.obbevex.randivonal.ui.profilemodify.personalimage.PersonalImageDetailFragment;
import com.obbevex.randivonal.ui.profilemodify.personalimage.PersonalImageFragment;
import com.obbevex.randivonal.ui.profilemodify.personality.PersonalityFragment;
import com.obbevex.randivonal.ui.profilemodify.photo.PhotoFragment;
import com.obbevex.randivonal.ui.profilemodify.photo.PhotoModifyActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Editing one's own profile, tab by tab, against the server replacement: each change is made in
 * the screen and read back from the server (ada_adatlap and the section's own endpoint).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileModifyTest {
    /**
     * Created fresh for each test in `logIn` and stopped in `stop`, so no member or photo carries
     * over between tests.
     */
    private StubServer server;
    /**
     * Read after `TestServer.start`, because `start` is what initialises `ApiProvider` with this
     * server's URL.
     */
    private RandivonalApi api;

    @Before
    public void logIn() throws Exception {
        // This must come first: `start` sets the API URL property and initialises preferences,
        // database and API provider, which everything below uses.
        server = TestServer.start();
        api = ApiProvider.getInstance().getApi();
        // The trailing strings are profile fields given as name, value pairs. The starting height
        // of 170 differs from the 182 set later, so a save is visible on the server.
        TestServer.addMember(server, "anna@example.com", "Anna", 1, "1990-05-12",
                "magassag", "170", "orszag", "1", "regio", "1", "varos", "I. kerület");
        // Stores the token, the autologin token and the credentials in preferences, and copies the
        // server profile into the local `Profile` and `Mate` records, before any screen opens.
        TestServer.logIn("anna@example.com", "titok12");
    }

    @After
    public void stop() {
        // Also clears the URL property, so the next test's `start` sets it again from its own
        // server.
        TestServer.stop(server);
    }

    /**
     * Reads the profile straight from the server, blocking, so assertions check what was saved
     * rather than what the screen shows.
     */
    private Userparams me() {
        return api.getMyProfile(new MyProfileRequest()).toBlocking().first().getUserparams();
    }

    /**
     * `setup` runs create, start and resume. Idling the main looper afterwards lets posted work
     * such as fragment transactions finish before the test looks for views.
     */
    private static ActivityController<ProfileModifyActivity> open(int tab) {
        Intent intent = ProfileModifyActivity.createIntentWithFragment(RuntimeEnvironment.getApplication(), tab);
        ActivityController<ProfileModifyActivity> controller =
                Robolectric.buildActivity(ProfileModifyActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * The tab fragments are children of the fragments the activity holds, so the search goes two
     * levels deep and returns the first match. A missing tab fails the test with the type's name.
     */
    private static <T extends Fragment> T section(Activity activity, Class<T> type) {
        for (Fragment host : ((ProfileModifyActivity) activity).getSupportFragmentManager().getFragments())
            for (Fragment fragment : host.getChildFragmentManager().getFragments())
                if (type.isInstance(fragment))
                    return type.cast(fragment);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void opensOnTheAskedTabAndSendsPendingChangesWhenLeaving() throws Exception {
        // Tab 1 holds the about fields; this test checks that the pager opens on it and has seven
        // pages.
        ActivityController<ProfileModifyActivity> controller = open(1);
        ProfileModifyActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(7, pager.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.about_first_name)).setText("Panna");
        // Pressing home must both finish the activity and send the unsaved first name. `waitFor`
        // then polls until the server answers with "Panna".
        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertTrue(activity.isFinishing());
        waitFor(() -> "Panna".equals(me().getName()));
    }

    @Test
    public void aChangedHeightIsSavedAndShownAgain() throws Exception {
        ActivityController<ProfileModifyActivity> controller = open(0);
        View data = section(controller.get(), DataFragment.class).getView();
        RangeBar height = showAll(data.findViewById(R.id.profile_modify_data_background_rv)).findViewById(R.id.height);
        // The bar's index counts from 139 cm, so index 43 is 182 cm. The same offset is used below
        // when the value is read back.
        height.setSeekPinByIndex(182 - 139);
        // Pausing and stopping the screen is what triggers the save; the activity is not destroyed
        // yet.
        controller.pause().stop();

        waitFor(() -> "182".equals(me().magassag));
        // After the server has taken the new height, the local `Profile` must hold it too.
        assertEquals(182, Profile.load().height);
        controller.destroy();
        // A new activity, opened after the old one is destroyed, must show index 43 again, which
        // proves the height is restored from stored data.
        View again = section(open(0).get(), DataFragment.class).getView();
        RangeBar heightAgain = showAll(again.findViewById(R.id.profile_modify_data_background_rv)).findViewById(R.id.height);
        assertEquals(182 - 139, heightAgain.getRightIndex());
    }

    @Test
    public void aboutTextsAreSavedWhenTheScreenStops() throws Exception {
        ActivityController<ProfileModifyActivity> controller = open(1);
        ProfileModifyActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.about_motto)).setText("Carpe diem");
        ((EditText) activity.findViewById(R.id.about_mate)).setText("Kedves, vidám társat");
        controller.pause().stop();

        // The test waits only for the motto; the partner text is sent by the same stop, so it is
        // checked once afterwards.
        waitFor(() -> "Carpe diem".equals(me().getMotto()));
        assertEquals("Kedves, vidám társat", me().getMate());
    }

    @Test
    public void aChangeTheServerCannotTakeIsReported() throws Exception {
        // The app now points at a closed loopback port, so every save fails. Each failing screen
        // adds one toast, and the expected counts rise with each step.
        TestServer.setReachable(server, false);
        ActivityController<ProfileModifyActivity> about = open(1);
        ((EditText) about.get().findViewById(R.id.about_motto)).setText("Carpe diem");
        about.pause().stop();
        waitFor(() -> ShadowToast.shownToastCount() == 1);

        ActivityController<ProfileModifyActivity> data = open(0);
        RangeBar height = showAll(section(data.get(), DataFragment.class).getView().findViewById(R.id.profile_modify_data_background_rv)).findViewById(R.id.height);
        height.setSeekPinByIndex(182 - 139);
        data.pause().stop();
        waitFor(() -> ShadowToast.shownToastCount() == 2);

        // The label chips are loaded from the server, so the server is reachable again until they
        // appear, then cut off before the click.
        TestServer.setReachable(server, true);
        ActivityController<ProfileModifyActivity> labels = open(4);
        final ViewGroup chips = section(labels.get(), LabelFragment.class).getView().findViewById(R.id.label_flowlayout);
        waitFor(() -> chips.getChildCount() > 0);
        TestServer.setReachable(server, false);
        chips.getChildAt(0).performClick();
        // This stop fails twice, once for the labels and once for the partner tab, so the count
        // goes from 2 to 4. The last toast must be the save error text.
        labels.pause().stop();
        // the partner tab beside the labels sends its request on stop as well
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.profile_modify_save_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadedPhotosReachTheServerAndAnotherCanBecomeTheProfilePhoto() throws Exception {
        ActivityController<ProfileModifyActivity> controller = open(2);
        ProfileModifyActivity activity = controller.get();
        PhotoFragment photos = section(activity, PhotoFragment.class);
        ArrayList<Image> picked = new ArrayList<>();
        for (String name : new String[]{"first.png", "second.png"}) {
            File file = new File(activity.getCacheDir(), name);
            // Two 8×8 PNG files are written to the cache directory so the picked images can be
            // read.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            picked.add(new Image(file.getPath()));
        }
        // the album answers with its result code; the first photo then goes to the crop screen
        photos.onActivityResult(1052, 1051, new Intent().putParcelableArrayListExtra("images", picked));
        // Only the first picked photo goes to the crop screen. Its result is held back until the
        // second photo has been uploaded.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // the second is uploaded while the first is still at the crop screen
        waitFor(() -> Photo.getAll().stream().anyMatch(photo -> photo.getApiId() != 0));
        Photo cropped = crop.intent.getParcelableExtra("photo");
        // Returning the crop result with the same photo completes the first upload, so the server
        // should end up with two photos.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("photo", cropped));

        waitFor(() -> api.getAllPhotos(new OnlyTokenRequest()).toBlocking().first().getPhotos().size() == 2);
        Photo second = null;
        // The second photo is the uploaded one that is not chosen; the first, cropped one is the
        // one marked as chosen.
        for (Photo photo : Photo.getAll())
            if (photo.getApiId() != 0 && !photo.isChosen())
                second = photo;
        final int secondId = second.getApiId();

        ActivityController<PhotoModifyActivity> modify = Robolectric.buildActivity(PhotoModifyActivity.class,
                PhotoModifyActivity.createIntent(activity, second.getId())).setup();
        // Marking the second photo as the profile photo; the test then polls until the server's
        // original photos list it as profile.
        modify.get().findViewById(R.id.photo_modify_profile_btn).performClick();
        waitFor(() -> {
            AllPhotoResponse all = api.getAllPhotos(new OnlyTokenRequest()).toBlocking().first();
            return all.getOriginalPhotos().get(secondId).isProfile();
        });
    }

    @Test
    public void aPickedImageThatCannotBeReadStartsNoCrop() throws Exception {
        ProfileModifyActivity activity = open(2).get();
        // Request code 1052 with a file URI that does not exist: the fragment must not open the
        // crop screen for an image it cannot read.
        section(activity, PhotoFragment.class).onActivityResult(1052, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "missing.png"))));

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void makingTheProfilePhotoPrivateAlsoDropsItsProfileRole() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "own.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        MediaType text = MediaType.parse("text/plain");
        // Uploads a photo directly through the API with the stored token, so the screen starts
        // from a photo the server already has.
        final int apiId = api.upload(RequestBody.create(text, AppPreferences.getInstance().getToken()),
                RequestBody.create(text, "1"), RequestBody.create(text, "1"),
                MultipartBody.Part.createFormData("foto", "foto", RequestBody.create(MediaType.parse("image/*"), file)))
                .toBlocking().first().getPhotoId();
        // A local record for the uploaded photo, using the server's photo URL; its local id is
        // what `PhotoModifyActivity` is opened with.
        Photo own = new Photo(apiId, server.baseUrl() + "foto/" + apiId, 1, 1, 1);

        ActivityController<PhotoModifyActivity> modify = Robolectric.buildActivity(PhotoModifyActivity.class,
                PhotoModifyActivity.createIntent(RuntimeEnvironment.getApplication(), own.getId())).setup();
        modify.get().findViewById(R.id.photo_modify_private_btn).performClick();
        // Making a photo private asks for confirmation in a dialog; clicking its done button
        // carries the change out.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_done).performClick();

        waitFor(() -> !api.getAllPhotos(new OnlyTokenRequest()).toBlocking().first().getOriginalPhotos().get(apiId).isPublic());
        Photo stored = Photo.getById(own.getId());
        // Locally the photo must be neither public nor chosen, so it also loses its profile role.
        assertTrue(!stored.isPublicPhoto() && !stored.isChosen());
    }

    @Test
    public void aPartnerAgeRangeIsSavedOnLeaving() throws Exception {
        ActivityController<ProfileModifyActivity> controller = open(3);
        ProfileModifyActivity activity = controller.get();
        RangeBar age = section(activity, MateFragment.class).getView().findViewById(R.id.mate_age);
        // The pins are set by value here, not by index as with the height.
        age.setRangePinsByValue(25, 35);
        shadowOf(activity).clickMenuItem(android.R.id.home);

        // Leaving with home sends the range: the server holds "25" and "35" as strings, and the
        // local `Mate` holds 25 as a number.
        waitFor(() -> "25".equals(me().pkortol));
        assertEquals("35", me().pkorig);
        assertEquals(25, Mate.loadFirst().getAgeFrom());
    }

    @Test
    public void aPartnerCityAbroadIsKeptWhenTheScreenStops() throws Exception {
        // The partner record is changed and saved locally before the tab opens. Opening and
        // stopping the tab must not overwrite the city "Wien".
        Mate mate = Mate.loadFirst();
        mate.setCountry(2);
        mate.setCity("Wien");
        mate.save();
        open(3).pause().stop();

        assertEquals("Wien", Mate.loadFirst().getCity());
    }

    @Test
    public void aPartnerConditionTappedTwiceQuicklyIsRemovedOnce() throws Exception {
        Mate mate = Mate.loadFirst();
        // Two conditions are stored so that the list has more than one row, and removing one still
        // leaves a row.
        mate.setReligion(List.of(1));
        mate.setSmoke(List.of(1));
        mate.save();
        RecyclerView rows = showAll(section(open(3).get(), MateFragment.class).getView().findViewById(R.id.mate_condition_rv));
        int before = rows.getAdapter().getItemCount();
        View bin = rows.getChildAt(0).findViewById(R.id.mate_item_remove);
        // Two quick clicks on the same remove button must take away exactly one row.
        bin.performClick();
        bin.performClick();

        assertEquals(before - 1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aChosenLabelIsSentWhenTheScreenStops() throws Exception {
        ActivityController<ProfileModifyActivity> controller = open(4);
        final ViewGroup chips = section(controller.get(), LabelFragment.class).getView().findViewById(R.id.label_flowlayout);
        waitFor(() -> chips.getChildCount() > 0);
        View first = chips.getChildAt(0);
        first.performClick();
        // The click must select the chip in the screen at once; sending it waits for the stop.
        assertTrue(first.isSelected());
        controller.pause().stop();

        // The chip's tag holds the label's id, which must appear among the user's labels on the
        // server.
        waitFor(() -> api.getLabels(new OnlyTokenRequest()).toBlocking().first().getUserLabels()
                .containsKey((Integer) first.getTag()));
    }

    @Test
    public void aPersonalImageChosenInTheDetailIsSaved() throws Exception {
        ActivityController<ProfileModifyActivity> controller = open(5);
        ProfileModifyActivity activity = controller.get();
        final RecyclerView grid = section(activity, PersonalImageFragment.class).getView().findViewById(R.id.personal_image_rv);
        // The grid fills from the server, so the test waits for its adapter and its first item.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        showAll(grid).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Clicking a grid item replaces the content with the detail fragment in
        // `fragment_container`; the looper idle above lets that transaction run.
        PersonalImageDetailFragment detail = (PersonalImageDetailFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView images = detail.getView().findViewById(R.id.personal_detail_rv);
        showAll(images).getChildAt(1).findViewById(R.id.personal_image_image).performClick();

        // After the second image in the detail is clicked, entry 1 of `userjellemkepei` on the
        // server must become 2.
        waitFor(() -> Integer.valueOf(2).equals(api.modifyData(ProfileImageRequest.get()).toBlocking().first()
                .userjellemkepei.get(1)));
    }

    @Test
    public void aPersonalityAnswerIsSentWhenTheScreenPauses() throws Exception {
        ActivityController<ProfileModifyActivity> controller = open(6);
        RecyclerView rows = section(controller.get(), PersonalityFragment.class).getView().findViewById(R.id.personality_rv);
        rows.getChildAt(1).findViewById(R.id.bar_three).performClick();
        // Unlike the other tabs, this one sends its answer on pause alone, without a stop; the
        // third bar of the second row must arrive as 3.
        controller.pause();

        waitFor(() -> me().f_humor_cs_2011 == 3);
    }
}
