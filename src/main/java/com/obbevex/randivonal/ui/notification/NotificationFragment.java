/*
 * Shows the notification list with a filter menu, swipe-to-refresh and paging, and passes page
 * requests to a NotificationPresenter. onLoadMore, refresh and a filter change set offset and
 * endReached. loadPage then sets loading and asks for one page of the type that getTypeName gives
 * for menuIndex. The NotificationView callbacks showItems and showEmptyState clear loading again.
 * Paginate reads isLoading and hasLoadedAllItems to decide when to call onLoadMore. onCreateView
 * leaves loading true until onStart. onSaveInstanceState stores the list, filter and offset that
 * onCreateView restores.
 */
package com.obbevex.randivonal.ui.notification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.paginate.Paginate;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.NotificationItem;
import com.obbevex.randivonal.condition.ProfileField;
import com.obbevex.randivonal.ui.connection.LoadingItemDelegate;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.obbevex.randivonal.ui.profile.ProfileActivity;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;
import com.obbevex.randivonal.ui.subscription.SubscriptionActivity;
import com.obbevex.randivonal.ui.view.EmptyLayout;
import com.obbevex.randivonal.ui.view.OkDialog;
import com.obbevex.randivonal.ui.view.OnTagSelectedListener;
import com.obbevex.randivonal.ui.view.SimpleDividerDecoration;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotificationFragment extends lib.mvp.base.MvpFragment implements NotificationView, Paginate.Callbacks {

    @BindView(R.id.notification_rv)
    RecyclerView recyclerView;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private Unbinder unbinder;

    /**
     * -10 means no page has been requested yet. onLoadMore adds 10 before loading, so its first request
     * asks for offset 0, then 10, 20 and so on.
     */
    private int offset;
    /**
     * Set once a page holds fewer than 10 items or the empty state shows. Paginate reads it
     * through hasLoadedAllItems, and refresh or a filter change resets it.
     */
    private boolean endReached;
    /**
     * True while a page request is out; loadPage, onLoadMore and refresh do nothing while it is
     * set.
     */
    private boolean loading;
    private EmptyLayout emptyLayout;
    private NotificationAdapter adapter;

    /**
     * Rebuilt on each tap of search_more; the selection listener dismisses it.
     */
    private MenuDialog menuDialog;
    /**
     * Filter index read by getTypeName and getTitleRes. In filter 5 a tapped row is removed
     * instead of marked read.
     */
    private int menuIndex;

    /**
     * onCreateView reads "menu_item". Only 2 and 3 select a filter there; any other value falls back to
     * filter 0.
     */
    public static Bundle createArguments(int menuItem) {
        Bundle bundle = new Bundle();
        bundle.putInt("menu_item", menuItem);
        return bundle;
    }

    /**
     * Builds one menu entry per title. The tag carries the entry index i, and selected marks the
     * filter now in use.
     */
    private List<ProfileField> getMenuItems() {
        // The order of the notification_menu titles fixes the tag index of each entry, and so the
        // filter it selects.
        String[] titles = getResources().getStringArray(R.array.notification_menu);
        List<ProfileField> fields = new ArrayList<>(titles.length);
        ProfileField.ProfileFieldBuilder builder = new ProfileField.ProfileFieldBuilder();
        for (int i = 0; i < titles.length; i++) {
            builder.withLabel(titles[i]);
            builder.withMode(0);
            builder.withTag(i);
            builder.withView(new OnTagSelectedListener() {
                @Override
                public void onTagSelected(int tag, int mode, String title) {
                    // Resetting to -10 and clearing the list means the next onLoadMore asks for
                    // offset 0 of the new filter; no page is requested here directly.
                    offset = -10;
                    endReached = false;
                    menuIndex = tag;
                    requireActivity().setTitle(getTitleRes(menuIndex));
                    adapter.clear();
                    menuDialog.dismiss();
                    if (emptyLayout.isShowing()) {
                        emptyLayout.hide();
                    }
                }
            });
            // One builder serves all entries, so every property is set again on each pass.
            builder.withSelected(menuIndex == i);
            fields.add(builder.build());
        }
        return fields;
    }

    private void refresh() {
        // The swipe spinner is stopped at once, not when the page arrives; if a request is already
        // out, nothing else happens.
        swipeRefreshLayout.setRefreshing(false);
        if (!loading) {
            endReached = false;
            offset = -10;
            adapter.clear();
            loadPage();
            // Resets the activity's notification counter, but only when the host is a
            // NavigationActivity.
            updateNavigation();
        }
    }

    private void loadPage() {
        // Only one request runs at a time; showItems or showEmptyState clears the flag.
        if (!loading) {
            loading = true;
            ((NotificationPresenter) getPresenter()).loadNotifications(getTypeName(menuIndex), offset);
        }
    }

    private void updateNavigation() {
      if (getActivity() != null && getActivity() instanceof NavigationActivity) {
        ((NavigationActivity)requireActivity()).resetNotificationCount();
      }
    }

    private void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.dark_red);
    }

    /**
     * Indices 1 to 5 map to filter names, and 0 or any other value falls back to "mind".
     */
    private String getTypeName(int index) {
        switch (index) {
            case 1:
                return "kedveljukegymast";
            case 2:
                return "kedvel";
            case 3:
                return "megneztek";
            case 4:
                return "kedvenc";
            case 5:
                return "olvasatlan";
        }
        return "mind";
    }

    /**
     * Uses the same index scheme as getTypeName; anything outside 1 to 5 gives notification_title.
     */
    private int getTitleRes(int index) {
        switch (index) {
            case 1:
                return R.string.notification_like_eachother_title;
            case 2:
                return R.string.notification_like_me_title;
            case 3:
                return R.string.notification_seen_title;
            case 4:
                return R.string.notification_fav_title;
            case 5:
                return R.string.notification_unread_title;
        }
        return R.string.notification_title;
    }

    @Override
    public void showItems(List<NotificationItem> notificationItems) {
        loading = false;
        // Pages hold 10 items. A page of 7 sets endReached, so hasLoadedAllItems turns true and
        // paging stops; a full page of 10 leaves it open for the next offset.
        if (notificationItems.size() < 10) {
            endReached = true;
            // Once the end is known, the last row already held is rebound.
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
        // An empty page adds nothing to the list.
        if (!notificationItems.isEmpty()) {
            adapter.addItems(notificationItems);
        }
    }

    @Override
    protected NotificationPresenter createPresenter() {
        // loadPage casts getPresenter back to NotificationPresenter, so the presenter created here
        // must implement it.
        return new NotificationPresenterImpl();
    }

    protected NotificationView getNotificationView() {
        return this;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return endReached;
    }

    @Override
    public void showEmptyState(String title, String description, String buttonTitle) {
        // Marks the end and drops all rows, so only the empty layout is left to show.
        endReached = true;
        loading = false;
        adapter.clear();
        // Content and the button listener are set only when the layout reports it is not started;
        // otherwise it is just shown again.
        if (!emptyLayout.isStarted()) {
            emptyLayout.setContent(title, description, buttonTitle);
            emptyLayout.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null button title makes the button do nothing. Either photo title opens
                    // ProfileModifyActivity on fragment 2, the profile title opens it with no
                    // fragment, and any other title runs the activity's search.
                    if (buttonTitle != null) {
                        switch (buttonTitle) {
                            case "Fotót töltök fel":
                                startActivity(ProfileModifyActivity.createIntentWithFragment(requireContext(), 2));
                                return;

                            case "Fotóim beállítása":
                                startActivity(ProfileModifyActivity.createIntentWithFragment(requireContext(), 2));
                                return;

                            case "Profilom szerkesztése":
                                startActivity(ProfileModifyActivity.createIntent(requireContext()));
                                return;

                            default:
                                ((NavigationActivity) requireActivity()).onSearchClicked();
                        }
                    }
                }
            });
        } else {
            emptyLayout.show();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        View view = inflater.inflate(R.layout.notification_fragment, parent, false);
        // Must run first: every @BindView field is null until the binding assigns it.
        unbinder = ButterKnife.bind(this, view);
        ((NavigationActivity)requireActivity()).selectNotificationTab();
        requireActivity().setTitle(R.string.notification_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new NotificationAdapter();
        // In filter 5 a tapped row is removed; elsewhere it is marked read and rebound so the
        // adapter paints it transparent. Then a clickable item opens its profile with request code
        // 1453, else the subscription screen if the item asks for it, else an error dialog when
        // the item has a non-empty message.
        adapter.setClickListener(new NotificationClickListener() {
            @Override
            public void onItemClick(NotificationItem item, int position) {
                if (menuIndex == 5) {
                    adapter.removeItem(position);
                } else {
                    item.setRead();
                    adapter.notifyItemChanged(position);
                }
                if (item.isClickable()) {
                    startActivity(ProfileActivity.createIntentWithRequestCode(requireContext(), item.getId(), 1453));
                } else if (item.shouldShowSubscriptionScreen()) {
                    startActivity(SubscriptionActivity.createIntentWithPhoto(requireContext(), 2, item.getThumbnailPhoto()));
                } else {
                    String errorMessage = item.getDisplayableErrorMessage();
                    if (!TextUtils.isEmpty(errorMessage)) {
                        String title = getString(R.string.title_error);
                        new OkDialog(Objects.requireNonNull(requireActivity()), errorMessage, title).show();
                    }
                }
            }
        });
        // Defaults for a fresh start: the first onLoadMore asks for offset 0 of filter 0.
        offset = -10;
        menuIndex = 0;
        if (savedState != null) {
            // Menu index and offset are restored only with a saved list, defaulting to 0 and -10.
            ArrayList<NotificationItem> data = savedState.getParcelableArrayList("extra_data");
            if (data != null) {
                adapter.setItems(data);
                menuIndex = savedState.getInt("extra_menu", 0);
                offset = savedState.getInt("extra_from", -10);
                requireActivity().setTitle(getTitleRes(menuIndex));
            }
        }
        // Attached after any restored list is set, so setItems needs no notify.
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleDividerDecoration(requireContext()));
        // loading stays true until onStart clears it, so onLoadMore cannot request a page before the fragment
        // starts.
        endReached = false;
        loading = true;
        com.paginate.recycler.RecyclerPaginate.Builder initializer = Paginate.with(recyclerView, this);
        // Paginate calls onLoadMore when the list comes within 2 items of its end, and it adds a
        // loading row that LoadingItemDelegate creates.
        initializer.setLoadingTriggerThreshold(2);
        initializer.addLoadingListItem(true);
        initializer.setLoadingListItemCreator(new LoadingItemDelegate());
        initializer.build();
        setHasOptionsMenu(true);
        // When arguments exist, they set the filter unless a saved item list was restored.
        if (getArguments() != null && (savedState == null || savedState.getParcelableArrayList("extra_data") == null)) {
            int type = getArguments().getInt("menu_item", 0);
            switch (type) {
                case 2:
                    menuIndex = 2;
                    requireActivity().setTitle(getTitleRes(2));
                    break;
                case 3:
                    menuIndex = 3;
                    requireActivity().setTitle(getTitleRes(3));
                    break;
                default:
                    menuIndex = 0;
                    requireActivity().setTitle(getTitleRes(0));
            }
        }
        // Created after the adapter, and it must exist before showEmptyState, the filter menu or
        // onDestroyView use it.
        emptyLayout = new EmptyLayout(view);
        // With no item animator, row removals and rebinds from clicks change the list at once.
        recyclerView.setItemAnimator(null);
        setupRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The empty layout is torn down before unbind clears the bound views.
        emptyLayout.destroy();
        unbinder.unbind();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onLoadMore() {
        // Skipped while a request is out, so offset moves only once per page.
        if (!loading) {
            offset += 10;
            loadPage();
        }
    }

    @Override
    public void showError(int resourceId) {
        Snackbar.make(coordinatorLayout, getString(resourceId), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only search_more opens the filter dialog, built fresh from getMenuItems so the current
        // filter shows as selected; other items go to the superclass.
        if (item.getItemId() == R.id.search_more) {
            menuDialog = new MenuDialog(requireContext(), getMenuItems(), new DividerItemDecoration(requireContext()));
            menuDialog.setTopRightPosition();
            menuDialog.setWindowAnimation();
            menuDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (adapter != null) {
            // Offset 0 with no items is saved as -10, so the next onLoadMore asks for offset 0
            // again. The cast holds because the list is either the adapter's own ArrayList or one
            // from getParcelableArrayList.
            outState.putInt("extra_from", offset == 0 && adapter.getItems().isEmpty() ? -10 : offset);
            outState.putInt("extra_menu", menuIndex);
            outState.putParcelableArrayList("extra_data", (ArrayList<NotificationItem>) adapter.getItems());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // Clearing loading here is what first lets onLoadMore request, since onCreateView leaves it true.
        super.onStart();
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(requireActivity(), "Notification", null);
        loading = false;
        // Rebinds position 0 after loading is cleared.
        adapter.notifyItemChanged(0);
    }

    @Override
    protected lib.mvp.base.MvpPresenter.MvpView getMvpView() {
        // The MVP base gets its view here, and this fragment is its own NotificationView.
        return getNotificationView();
    }
}
