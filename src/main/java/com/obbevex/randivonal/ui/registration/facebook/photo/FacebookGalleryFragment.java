/*
 * Lists the signed-in user's Facebook photo albums and opens a photo grid for the tapped one. On a
 * fresh start it either asks LoginManager for the user_photos permission or, with a usable token,
 * requests the user's albums right away. Each album in that reply triggers a second request for
 * its picture, and only when that reply arrives is the album added to the shared albums list and
 * the adapter refreshed. The albums list is the same object AlbumAdapter reads, and it is saved to
 * and restored from the instance state bundle.
 */
package com.obbevex.randivonal.ui.registration.facebook.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.photo.variant.PhotoUrls;
import com.obbevex.randivonal.ui.FragmentTransactions;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookGalleryFragment extends Fragment {

    @BindView(R.id.facebook_gallery_list_view)
    ListView listView;

    private AlbumAdapter albumAdapter;
    /**
     * Shared with albumAdapter by reference and filled only by loadAlbumCover callbacks, so an
     * album whose picture request fails or returns no JSON never appears.
     */
    private ArrayList<PhotoUrls> albums;
    private CallbackManager callbackManager;


    /**
     * Requests the album's picture with redirect set to false, so the reply is JSON whose data.url
     * holds the image address. The album id it needs is kept in the record's thumbnail URL field
     * by loadAlbums.
     */
    public void loadAlbumCover(AccessToken token, PhotoUrls album) {
        Bundle parameters = new Bundle();
        parameters.putString("type", "thumbnail");
        parameters.putBoolean("redirect", false);
        GraphRequest request = new GraphRequest(token, "/" + album.getThumbnailUrl() + "/picture", parameters, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                JSONObject result = response.getJSONObject();
                if (result == null) {
                    return;
                }
                try {
                    JSONObject data = result.getJSONObject("data");
                    String coverUrl = data.getString("url");
                    album.setOriginalUrl(coverUrl);
                    // Albums are appended in the order their picture replies arrive, which need
                    // not match the order of the albums listing.
                    albums.add(album);
                    albumAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    timber.log.Timber.e(e, "Failed to parse Facebook response");
                }
            }
        });
        request.executeAsync();
    }

    /**
     * Requests the albums of the given token's user. A null token does nothing, and the albums
     * list is then filled only by loadAlbumCover.
     */
    private void loadAlbums(final AccessToken token) {
        if (token != null) {
            String userId = token.getUserId();
            // The request is signed with the current access token, while the user id comes from
            // the token passed in.
            GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + userId + "/albums",  null, HttpMethod.GET, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    // The list is cleared before the null check, so a reply without JSON still
                    // leaves it empty.
                    albums.clear();
                    JSONObject result = response.getJSONObject();
                    if (result == null) {
                        return;
                    }
                    try {
                        JSONArray jsonAlbums = result.getJSONArray("data");
                        int size = jsonAlbums.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonAlbum = jsonAlbums.getJSONObject(i);
                            if (jsonAlbum != null) {
                                // Each PhotoUrls field is reused: thumbnail URL holds the album
                                // id, large URL the album name and medium URL the creation time.
                                PhotoUrls album = new PhotoUrls();
                                album.setThumbnailUrl(jsonAlbum.getString("id"));
                                album.setLargeUrl(jsonAlbum.getString("name"));
                                album.setMediumUrl(jsonAlbum.getString("created_time"));
                                // The album is not added here; loadAlbumCover adds it once its
                                // cover URL is known.
                                loadAlbumCover(token, album);
                            }
                        }
                    } catch (JSONException e) {
                        timber.log.Timber.e(e, "Failed to parse Facebook response");
                    }
                }
            });
            request.executeAsync();
        }
    }

    /**
     * The login callbacks registered in onCreateView only run once results reach callbackManager here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_facebook_gallery_browser, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(false);

        // The callback is registered on every view creation. On success it loads albums with the
        // now current token, and on cancel or error it finishes the hosting activity, leaving no
        // album list on screen.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                AccessToken token = AccessToken.getCurrentAccessToken();
                loadAlbums(token);
            }

            @Override
            public void onCancel() {
                timber.log.Timber.d("Facebook login canceled");
                getActivity().finish();
            }

            @Override
            public void onError(FacebookException error) {
                timber.log.Timber.e(error, "Failed to login to facebook");
                getActivity().finish();
            }

        });

        // A missing or expired token, or one without user_photos, starts a login that ends in the
        // callback above; any other token loads albums directly.
        if (savedInstanceState == null) {
            albums = new ArrayList<PhotoUrls>();
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken == null || accessToken.isExpired() || !accessToken.getPermissions().contains("user_photos")) {
                LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("user_photos"));
            } else {
                loadAlbums(accessToken);
            }
        } else {
            // After recreation the list comes from the saved bundle, so no network request is
            // made.
            albums = savedInstanceState.getParcelableArrayList("SAVED_INSTANCE_ALBUM_KEY");
        }
        // The adapter gets the same list object the callbacks append to, which is why
        // notifyDataSetChanged alone refreshes the rows.
        albumAdapter = new AlbumAdapter(requireContext(), albums);
        listView.setAdapter(albumAdapter);
        listView.setOnItemClickListener(new AlbumClickListener());
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up closes the whole activity instead of going back a fragment; the event still
            // reaches the superclass afterwards.
            case android.R.id.home:
                getActivity().finish();

                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the key onCreateView reads back on recreation.
        outState.putParcelableArrayList("SAVED_INSTANCE_ALBUM_KEY", albums);

        super.onSaveInstanceState(outState);
    }

    /**
     * Opens FacebookPhotoFragment for the tapped album, passing the album id, kept in the
     * thumbnail URL field, under PARAM_ALBUMID through replaceWithBackStackArgs.
     */
    private class AlbumClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // getItemAtPosition goes through the adapter's getItem, which returns the PhotoUrls at
            // that index of the albums list.
            final PhotoUrls selectedAlbum = (PhotoUrls) parent.getItemAtPosition(position);
            final Bundle args = new Bundle();
            args.putString(FacebookPhotoFragment.PARAM_ALBUMID, selectedAlbum.getThumbnailUrl());
            FacebookPhotoFragment frag = new FacebookPhotoFragment();
            FragmentTransactions.replaceWithBackStackArgs(getActivity().getSupportFragmentManager(), R.id.fragment_container, frag, args);
        }
    }
}
