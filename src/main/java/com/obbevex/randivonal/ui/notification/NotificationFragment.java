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

import c.j.a_2;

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

/**
 * Paged notification list with a filter menu. Pages are requested by offset in steps of 10, and at
 * most one request runs at a time.
 */
public class NotificationFragment extends g.a.a.c_2 implements NotificationView, a_2.a_3 {

    @BindView(R.id.notification_rv)
    RecyclerView recyclerView;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private Unbinder unbinder;

    /**
     * -10 means no page has been requested yet. t0 adds 10 before loading, so its first request
     * asks for offset 0, then 10, 20 and so on.
     */
    private int offset;
    private boolean endReached;
    private boolean loading;
    private EmptyLayout emptyLayout;
    private NotificationAdapter adapter;

    private MenuDialog menuDialog;
    private int menuIndex;

    /**
     * T1 reads "menu_item". Only 2 and 3 select a filter there; any other value falls back to
     * filter 0.
     */
    public static Bundle createArguments(int menuItem) {
        Bundle bundle = new Bundle();
        bundle.putInt("menu_item", menuItem);
        return bundle;
    }

    /**
     * Builds one menu entry per title. maxLength carries the entry index i, and required marks the
     * filter now in use.
     */
    private List<ProfileField> getMenuItems() {
        String[] titles = m1().getStringArray(R.array.notification_menu);
        List<ProfileField> fields = new ArrayList<>(titles.length);
        // The builder is reused, but every setter runs on each pass, so no value carries over from
        // the previous title.
        ProfileField.ProfileFieldBuilder builder = new ProfileField.ProfileFieldBuilder();
        for (int i = 0; i < titles.length; i++) {
            builder.withLabel(titles[i]);
            builder.withMinLength(0);
            builder.withMaxLength(i);
            builder.withView(new OnTagSelectedListener() {
                @Override
                public void onTagSelected(int index, int itemMinLength, String title) {
                    // Resets paging for the new filter. No request is made here; the list is only
                    // emptied and the title changed.
                    offset = -10;
                    endReached = false;
                    menuIndex = index;
                    S0().setTitle(getTitleRes(menuIndex));
                    adapter.clear();
                    menuDialog.dismiss();
                    if (emptyLayout.isShowing()) {
                        emptyLayout.hide();
                    }
                }
            });
            builder.withRequired(menuIndex == i);
            fields.add(builder.build());
        }
        return fields;
    }

    /**
     * The spinner is stopped at once. While a load is running the pull does nothing else, so the
     * list and offset stay as they are.
     */
    private void refresh() {
        swipeRefreshLayout.setRefreshing(false);
        if (!loading) {
            endReached = false;
            offset = -10;
            adapter.clear();
            loadPage();
            updateNavigation();
        }
    }

    private void loadPage() {
        // The loading flag keeps requests one at a time. showItems and showEmptyState clear it.
        if (!loading) {
            loading = true;
            ((NotificationPresenter) n3()).loadNotifications(getTypeName(menuIndex), offset);
        }
    }

    private void updateNavigation() {
      // Only a NavigationActivity host has a count to reset; any other host is skipped.
      if (S0() != null && S0() instanceof NavigationActivity) {
        ((NavigationActivity)S0()).resetNotificationCount();
      }
    }

