/*
 * Shows the user's conversations in pages of 10, fed by a MessagingPresenter that calls back into
 * showMessages, showDefaultEmptyState, onMessageDeleted and showResponse. Paginate drives
 * onLoadMore, which advances offset and requests the next page. The loading and endReached flags
 * are shared by paging, swipe-to-refresh and the folder menu, and they keep requests from
 * overlapping or going past the last page. Opening a row starts ChatActivity with request code
 * 1488, and its result can remove a conversation behind an undo snackbar or refresh it. The loaded
 * list and offset are saved for recreation.
 */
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

import com.paginate.Paginate;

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

public class MessagingFragment extends lib.mvp.base.MvpFragment implements MessagingView,
        Paginate.Callbacks, MessageDeleteListener, OnItemClickListener {

    @BindView(R.id.messaging_rv) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;

    /**
     * Rebuilt each time the options item is tapped; folder listeners dismiss whichever instance is
     * current.
     */
    private MenuDialog menuDialog;
    private MessagingAdapter adapter;
    private EmptyLayout emptyLayout;
    /**
     * Holds a deletion deferred by onActivityResult while the list was still empty. showMessages
     * posts it once a page arrives, and the runnable clears this field itself.
     */
    private Runnable pendingAction;
    private Unbinder unbinder;

    /**
     * Starts at -10 because onLoadMore adds 10 before each load, so the first request after the view is
     * created uses 0.
     */
    private int offset;
    /**
     * True while a page request is outstanding, and also from onCreateView until onStart.
     */
    private boolean loading;
    /**
     * Set when a page shorter than 10 arrives or the empty state is shown; Paginate reads it
     * through hasLoadedAllItems.
     */
    private boolean endReached;
    /**
     * Selected menu index, sent with each page request and mapped to a title by titleForFolder;
     * starts at 0.
     */
    private int folder;

    /**
     * onCreateView reads these arguments back and immediately opens a chat with this user id.
     */
    public static Bundle createArguments(long userId) {
        Bundle args = new Bundle();
        args.putLong("user_id", userId);
        return args;
    }

    /**
     * Builds one menu entry per messaging_menu string; only the entry whose index equals the
     * current folder is marked selected.
     */
    private List<ProfileField> buildMenuItems() {
        String[] array = getResources().getStringArray(R.array.messaging_menu);
        List<ProfileField> items = new ArrayList<>(array.length);
        // One builder serves every entry. Each pass sets all fields again, so nothing from the
        // previous entry leaks into build().
        ProfileField.ProfileFieldBuilder builder = new ProfileField.ProfileFieldBuilder();
        for (int i = 0; i < array.length; i++) {
            builder.withLabel(array[i]);
            builder.withMode(0);
            builder.withTag(i);
            builder.withView(new OnTagSelectedListener() {
                @Override
                public void onTagSelected(int tag, int mode, String title) {
                    // Switching folders restarts paging. -10 makes the next onLoadMore request
                    // offset 0, and clearing endReached lets hasLoadedAllItems allow it again.
                    offset = -10;
                    endReached = false;
                    folder = tag;
                    requireActivity().setTitle(titleForFolder(folder));
                    adapter.clearMessages();
                    menuDialog.dismissIfShowing();
                    // Hide an empty state left over from the previous folder.
                    if (emptyLayout.isShowing()) {
                        emptyLayout.hide();
                    }
                }
            });
            builder.withSelected(folder == i);
            items.add(builder.build());
        }
        return items;
    }

    /**
     * Attaches MessagingSwipeCallback, whose row translation uncovers each item's delete area.
     */
    private void setupItemTouchHelper() {
        com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension helper = new com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension(new MessagingSwipeCallback());
        helper.attachToRecyclerView(recyclerView);
    }

    private void refreshMessages() {
        // The spinner stops at once. If a request is already running, the refresh is dropped
        // rather than queued.
        swipeRefreshLayout.setRefreshing(false);
        if (!loading) {
            endReached = false;
            offset = -10;
            adapter.clearMessages();
            loadNextPage();
        }
    }

    /**
     * The loading flag blocks overlapping requests; showMessages, showEmptyState and onStart clear it.
     */
    private void loadNextPage() {
        if (!loading) {
            loading = true;
            ((MessagingPresenter) getPresenter()).loadPage(offset, folder);
        }
    }

    @Override
    public void onFilterChanged(int filter) {

    }

    private void setupSwipeRefresh() {
        // Pull-to-refresh clears the list and reloads from the start through refreshMessages.
        swipeRefreshLayout.setOnRefreshListener(() -> refreshMessages());
        swipeRefreshLayout.setColorSchemeResources(R.color.dark_red);
    }

    /**
     * Undo puts the removed conversation back into the adapter.
     * MessagingPresenterImpl.deleteMessaging runs only when the snackbar closes for a reason other
     * than its action, such as timing out or being swiped away.
     */
    private void showDeleteSnackbar(Messaging messaging, long userId) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout,
                R.string.messaging_delete_successful, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.messaging_undo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeMessage may have found nothing, and then there is nothing to restore.
                if (messaging != null) {
                    adapter.addMessage(messaging);
                }
            }
        });
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                if (event != DISMISS_EVENT_ACTION) MessagingPresenterImpl.deleteMessaging(userId);
            }
        });
        snackbar.show();
    }

    /**
     * Marks paging as finished and clears the loading flag, so Paginate stops asking for more
     * while the empty view is up.
     */
    private void showEmptyState(String title, String description, String button) {
        endReached = true;
        loading = false;
        adapter.clearMessages();
        // Before the layout has started, its content is set and its button is wired to the
        // activity's search. After that, later calls only show it again with the first text.
        if (!emptyLayout.isStarted()) {
            emptyLayout.setContent(title, description, button);
            emptyLayout.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NavigationActivity) requireActivity()).onSearchClicked();
                }
            });
        } else {
            emptyLayout.show();
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // An unread conversation lowers the activity's message count before the chat opens.
        Messaging message = adapter.getMessage(position);
        if (!message.isRead) {
            ((NavigationActivity) requireActivity()).decrementMessageCount();
        }
        Intent intent = ChatActivity.newIntentForMessaging(requireContext(), message);
        // Request code 1488 links this chat's result back to onActivityResult.
        startActivityForResult(intent, 1488);
    }

    @Override
    public void onDeleteRequested(long id) {
        ((MessagingPresenter) getPresenter()).deleteMessage(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1488 && resultCode == Activity.RESULT_OK) {
            // The chat returns its last message, the partner id (0 when missing) and whether the
            // conversation was deleted.
            Message message = data.getParcelableExtra("last_message");
            long userId = data.getLongExtra("user_id", 0L);
            boolean delete = data.getBooleanExtra("delete", false);
            if (delete) {
                // With no rows loaded yet, removeMessage could not find the conversation, so the
                // removal waits in pendingAction until showMessages delivers a page.
                if (adapter.messages.isEmpty()) {
                    pendingAction = new Runnable() {
                        @Override
                        public void run() {
                            Messaging messaging = adapter.removeMessage(userId);
                            showDeleteSnackbar(messaging, userId);
                            pendingAction = null;
                        }
                    };
                } else {
                    Messaging messaging = adapter.removeMessage(userId);
                    showDeleteSnackbar(messaging, userId);
                }
            } else if (message != null) {
                ((MessagingPresenter) getPresenter()).onChatUpdated(userId);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected lib.mvp.base.MvpPresenter.MvpView getMvpView() {
        return getMessagingView();
    }

    /**
     * Subclasses can override this to give the presenter a different MessagingView.
     */
    protected MessagingView getMessagingView() {
        return this;
    }

    @Override
    protected MessagingPresenter createPresenter() {
        return new MessagingPresenterImpl();
    }

    @Override
    public boolean hasLoadedAllItems() {
        return endReached;
    }

    @Override
    public void showMessages(List<Messaging> messages) {
        // Clearing loading first lets the next onLoadMore through even when this page is empty.
        loading = false;
        // A page shorter than 10 items counts as the last; this 10 must match the step in onLoadMore.
        if (messages.size() < 10) {
            endReached = true;
        }
        if (messages.size() > 0) {
            adapter.addMessages(messages);
        }
        // Posted instead of run directly, so it executes after this call returns, from the view's
        // message queue.
        if (pendingAction != null) {
            recyclerView.post(pendingAction);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onMessageDeleted(long userId) {
        Messaging messaging = adapter.removeMessage(userId);
        if (messaging != null) {
            showDeleteSnackbar(messaging, userId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.messaging_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((NavigationActivity) requireActivity()).selectChatTab();
        requireActivity().setTitle(R.string.chat_title);

        emptyLayout = new EmptyLayout(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));

        Profile profile = Profile.load();
        // Profile.load() must return a profile here, because its id and sex are read immediately.
        adapter = new MessagingAdapter(profile.id, profile.sex);
        adapter.setOnItemClickListener(this);
        adapter.setDeleteListener(this);
        offset = -10;
        // A restored list also restores its offset, so paging continues after the last saved page.
        // Without a saved list, paging restarts from -10.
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
        // loading stays true until onStart runs, so loadNextPage and isLoading() hold back requests until then.
        loading = true;
        com.paginate.recycler.RecyclerPaginate.Builder builder = Paginate.with(recyclerView, this);
        // With threshold 1, onLoadMore fires once the end of the list comes within one item of
        // view, gated by isLoading and hasLoadedAllItems. LoadingItemDelegate draws the appended
        // loading row.
        builder.setLoadingTriggerThreshold(1);
        builder.addLoadingListItem(true);
        builder.setLoadingListItemCreator(new LoadingItemDelegate());
        builder.build();
        setHasOptionsMenu(true);
        // Open the chat right away when a user id was passed in the arguments
        if (getArguments() != null) {
            // A missing id falls back to 0, which is still passed to newIntentForPartner.
            long userId = getArguments().getLong("user_id", 0L);
            Intent intent = ChatActivity.newIntentForPartner(requireContext(), userId);
            startActivityForResult(intent, 1488);
        }
        // With no item animator, adds, removals and changes redraw rows immediately without
        // animation.
        recyclerView.setItemAnimator(null);
        setupSwipeRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The empty layout is released before unbind clears the bound views.
        emptyLayout.destroy();
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_more) {
            // A new dialog is built each time so the selected flag follows the current folder.
            menuDialog = new MenuDialog(requireContext(), buildMenuItems(), null);
            menuDialog.setTopRightPosition();
            menuDialog.setWindowAnimation();
            menuDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDefaultEmptyState() {
        showEmptyState(getString(R.string.messaging_empty_default_title),
                getString(R.string.messaging_empty_default_description),
                getString(R.string.messaging_empty_default_button_text));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (adapter != null) {
            // An offset of 0 with nothing loaded is saved as -10. After a restore, onLoadMore then
            // requests 0 again instead of jumping to 10.
            outState.putInt("extra_from", offset == 0 && adapter.getMessages().isEmpty() ? -10 : offset);
            outState.putParcelableArrayList("extra_data", adapter.getMessages());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen name to Firebase Analytics on every start.
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(requireActivity(), "Messaging", null);
        // Releases the hold set in onCreateView; from here paging and refresh may request pages.
        loading = false;
        adapter.notifyItemChanged(0);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onLoadMore() {
        // Example: -10 becomes 0 for the first page, then 10 and 20 for the following pages.
        offset += 10;
        loadNextPage();
    }

    @Override
    public void showResponse(MessagingResponse response) {
        adapter.updateMessages(response);
    }

    /**
     * Folder 1 maps to incoming, 2 to sent and 3 to drafts. 0 and any other value fall back to the
     * general chat title.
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
