package com.obbevex.randivonal.ui.messaging;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.response.chat.Message;
import com.obbevex.randivonal.bo.response.messaging.Messaging;
import com.obbevex.randivonal.bo.response.messaging.MessagingResponse;
import com.obbevex.randivonal.condition.ProfileField;
import com.obbevex.randivonal.ui.chat.ChatActivity;
import com.obbevex.randivonal.ui.connection.LoadingItemDelegate;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.obbevex.randivonal.ui.notification.MenuDialog;
import com.obbevex.randivonal.ui.view.EmptyLayout;
import com.obbevex.randivonal.ui.view.OnItemClickListener;
import com.obbevex.randivonal.ui.view.OnTagSelectedListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged conversation list with folder switching, swipe-to-refresh and delete with undo.
 */
public class MessagingFragment extends g.a.a.c_2 implements MessagingView,
        a_2.a_3, MessageDeleteListener, OnItemClickListener {

    @BindView(R.id.messaging_rv) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;

    private MenuDialog menuDialog;
    private MessagingAdapter adapter;
    private EmptyLayout emptyLayout;
    private Runnable pendingAction;
    private Unbinder unbinder;

    /**
     * Starts at -10 because t0 adds 10 before each load, so the first request after the view is
     * created uses 0.
     */
    private int offset;
    private boolean loading;
    private boolean endReached;
    private int folder;

    public static Bundle createArguments(long userId) {
        Bundle args = new Bundle();
        args.putLong("user_id", userId);
        return args;
    }

    /**
     * Builds one menu entry per messaging_menu string; only the entry whose index equals the
     * current folder is marked required.
     */
    private List<ProfileField> buildMenuItems() {
        String[] array = m1().getStringArray(R.array.messaging_menu);
        List<ProfileField> items = new ArrayList<>(array.length);
        ProfileField.ProfileFieldBuilder builder = new ProfileField.ProfileFieldBuilder();
        // The same builder is reused, so every field is set again on each pass to keep values from
        // leaking into the next entry.
        for (int i = 0; i < array.length; i++) {
            builder.withLabel(array[i]);
            builder.withMinLength(0);
            builder.withMaxLength(i);
            builder.withView(new OnTagSelectedListener() {
                @Override
                public void onTagSelected(int index, int id, String value) {
                    // Switching folder resets paging and clears the old folder's rows, the same
                    // way a refresh does.
                    offset = -10;
                    endReached = false;
                    folder = index;
                    S0().setTitle(titleForFolder(folder));
                    adapter.clearMessages();
                    menuDialog.dismissIfShowing();
                    if (emptyLayout.isShowing()) {
                        emptyLayout.hide();
                    }
                }
            });
            builder.withRequired(folder == i);
            items.add(builder.build());
        }
        return items;
    }

    private void setupItemTouchHelper() {
        c.i.a.b_2 helper = new c.i.a.b_2(new MessagingSwipeCallback());
        helper.I(recyclerView);
    }

    /**
     * The spinner is hidden at once; while a load is running, a refresh does nothing more.
     */
    private void refreshMessages() {
        swipeRefreshLayout.setRefreshing(false);
        if (!loading) {
            endReached = false;
            offset = -10;
            adapter.clearMessages();
            loadNextPage();
        }
    }

    /**
     * The loading flag blocks overlapping requests; showMessages, showEmptyState and m2 clear it.
     */
    private void loadNextPage() {
        if (!loading) {
            loading = true;
            ((MessagingPresenter) n3()).loadPage(offset, folder);
        }
    }

    @Override
    public void onFilterChanged(int filter) {

    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(() -> refreshMessages());
        swipeRefreshLayout.setColorSchemeResources(R.color.dark_red);
    }

    /**
     * messaging may be null, and undo then adds nothing back.
     */
    private void showDeleteSnackbar(Messaging messaging, long userId) {
        Snackbar snackbar = Snackbar.Z(coordinatorLayout,
                R.string.messaging_delete_successful, Snackbar.LENGTH_LONG);
        snackbar.b0(R.string.messaging_undo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messaging != null) {
                    adapter.addMessage(messaging);
                }
            }
        });
        snackbar.d0(new Snackbar.b_2() {
            @Override
            public void a(Snackbar transientBottomBar, int event) {
                super.a(transientBottomBar, event);
                MessagingPresenterImpl.deleteMessaging(userId);
            }
        });
        snackbar.P();
    }

    /**
     * Setting endReached and clearing loading stops further page requests.
     */
    private void showEmptyState(String title, String description, String button) {
        endReached = true;
        loading = false;
        adapter.clearMessages();
        // Content and button are set only when the layout is not started; otherwise the layout is
        // shown again as it is.
        if (!emptyLayout.isStarted()) {
            emptyLayout.setContent(title, description, button);
            emptyLayout.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NavigationActivity) S0()).onSearchClicked();
                }
            });
        } else {
            emptyLayout.show();
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        Messaging message = adapter.getMessage(position);
        // Opening an unread conversation lowers the activity's message count before the chat
        // starts.
        if (!message.isRead) {
            ((NavigationActivity) S0()).decrementMessageCount();
        }
        Intent intent = ChatActivity.newIntentForMessaging(Z0(), message);
        // Request code 1488 links this chat's result back to K1.
        startActivityForResult(intent, 1488);
    }

    @Override
    public void onDeleteRequested(long id) {
        ((MessagingPresenter) n3()).deleteMessage(id);
    }

    @Override
    public void K1(int requestCode, int resultCode, Intent data) {
        // Only request 1488 with RESULT_OK is handled here; every other result goes to the
        // superclass.
        if (requestCode == 1488 && resultCode == Activity.RESULT_OK) {
            Message message = data.getParcelableExtra("last_message");
            long userId = data.getLongExtra("user_id", 0L);
            boolean delete = data.getBooleanExtra("delete", false);
            if (delete) {
                // With an empty list the row is not loaded yet, so removal waits until
                // showMessages posts it after the next page arrives.
                if (adapter.messages.isEmpty()) {
                    pendingAction = new Runnable() {
                        @Override
                        public void run() {
                            Messaging messaging = adapter.removeMessage(userId);
                            showDeleteSnackbar(messaging, userId);
                            // Clearing the field keeps later pages from running the same removal
                            // again.
                            pendingAction = null;
                        }
                    };
                } else {
                    Messaging messaging = adapter.removeMessage(userId);
                    showDeleteSnackbar(messaging, userId);
                }
            } else if (message != null) {
                ((MessagingPresenter) n3()).onChatUpdated(userId);
            }
        } else {
            super.K1(requestCode, resultCode, data);
        }
    }

    @Override
    protected g.a.a.a_2.a_3 o3() {
        return getMessagingView();
    }

    protected MessagingView getMessagingView() {
        return this;
    }

    @Override
    protected MessagingPresenter p3() {
        return new MessagingPresenterImpl();
    }

    @Override
    public boolean N() {
        return endReached;
    }

    @Override
    public void showMessages(List<Messaging> messages) {
        loading = false;
        // A page shorter than 10 items counts as the last; this 10 must match the step in t0.
        if (messages.size() < 10) {
            endReached = true;
        }
        if (messages.size() > 0) {
            adapter.addMessages(messages);
        }
        if (pendingAction != null) {
            // Posting runs the deferred removal after the new rows are in the adapter.
            recyclerView.post(pendingAction);
        }
    }

    @Override
    public void S1(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        super.S1(menu, inflater);
    }

    @Override
    public void onMessageDeleted(long userId) {
        Messaging messaging = adapter.removeMessage(userId);
        // A null result means no row had that id, so no snackbar is shown.
        if (messaging != null) {
            showDeleteSnackbar(messaging, userId);
        }
    }

    @Override
    public View T1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.messaging_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((NavigationActivity) S0()).selectChatTab();
        S0().setTitle(R.string.chat_title);

        emptyLayout = new EmptyLayout(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(Z0(), LinearLayoutManager.VERTICAL, false));

        Profile profile = Profile.load();
        adapter = new MessagingAdapter(profile.id, profile.sex);
        adapter.setOnItemClickListener(this);
        adapter.setDeleteListener(this);
        // The saved offset is restored only with saved messages, so the offset and the list always
        // come back together.
        offset = -10;
        if (savedInstanceState != null) {
            ArrayList<Messaging> messages = savedInstanceState.getParcelableArrayList("extra_data");
            if (messages != null) {
                adapter.setMessages(messages);
                offset = savedInstanceState.getInt("extra_from", -10);
            }
        }
        recyclerView.setAdapter(adapter);
        setupItemTouchHelper();
        endReached = false;
        // loading stays true until m2 runs, so loadNextPage and t() hold back requests until then.
        loading = true;
        c.j.c.d_2.c_2 builder = a_2.a(recyclerView, this);
        builder.d(1);
        builder.a(true);
        builder.c(new LoadingItemDelegate());
        builder.b();
        W2(true);
        // Open the chat right away when a user id was passed in the arguments
        if (X0() != null) {
            // With no user_id key the id is 0, and the chat still opens with it.
            long userId = X0().getLong("user_id", 0L);
            Intent intent = ChatActivity.newIntentForPartner(Z0(), userId);
            startActivityForResult(intent, 1488);
        }
        recyclerView.setItemAnimator(null);
        setupSwipeRefresh();
        return view;
    }

    @Override
    public void W1() {
        super.W1();
        // unbind throws if called twice, so it must run only once for each view created.
        emptyLayout.destroy();
        unbinder.unbind();
    }

    @Override
    public boolean d2(MenuItem item) {
        if (item.getItemId() == R.id.search_more) {
            // A new dialog is built each time so the required flag follows the current folder.
            menuDialog = new MenuDialog(Z0(), buildMenuItems(), null);
            menuDialog.setTopRightPosition();
            menuDialog.setWindowAnimation();
            menuDialog.display();
            return true;
        }
        return super.d2(item);
    }

    @Override
    public void showDefaultEmptyState() {
        showEmptyState(s1(R.string.messaging_empty_default_title),
                s1(R.string.messaging_empty_default_description),
                s1(R.string.messaging_empty_default_button_text));
    }

    @Override
    public void l2(Bundle outState) {
        if (adapter != null) {
            outState.putInt("extra_from", offset == 0 ? -10 : offset);
            // The cast needs getMessages to return an ArrayList, or saving state throws
            // ClassCastException.
            outState.putParcelableArrayList("extra_data", (ArrayList<Messaging>) adapter.getMessages());
        }
        super.l2(outState);
    }

    @Override
    public void m2() {
        super.m2();
        FirebaseAnalytics.getInstance(Z0()).setCurrentScreen(S0(), "Messaging", null);
        // Clearing loading here is what lets the first page request through after the view is
        // created.
        loading = false;
        adapter.i(0);
    }

    @Override
    public boolean t() {
        return loading;
    }

    @Override
    public void t0() {
        // Moves forward one page of 10; this must match the threshold in showMessages.
        offset += 10;
        loadNextPage();
    }

    @Override
    public void showResponse(MessagingResponse response) {
        adapter.updateMessages(response);
    }

    /**
     * Folders 1 to 3 have their own titles; 0 and any other index fall back to the chat title.
     */
    private int titleForFolder(int folder) {
        switch (folder) {
            case 1: {
                return R.string.messaging_title_incoming;
            }
            case 2: {
                return R.string.messaging_title_sent;
            }
            case 3: {
                return R.string.messaging_title_draft;
            }
            default: {
                return R.string.chat_title;
            }
        }
    }
}
