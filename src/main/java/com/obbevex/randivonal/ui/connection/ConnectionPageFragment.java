/*
 * Shows one connection list as a two-column grid that grows page by page as the user scrolls. The
 * Paginate library calls isLoading(), hasLoadedAllItems() and onLoadMore(); onLoadMore() advances
 * startItem, and requestPage() asks the presenter, whose answer comes back through showResults()
 * or showError(). loading guards against overlapping requests, endReached stops further paging,
 * and pulling to refresh clears the list and starts again. The loaded users and offset are saved
 * in onSaveInstanceState() and restored in onCreateView().
 */
package com.obbevex.randivonal.ui.connection;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.paginate.Paginate;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.SearchUser;
import com.obbevex.randivonal.ui.adapter.SearchAdapter;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.obbevex.randivonal.ui.profile.ProfileActivity;
import com.obbevex.randivonal.ui.view.EmptyLayout;
import com.obbevex.randivonal.ui.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of connections of the type given in its arguments, loaded 10 at a time through the
 * presenter. hasLoadedAllItems(), isLoading() and onLoadMore() report and drive the paging state.
 */
public class ConnectionPageFragment extends lib.mvp.base.MvpFragment implements ConnectionView,
        Paginate.Callbacks {
    @BindView(R.id.connection_rv)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private Unbinder unbinder;
    private EmptyLayout emptyLayout;
    private SearchAdapter adapter;
    /**
     * True while a request is outstanding or before onStart(); every path that starts a request
     * checks it first.
     */
    private boolean loading;
    /**
     * Set when a page comes back short or an error arrives; only refresh() and onCreateView()
     * clear it.
     */
    private boolean endReached;
    private int pageType;
    /**
     * Offset of the last requested page, moved in steps of 10.
     */
    private int startItem;

    public static Bundle createArguments(int pageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", pageType);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.connection_page_view, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        emptyLayout = new EmptyLayout(rootView);

        // startItem begins at -10 so the first +10 step in onLoadMore() asks from 0. loading stays true
        // until onStart() clears it, so no page is requested before then.
        startItem = -10;
        endReached = false;
        loading = true;

        Bundle bundle = getArguments();
        // Without arguments pageType keeps its current value, which is 0 for a new instance.
        if(bundle != null) {
            pageType = bundle.getInt("type",0);
        }

        adapter = new SearchAdapter(new OnItemClickListener() {

            @Override
            public void onItemClick(int position, View viewTransitionView) {

                // From Lollipop on, the tapped view is shared with ProfileActivity under the name
                // "profilePhoto" for a transition; earlier versions just start the activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = ProfileActivity.createIntentForSearchUser(requireContext(), adapter.getUser(position));
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), viewTransitionView, "profilePhoto");
                    startActivity(intent, options.toBundle());

                } else {
                    startActivity(ProfileActivity.createIntentForSearchUser(requireContext(), adapter.getUser(position)));
                }
            }
        });

        if (savedInstanceState != null) {
            ArrayList<SearchUser> restoredAdapterData = savedInstanceState.getParcelableArrayList("data");
            // Saved users and offset are restored together, so the next onLoadMore() continues
            // after the last saved page instead of asking for the first page again.
            if (restoredAdapterData != null) {
                adapter.replaceUsers(restoredAdapterData);
                startItem = savedInstanceState.getInt("start_item", -10);
            }
        }

        // Two columns; SpanLookup lets premium users fill a whole row, and GridSpacingDecoration
        // pads items to match.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new SpanLookup(adapter));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingDecoration(requireContext(), adapter, true));
        setupRecycler();
        recyclerView.setItemAnimator(null);

        setupRefresh();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        emptyLayout.destroy();
        adapter = null;
        recyclerView = null;
        unbinder.unbind();
    }

    @Override
    protected ConnectionPresenter createPresenter() {
        return new ConnectionPresenterImpl();
    }

    protected ConnectionView asView() {
        return this;
    }

    @Override
    protected lib.mvp.base.MvpPresenter.MvpView getMvpView() {
        return asView();
    }

    @Override
    public void showResults(List<SearchUser> results) {
        loading = false;
        // A page shorter than 10 means nothing follows, so 7 users, for example, end paging. The
        // adapter's current last item is redrawn before the new users are added.
        if (results.size() < 10) {
            endReached = true;
            adapter.notifyItemChanged(adapter.getItemCount() -1);
        }
        adapter.addUsers(results);
    }

    @Override
    public void showError(String header, String text, String buttonText) {
        // If users are already shown, the error only stops paging. On an empty list the grid is
        // hidden and the message is shown, with a button that opens search in the
        // NavigationActivity.
        if (adapter.getUsers().size() > 0) {
            endReached = true;
            loading = false;
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setContent(header, text, buttonText);
            emptyLayout.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NavigationActivity) requireActivity()).onSearchClicked();
                }
            });
            endReached = true;
            loading = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // adapter is null after onDestroyView(), so state is saved only while the view exists. The cast
        // requires getUsers() to return an ArrayList; any other list type throws
        // ClassCastException.
        if (adapter != null) {
            outState.putInt("start_item", startItem);
            outState.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) adapter.getUsers());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the flag set in onCreateView(), which lets paging begin, and redraws the first
        // item.
        loading = false;

        adapter.notifyItemChanged(0);
    }

    private void requestPage() {
        // Skips the call while a request is outstanding. The flag is set before searching so that
        // repeat triggers during the request are ignored.
        if (!loading) {
            loading = true;
            ((ConnectionPresenter) getPresenter()).search(pageType, startItem);
        }
    }

    private void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(() -> refresh());
        swipeRefreshLayout.setColorSchemeResources(R.color.dark_red);
    }

    private void setupRecycler() {
        com.paginate.recycler.RecyclerPaginate.Builder decoratorBuilder = Paginate.with(recyclerView, this);
        // Paginate calls onLoadMore() when the user scrolls within 2 items of the end, and it
        // shows the loading row from LoadingItemDelegate while hasLoadedAllItems() returns false.
        decoratorBuilder.setLoadingTriggerThreshold(2);
        decoratorBuilder.addLoadingListItem(true);
        decoratorBuilder.setLoadingListItemCreator(new LoadingItemDelegate());
        decoratorBuilder.build();
    }

    private void refresh() {
        // The pull spinner is hidden at once. A refresh while a request is outstanding is ignored;
        // otherwise the paging state and the list are reset and a page is requested.
        swipeRefreshLayout.setRefreshing(false);
        if (!loading) {
            endReached = false;
            startItem = -10;
            adapter.clearUsers();
            this.requestPage();
        }
    }

    @Override
    public boolean hasLoadedAllItems() {
        return endReached;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            // Advances one page before requesting, for example from -10 to 0 on the first load and
            // from 0 to 10 on the next.
            startItem += 10;
            this.requestPage();
        }
    }

    private static class SpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final SearchAdapter adapter;

        public SpanLookup(SearchAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            // Premium users span both columns; all others take one.
            return adapter.isPremiumAt(position) ? 2 : 1;
        }
    }
}