    private void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.dark_red);
    }

    /**
     * Indexes must match getTitleRes and the order of R.array.notification_menu. 0 and anything
     * outside 1..5 map to "mind".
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
        // A page shorter than 10, e.g. 7 items, ends paging. An empty list also ends it and adds
        // nothing.
        if (notificationItems.size() < 10) {
            endReached = true;
            adapter.i(adapter.c() - 1);
        }
        if (!notificationItems.isEmpty()) {
            adapter.addItems(notificationItems);
        }
    }

    @Override
    protected NotificationPresenter p3() {
        return new NotificationPresenterImpl();
    }

    protected NotificationView getNotificationView() {
        return this;
    }

    @Override
    public boolean N() {
        return endReached;
    }

    /**
     * Ends paging and clears loading. Content and button listener are set only while the layout is
     * not started. Later calls just show it again and ignore the new texts.
     */
    @Override
    public void showEmptyState(String title, String description, String buttonTitle) {
        endReached = true;
        loading = false;
        adapter.clear();
        if (!emptyLayout.isStarted()) {
            emptyLayout.setContent(title, description, buttonTitle);
            emptyLayout.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Titles are matched as exact literal strings, and a null title does nothing.
                    // Any other title reaches the default branch, which casts the host to
                    // NavigationActivity.
                    if (buttonTitle != null) {
                        switch (buttonTitle) {
                            case "Fotót töltök fel":
                                h3(ProfileModifyActivity.createIntentWithFragment(Z0(), 2));
                                return;

                            case "Fotóim beállítása":
                                h3(ProfileModifyActivity.createIntentWithFragment(Z0(), 2));
                                return;

                            case "Profilom szerkesztése":
                                h3(ProfileModifyActivity.createIntent(Z0()));
                                return;

                            default:
                                ((NavigationActivity) S0()).onSearchClicked();
                        }
                    }
                }
            });
        } else {
            emptyLayout.show();
        }
    }

    @Override
    public void S1(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        super.S1(menu, inflater);
    }

    @Override
    public View T1(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        View view = inflater.inflate(R.layout.notification_fragment, parent, false);
        unbinder = ButterKnife.bind(this, view);
        ((NavigationActivity)S0()).selectNotificationTab();
        S0().setTitle(R.string.notification_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(Z0(), LinearLayoutManager.VERTICAL, false));
        adapter = new NotificationAdapter();
        adapter.setClickListener(new NotificationClickListener() {
            @Override
            public void onItemClick(NotificationItem item, int position) {
                // In filter 5 the clicked row is removed; in every other filter it is marked read
                // and kept in place.
                if (menuIndex == 5) {
                    adapter.removeItem(position);
                } else {
                    item.setRead();
                    adapter.i(position);
                }
                if (item.isClickable()) {
                    h3(ProfileActivity.createIntentWithRequestCode(Z0(), item.getId(), 1453));
                } else if (item.shouldShowSubscriptionScreen()) {
                    h3(SubscriptionActivity.createIntentWithPhoto(Z0(), 2, item.getThumbnailPhoto()));
                } else {
                    String errorMessage = item.getDisplayableErrorMessage();
                    if (!TextUtils.isEmpty(errorMessage)) {
                        String title = s1(R.string.title_error);
                        new OkDialog(Objects.requireNonNull(S0()), errorMessage, title).show();
                    }
                }
            }
        });
        // Defaults first. Saved state replaces them only when a saved item list exists.
        offset = -10;
        menuIndex = 0;
        if (savedState != null) {
            ArrayList<NotificationItem> data = savedState.getParcelableArrayList("extra_data");
            if (data != null) {
                adapter.setItems(data);
                menuIndex = savedState.getInt("extra_menu", 0);
                offset = savedState.getInt("extra_from", -10);
            }
        }
        recyclerView.setAdapter(adapter);
        recyclerView.h(new SimpleDividerDecoration(Z0()));
        // loading stays true until m2 clears it, so t0 cannot request a page before the fragment
        // resumes.
        endReached = false;
        loading = true;
        c.j.c.d_2.c_2 initializer = a_2.a(recyclerView, this);
        initializer.d(2);
        initializer.a(true);
        initializer.c(new LoadingItemDelegate());
        initializer.b();
        W2(true);
        // When arguments exist, they override any filter restored from saved state.
        if (X0() != null) {
            int type = X0().getInt("menu_item", 0);
            switch (type) {
                case 2:
                    menuIndex = 2;
                    S0().setTitle(getTitleRes(2));
                    break;
                case 3:
                    menuIndex = 3;
                    S0().setTitle(getTitleRes(3));
                    break;
                default:
                    menuIndex = 0;
                    S0().setTitle(getTitleRes(0));
            }
        }
        // Created after the adapter, and it must exist before showEmptyState, the filter menu or
        // W1 use it.
        emptyLayout = new EmptyLayout(view);
        recyclerView.setItemAnimator(null);
        setupRefresh();
        return view;
    }

    @Override
    public void W1() {
        super.W1();
        // The empty layout is destroyed before the views are unbound.
        emptyLayout.destroy();
        unbinder.unbind();
    }

    @Override
    public boolean t() {
        return loading;
    }

    @Override
    public void t0() {
        // Advances only when idle, e.g. -10 → 0 → 10. A call during a load leaves offset
        // unchanged.
        if (!loading) {
            offset += 10;
            loadPage();
        }
    }

    @Override
    public void showError(int resourceId) {
        Snackbar.make(coordinatorLayout, s1(resourceId), Snackbar.LENGTH_LONG).P();
    }

    @Override
    public boolean d2(MenuItem item) {
        if (item.getItemId() == R.id.search_more) {
            menuDialog = new MenuDialog(Z0(), getMenuItems(), new DividerItemDecoration(Z0()));
            menuDialog.setTopRightPosition();
            menuDialog.setWindowAnimation();
            menuDialog.show();
            return true;
        }
        return super.d2(item);
    }

    @Override
    public void l2(Bundle outState) {
        if (adapter != null) {
            // Offset 0 is saved as -10, so after only the first page the next t0 asks for offset 0
            // again. The cast holds because the list is either the adapter's own ArrayList or one
            // from getParcelableArrayList.
            outState.putInt("extra_from", offset == 0 ? -10 : offset);
            outState.putInt("extra_menu", menuIndex);
            outState.putParcelableArrayList("extra_data", (ArrayList<NotificationItem>) adapter.getItems());
        }
        super.l2(outState);
    }

    @Override
    public void m2() {
        // Clearing loading here is what first lets t0 request, since T1 leaves it true.
        super.m2();
        FirebaseAnalytics.getInstance(Z0()).setCurrentScreen(S0(), "Notification", null);
        loading = false;
        adapter.i(0);
    }

    @Override
    protected g.a.a.a_2.a_3 o3() {
        return getNotificationView();
    }
}
