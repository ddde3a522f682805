/*
 * Hosts the advanced-search editor fragment and holds the FullSearchRequest being edited. The
 * activity starts from one of two intents: a saved search id, which is loaded through the
 * presenter, or a complete request passed in directly. onCreate reads the extras and decides
 * whether a load is needed, and onStart starts that load once. The presenter answers through
 * onSearchLoaded and onSearchSaved, and both forward to the single registered listener. The
 * request is written to the instance state and restored on recreation, so a restored activity
 * never reloads and overwrites edits.
 */
package com.obbevex.randivonal.ui.advancedsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Order;
import com.obbevex.randivonal.bo.request.search.FullSearchRequest;
import com.obbevex.randivonal.ui.FragmentTransactions;

import java.util.ArrayList;
import java.util.List;

import lib.mvp.base.MvpActivity;

public class AdvancedSearchActivity extends MvpActivity<AdvancedSearchView, AdvancedSearchPresenter> implements AdvancedSearchView{

    /**
     * Id of the saved search to load; it stays 0 when the intent carries no "search_id".
     */
    private int searchId;

    /**
     * Cleared when a "request" extra or a restored state is present, and by onStart once the load
     * has started.
     */
    private boolean loadSearch = true;

    /**
     * Carries no "request" key, so onCreate keeps loadSearch true and onStart loads searchId.
     */
    public static Intent createSearchIntent(Context context, int searchId, String searchName, ArrayList<Order> orders){
        Intent intent = new Intent(context, AdvancedSearchActivity.class);
        intent.putExtra("search_id", searchId);
        intent.putExtra("search_name", searchName);
        intent.putParcelableArrayListExtra("order", orders);
        return intent;
    }

    /**
     * The "request" key makes onCreate skip loading; with no "search_id" extra, searchId stays 0
     * and searchName becomes "".
     */
    public static Intent createRequestIntent(Context context, FullSearchRequest request, ArrayList<Order> orders){
        Intent intent = new Intent(context, AdvancedSearchActivity.class);
        intent.putExtra("request", request);
        intent.putParcelableArrayListExtra("order", orders);
        return intent;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String searchName;

    /**
     * Default used when the intent has no extras; onCreate replaces it when extras exist.
     */
    FullSearchRequest request = new FullSearchRequest(-10);

    private AdvancedSearchListener listener;

    private ArrayList<Order> orders;

    /**
     * Only one listener is kept; a later call replaces it, and with null the callbacks below are
     * dropped.
     */
    public void setListener(AdvancedSearchListener listener){
        this.listener = listener;
    }

    /**
     * Null when the intent had no "order" extra or no extras at all.
     */
    public List<Order> getOrders(){
        return this.orders;
    }

    public FullSearchRequest getRequest() {
        return request;
    }

    @Override
    protected AdvancedSearchPresenter createPresenter() {
        return new AdvancedSearchPresenterImpl();
    }

    /**
     * The current request goes to the presenter under this name; the result arrives through
     * onSearchSaved.
     */
    public void saveSearch(String name){
        getPresenter().saveSearch(name, request);
    }

    /**
     * Sends the current request again through the same callback used after a load, so the listener
     * treats an edit like a fresh load.
     */
    public void notifyRequestChanged(){
        if(listener != null){
            listener.onSearchLoaded(request);
        }
    }

    /**
     * Replaces the title set in onCreate with the saved search's name.
     */
    public void updateTitle(){
        toolbar.setTitle(searchName);
        toolbar.setSubtitle("keresés szerkesztése");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_advanced_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.search_menu_advanced_search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0);
        }
        Intent intent = getIntent();
        // Set before reading the extras, so a missing intent or missing extras still leave a
        // defined id of 0.
        searchId = 0;
        if(intent != null){
            Bundle extras = intent.getExtras();
            if(extras != null){
                searchId = extras.getInt("search_id",0);
                searchName = extras.getString("search_name","");
                request = extras.getParcelable("request");
                // Keyed on the presence of the extra, not on its value, so a "request" key holding
                // null still suppresses the load.
                loadSearch = !extras.containsKey("request");
                orders = extras.getParcelableArrayList("order");
                // Falls back to the default when the extra is missing or null, so request is never
                // null after this branch.
                if(request == null){
                    request = new FullSearchRequest(-10);
                }
            }
        }
        // The fragment receives only the search name as an argument; it reads orders and request
        // from the activity.
        Bundle extra = new Bundle();
        extra.putString("search_name", searchName);
        // On recreation the fragment manager restores the fragment itself, and the request saved
        // in onSaveInstanceState overrides the one from the intent.
        if(savedInstanceState == null){
            FragmentTransactions.replaceWithArgs(getSupportFragmentManager(), R.id.fragment_container, new AdvancedSearchFragment(), extra);
        }else{
            request = savedInstanceState.getParcelable("extra_search");
            loadSearch = false;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with the restore in onCreate under the same "extra_search" key.
        outState.putParcelable("extra_search", request);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads the search once, and only when no request was passed or restored. onSearchLoaded
        // then replaces request.
        if(loadSearch){
            loadSearch = false;
            getPresenter().loadSearch(searchId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Also sets the toolbar title, so titles set this way show in the bound toolbar.
        super.setTitle(title);
        toolbar.setTitle(title);
    }

    @Override
    public void onSearchSaved(int id) {
        Toast.makeText(getApplicationContext(), "Keresés mentve", Toast.LENGTH_SHORT).show();
        if(listener != null){
            listener.onSearchSaved(id);
        }

    }

    @Override
    public void onSearchLoaded(FullSearchRequest request) {
        // Replaces whatever request was set in onCreate with the loaded one before notifying the
        // listener.
        this.request = request;
        if(listener != null){
            listener.onSearchLoaded(request);
        }
    }

    protected AdvancedSearchView getView(){
        return this;
    }

    @Override
    protected AdvancedSearchView getMvpView() {
        getView();
        return this;
    }
}
