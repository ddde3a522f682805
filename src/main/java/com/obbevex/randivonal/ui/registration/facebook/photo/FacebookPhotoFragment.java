/*
 * Shows one album's photos in a grid and lets the user pick several to return to the host
 * activity. loadPhotos walks the album's photo pages by following each reply's after cursor, and
 * for every photo id it calls loadPhotoDetails, which fetches the image sizes and only then
 * appends the photo to the photos list read by PhotoAdapter. Taps toggle a photo in selectedPhotos
 * and show or hide its check mark, and the Done item, visible only while something is selected,
 * sends the selection back as the activity result. Both lists are saved to and restored from the
 * instance state bundle.
 */
package com.obbevex.randivonal.ui.registration.facebook.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.photo.variant.PhotoVariantSet;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookPhotoFragment extends Fragment {
    /**
     * Argument key for the album id, set by FacebookGalleryFragment when it opens this fragment.
     */
    public static final String PARAM_ALBUMID = "PARAM_ALBUM_ID";

    @BindView(R.id.facebook_photo_gridview)
    GridView gridView;

    private PhotoAdapter photoAdapter;
    /**
     * Assigned in onCreateOptionsMenu; the click listener sets its visibility on every tap, so the
     * menu must exist before the first tap.
     */
    private MenuItem doneMenuItem;
    private String albumId;
    private ArrayList<PhotoVariantSet> photos;
    /**
     * Photos the user has ticked, a subset of photos; membership is tested with contains, so it
     * relies on PhotoVariantSet equality.
     */
    private ArrayList<PhotoVariantSet> selectedPhotos;

    /**
     * Fetches one photo's id, link and images fields and turns every entry of images into a
     * variant. A null token does nothing.
     */
    private void loadPhotoDetails(final AccessToken token, final PhotoVariantSet photo) {
        if (token != null) {
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,link,images");
            GraphRequest request = new GraphRequest(token, "/" + photo.getKey(), parameters, HttpMethod.GET, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    JSONObject result = response.getJSONObject();
                    if (result == null) {
                        return;
                    }
                    try {
                        JSONArray photoVariants = result.getJSONArray("images");
                        for (int i = 0; i < photoVariants.length(); i++) {
                            final JSONObject photoVariant = photoVariants.getJSONObject(i);
                            String url = photoVariant.getString("source");
                            String width = photoVariant.getString("width");
                            String height = photoVariant.getString("height");

                            // For example, an entry with source u, width 720 and height 960 adds
                            // the variant (u, 720, 960).
                            photo.addVariant(url, Integer.parseInt(width), Integer.parseInt(height));
                        }
                        // The photo joins the list only after all its variants are added, so the
                        // adapter sees them from the first draw.
                        photos.add(photo);
                        photoAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        timber.log.Timber.e(e, "Failed to parse facebook response");
                    }
                }
            });
            request.executeAsync();
        }
    }

    /**
     * Loads one page of the album's photos, where after is the paging cursor and null means the
     * first page. Only the first page clears the photos list, at request time; later pages only
     * add to it.
     */
    private void loadPhotos(final AccessToken token, final String id, final String after) {
        if (token != null) {
            Bundle parameters = null;
            if (after != null) {
                parameters = new Bundle();
                parameters.putString("after", after);
            } else {
                photos.clear();
            }
            GraphRequest request = new GraphRequest(token, "/" + id + "/photos"
                    , parameters
                    , HttpMethod.GET, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    JSONObject result = response.getJSONObject();
                    if (result == null) {
                        return;
                    }
                    try {
                        JSONArray photoArray = result.getJSONArray("data");
                        int size = photoArray.length();
                        String nextPage = null;
                        // If paging has no cursors.after, getString throws before the loop and
                        // none of this page's photos are requested.
                        if (result.has("paging")) {
                            JSONObject cursors = result.getJSONObject("paging").getJSONObject("cursors");
                            nextPage = cursors.getString("after");
                        }
                        for (int i = 0; i < size; i++) {
                            JSONObject photo = photoArray.getJSONObject(i);
                            if (photo != null) {
                                PhotoVariantSet photoSet = new PhotoVariantSet();
                                photoSet.setKey(photo.getString("id"));
                                // Each photo is added by its own details request, so grid order
                                // follows reply arrival rather than listing order.
                                loadPhotoDetails(token, photoSet);
                            }
                        }

                        // Follow the paging cursor to load the next page
                        if (nextPage != null) {
                            // Each page starts the next from its own callback, so pages are
                            // requested one after another until a reply has no paging.
                            loadPhotos(token, id, nextPage);
                        }
                    } catch (JSONException e) {
                        timber.log.Timber.e(e, "Failed to parse facebook response");
                    }
                }
            });
            request.executeAsync();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.facebook_done, menu);
        doneMenuItem = menu.findItem(R.id.menu_facebook_done);
        // After recreation a restored non-empty selection shows Done again; otherwise its
        // visibility is whatever the menu resource sets.
        if (selectedPhotos.size() > 0) {
            doneMenuItem.setVisible(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_facebook_photo_browser, container, false);
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            albumId = args.getString(PARAM_ALBUMID);
        }
        // On a fresh start both lists begin empty; with a missing, expired or permission-less
        // token nothing loads and the grid stays empty, since this fragment starts no login.
        if (savedInstanceState == null) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            photos = new ArrayList<PhotoVariantSet>();
            selectedPhotos = new ArrayList<PhotoVariantSet>();

            if (accessToken == null || accessToken.isExpired() || !accessToken.getPermissions().contains("user_photos")) {
                timber.log.Timber.w("Unexpected facebook token condition!");
            } else {
                loadPhotos(accessToken, albumId, null);
            }
        } else {
            // After recreation both lists come back from the bundle and no request is made.
            selectedPhotos = savedInstanceState.getParcelableArrayList("extra_selected_photos");
            photos = savedInstanceState.getParcelableArrayList("extra_photos");
        }

        // PhotoAdapter reads the same photos list the callbacks append to, so notifyDataSetChanged
        // is enough to show new photos.
        photoAdapter = new PhotoAdapter(requireContext(), photos);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new PhotoClickListener());
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like the back button here, whereas the album list finishes the
                // activity.
                getActivity().onBackPressed();
                break;
            case R.id.menu_facebook_done: {
                Intent result = new Intent();

                // The selection goes back under the photo_list extra with result code 1060, and
                // finishing the activity delivers it to the caller.
                result.putParcelableArrayListExtra("photo_list", selectedPhotos);
                getActivity().setResult(1060, result);
                getActivity().finish();
                break;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys must match those onCreateView reads on recreation.
        outState.putParcelableArrayList("extra_photos", photos);
        outState.putParcelableArrayList("extra_selected_photos", selectedPhotos);

        super.onSaveInstanceState(outState);
    }

    private class PhotoClickListener implements GridView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tag holds the PhotoViewHolder set by PhotoAdapter, so the check mark changes
            // without redrawing the grid, and the ready flag mirrors the selection so a recycled
            // cell redraws the same state.
            PhotoVariantSet selectedPhoto = (PhotoVariantSet) parent.getItemAtPosition(position);
            PhotoAdapter.PhotoViewHolder photoHolder = (PhotoAdapter.PhotoViewHolder) view.getTag();
            if (selectedPhotos.contains(selectedPhoto)) {
                selectedPhotos.remove(selectedPhoto);
                selectedPhoto.setReady(false);
                photoHolder.checkMark.setVisibility(View.GONE);
            } else {
                selectedPhotos.add(selectedPhoto);
                selectedPhoto.setReady(true);
                photoHolder.checkMark.setVisibility(View.VISIBLE);
            }
            // Done is shown only while at least one photo is selected: ticking one photo shows it,
            // and unticking that same photo hides it again.
            if (selectedPhotos.size() > 0) {
                doneMenuItem.setVisible(true);
            } else {
                doneMenuItem.setVisible(false);
            }
        }
    }
}
