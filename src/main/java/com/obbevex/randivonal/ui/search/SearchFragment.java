/*
 * Runs the user search screen: a two-column grid fed page by page from the presenter, a menu of
 * search kinds and saved searches, an order picker, and pull-to-refresh. Paging is driven by the
 * Paginate callbacks isLoading, hasLoadedAllItems and onLoadMore, which read the loading,
 * endReached and offset fields; onLoadMore raises offset by 10 and loadSearchPage picks the
 * presenter call from searchType. Results come back through the SearchView methods. Changing the
 * search kind or order clears the list and lets the paginator request page zero again. onStop
 * hands a SearchSnapshot to the presenter, and restoreState copies one back.
 */
package com.obbevex.randivonal.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.paginate.Paginate;

import lib.mvp.base.MvpFragment;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Order;
import com.obbevex.randivonal.bo.database.Profile;
import com.obbevex.randivonal.bo.request.search.FullSearchRequest;
import com.obbevex.randivonal.bo.request.search.SearchRequest;
import com.obbevex.randivonal.bo.response.SearchUser;
import com.obbevex.randivonal.condition.ClickableField;
import com.obbevex.randivonal.condition.IdLabel;
import com.obbevex.randivonal.condition.ProfileField;
import com.obbevex.randivonal.ui.adapter.SearchAdapter;
import com.obbevex.randivonal.ui.advancedsearch.AdvancedSearchActivity;
import com.obbevex.randivonal.ui.connection.GridSpacingDecoration;
import com.obbevex.randivonal.ui.connection.LoadingItemDelegate;
import com.obbevex.randivonal.ui.navigation.NavigationActivity;
import com.obbevex.randivonal.ui.notification.MenuDialog;
import com.obbevex.randivonal.ui.profile.ProfileActivity;
import com.obbevex.randivonal.ui.profilemodify.ProfileModifyActivity;
import com.obbevex.randivonal.ui.view.ConfirmDialog;
import com.obbevex.randivonal.ui.view.EmptyLayout;
import com.obbevex.randivonal.ui.view.OnItemClickListener;
import com.obbevex.randivonal.ui.view.OnTagSelectedListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search screen showing users in a two-column grid that loads 10 per page. The menu switches
 * between search types, saved searches and advanced search, and the current state is saved and
 * restored through the presenter across stop and start.
 */
public class SearchFragment extends MvpFragment
		implements SearchView, Paginate.Callbacks, OnTagSelectedListener, ConnectionSearchAdapter.OrderListener {

	@BindView(R.id.coordinator_layout)
	CoordinatorLayout coordinatorLayout;

	@BindView(R.id.search_rv)
	RecyclerView recyclerView;

	@BindView(R.id.search_container)
	LinearLayout searchContainer;

	@BindView(R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefreshLayout;

	private Unbinder unbinder;
	private EmptyLayout emptyLayout;
	private MenuDialog menuDialog;
	/**
	 * Set when an advanced or saved search returns a result, so the next onStart starts a fresh
	 * list.
	 */
	private boolean pendingRefresh;

	/**
	 * True while a page request is in flight; while set, onLoadMore, onRefresh and loadSearchPage
	 * do nothing.
	 */
	private boolean loading;
	/**
	 * Set once a page comes back short or empty; the paginator then stops asking for more.
	 */
	private boolean endReached;
	/**
	 * Offset of the last requested page, in steps of 10.
	 */
	private int offset;
	// searchMode: 1 = advanced search, 2 = saved search; searchType: menu tag or saved search id
	private int searchMode = 0;
	private int searchType = SearchRequest.TYPE_SEARCH_SEARCHING_FOR;
	private ConnectionSearchAdapter searchAdapter;
	private GridSpacingDecoration connectionDecoration;
	/**
	 * API key of the sort order used for all non-advanced searches; advanced searches keep their
	 * order inside fullSearchRequest.
	 */
	private String order = "rand";
	/**
	 * Null until an advanced or saved search returns a request from AdvancedSearchActivity.
	 */
	private FullSearchRequest fullSearchRequest = null;
	private int profileSex;
	/**
	 * Cast to ArrayList when put into intents, so it must hold an ArrayList, as loadAll or the
	 * result extra supplies.
	 */
	private List<Order> orders;
	/**
	 * Only recorded and carried in snapshots; nothing here reads it back to switch searches.
	 */
	private int previousSearchType;

	/**
	 * Does not request a page itself; clearing the list with loading false and endReached false
	 * leaves the next request to the paginator's onLoadMore.
	 */
	private void resetSearchState() {
		endReached = false;
		loading = false;
		// -10 because onLoadMore adds 10 before loading, so the next page requested after a reset is
		// offset 0.
		offset = -10;
		searchAdapter.clearUsers();
	}

	/**
	 * A profileSex of 2 picks the search_all_woman string; any other value picks search_all_man.
	 */
	private String getSearchAllTitle() {
		return getString(profileSex == 2 ? R.string.search_all_woman : R.string.search_all_man);
	}

	/**
	 * The "default_menu" value 1 opens the recommended search; any other value opens the
	 * searching-for search.
	 */
	public static Bundle createArguments(int type) {
		Bundle arguments = new Bundle();
		arguments.putInt("default_menu", type);
		return arguments;
	}

	/**
	 * The "extra_order" key overrides the starting sort order; without it onCreateView falls back
	 * to "rand".
	 */
	public static Bundle createArgumentsWithOrder(int type, String order) {
		Bundle arguments = new Bundle();
		arguments.putInt("default_menu", type);
		arguments.putString("extra_order", order);
		return arguments;
	}

	/**
	 * Builds the options menu in display order: advanced search, all, recommended, each saved
	 * search, searching-for, then searching-each-other. Each entry is marked selected when it
	 * matches the current searchMode and searchType.
	 */
	private List<ProfileField> buildMenuItems() {
		List<ProfileField> filters = new ArrayList<>();
		// One builder is reused, so every entry must set mode, tag, label and selected again
		// before build().
		ProfileField.ProfileFieldBuilder builder = new ProfileField.ProfileFieldBuilder();
		builder.withView(this);
		builder.withMode(1);
		builder.withTag(-1);
		builder.withLabel(getString(R.string.search_menu_advanced_search));
		builder.withSelected(searchMode == 1 && searchType == SearchRequest.TYPE_ADVANCED_SEARCH);
		filters.add(builder.build());

		//search types
		{
			builder.withMode(0);
			builder.withTag(-2);
			builder.withLabel(getSearchAllTitle());
			builder.withSelected(searchType == SearchRequest.TYPE_ALL);
			filters.add(builder.build());
			builder.withMode(0);
			builder.withTag(-5);
			builder.withLabel(getString(R.string.search_menu_recommended));
			builder.withSelected(searchType == SearchRequest.TYPE_SEARCH_RECOMMENDED);
			filters.add(builder.build());
		}

		//saved searches
		{
			// Saved searches use their own id as tag with mode 2, so a saved search is current
			// only when searchMode is 2 and searchType equals that id.
			List<IdLabel> savedSearches = ((SearchPresenter) getPresenter()).getSavedSearches();
			if (savedSearches.size() > 0) {
				for (IdLabel idLabel : savedSearches) {
					int id;
					ClickableField field = new ClickableField(idLabel.label, id = idLabel.id,
							2, searchMode == 2 && searchType == id);
					field.setClickListener(new ClickableField.ValueListener() {
						@Override
						public void onValueChosen(int value, String name) {
							menuDialog.dismiss();
							// Opens the saved search through request code 451, the same code as
							// the advanced search editor, so onActivityResult handles both.
							startActivityForResult(AdvancedSearchActivity.createSearchIntent(requireContext(), value, name, (ArrayList<Order>) orders), 451);
						}
					});
					field.setChangeListener(new ClickableField.ValueListener() {
						@Override
						public void onValueChosen(int value, String name) {
							menuDialog.dismiss();
							ConfirmDialog confirmDialog = new ConfirmDialog(requireContext(), getString(R.string.search_delete, name), getString(R.string.search_delete_dialog_title));
							confirmDialog.setDoneListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									((SearchPresenter) getPresenter()).deleteSavedSearch(value);
									// When the deleted search is the one being shown, the screen
									// switches to the "all" search so it does not stay on a
									// removed id.
									if (searchMode == 2 && searchType == value) {
										onTagSelected(-2, 0, getSearchAllTitle());
									}
									confirmDialog.dismiss();
								}
							});
							confirmDialog.show();
						}
					});
					field.setView(this);
					filters.add(field);
				}
			}
		}


		//searching for
		{
			// Opening this entry does not change the search; it starts the profile editor at
			// fragment 3.
			ClickableField field = new ClickableField(getString(R.string.search_menu_searcing_for), -3
					, 3, searchType == SearchRequest.TYPE_SEARCH_SEARCHING_FOR);
			field.setClickListener(new ClickableField.ValueListener() {
				@Override
				public void onValueChosen(int value, String name) {
					menuDialog.dismiss();
					startActivity(ProfileModifyActivity.createIntentWithFragment(requireContext(),
							3
					));
				}
			});
			field.setView(this);
			filters.add(field);
		}

		//searching each other
		{
			builder.withMode(0);
			builder.withTag(-4);
			builder.withLabel(getString(R.string.search_menu_searching_each_other));
			builder.withSelected(searchType == SearchRequest.TYPE_SEARCH_SEARCHING_EACH_OTHER);
			filters.add(builder.build());
		}

		return filters;
	}

	private void prepareRecommendedAdapter() {
		searchAdapter.hideOrderRow();
	}

	/**
	 * Unlike resetSearchState, this loads right away with offset -10; an in-flight load makes the
	 * swipe a no-op apart from hiding the spinner.
	 */
	private void onRefresh() {
		swipeRefreshLayout.setRefreshing(false);
		if (!loading) {
			endReached = false;
			offset = -10;
			searchAdapter.clearUsers();
			loadSearchPage();
		}
	}

	/**
	 * Advanced search sends the whole fullSearchRequest, recommended takes only the offset, and
	 * every other type, including saved search ids, goes to searchUsers with the current order
	 * key.
	 */
	private void loadSearchPage() {
		if (!loading) {
			loading = true;
			switch (searchType) {
				case SearchRequest.TYPE_ADVANCED_SEARCH:
					((SearchPresenter) getPresenter()).searchWithRequest(fullSearchRequest, offset);
					break;
				case SearchRequest.TYPE_SEARCH_RECOMMENDED:
					((SearchPresenter) getPresenter()).loadRecommended(offset);
					break;
				default:
					((SearchPresenter) getPresenter()).searchUsers(searchType, offset, order);
					break;
			}
		}
	}

	/**
	 * After onDestroyView the adapter is null, so an empty list with offset -10 is stored and a
	 * restore then starts from page zero.
	 */
	private void saveSearchState() {
		if (searchAdapter != null) {
			SearchSnapshot snapshot = new SearchSnapshot(searchAdapter.getUsers(),
					searchMode, searchType, previousSearchType, order, offset, fullSearchRequest, requireActivity().getTitle().toString());
			((SearchPresenter) getPresenter()).saveState(snapshot);
		} else {
			SearchSnapshot snapshot = new SearchSnapshot(Collections.<SearchUser>emptyList(),
					searchMode, searchType, previousSearchType, order, -10, fullSearchRequest, requireActivity().getTitle().toString());
			((SearchPresenter) getPresenter()).saveState(snapshot);
		}
	}

	private void hideEmptyView() {
		if (emptyLayout.isShowing()) {
			emptyLayout.hide();
			searchContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Any type other than -1 resets the order to "rand"; for -1 the label follows the request's
	 * own order, if one is set.
	 */
	private void applyOrderForType(int type) {
		if (type != -1) {
			order = "rand";
			applyOrder("rand");
		} else if (fullSearchRequest != null && fullSearchRequest.getOrder() != null) {
			applyOrder(fullSearchRequest.getOrder());
		}
	}

	/**
	 * Loads the order list lazily when it is still null, then shows the name matched to the API
	 * key on the adapter's order row.
	 */
	private void applyOrder(String orderKey) {
		if (orders == null) {
			orders = Order.loadAll();
		}
		String orderName = Order.getNameByApiKey(orderKey, orders);
		searchAdapter.setOrderLabel(orderName);
	}

	/**
	 * A null title falls back to the generic search title, as menu items without a name give.
	 */
	private void setToolbarTitle(String savedState) {
		if (savedState != null) {
			requireActivity().setTitle(savedState);
		} else {
			requireActivity().setTitle(R.string.search_title);
		}
	}

	private void setupSwipeRefresh() {
		swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
		swipeRefreshLayout.setColorSchemeResources(R.color.dark_red);
	}

	private void prepareSearchAdapter() {
		searchAdapter.showOrderRow();
	}

	@Override
	public void showUsers(List<SearchUser> users) {
		loading = false;
		// A page of fewer than 10, e.g. 7 users, is taken as the last one; the last adapter item
		// is refreshed so the paginator's footer can update.
		if (users.size() < 10) {
			endReached = true;
			searchAdapter.notifyItemChanged(searchAdapter.getItemCount() - 1);
		}
		if (!users.isEmpty()) {
			searchAdapter.addUsers(users);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only handles results from the advanced search editor or a saved search, both started
		// with request code 451.
		if (resultCode == Activity.RESULT_OK && requestCode == 451) {
			fullSearchRequest = data.getParcelableExtra("request");
			String savedSearchName = data.getStringExtra("search_name");
			int id = data.getIntExtra("saved_search_id", -1);
			orders = data.getParcelableArrayListExtra("orders");

			hideEmptyView();
			// A returned search name means a saved search, mode 2 with its id as type; without one
			// the result is an ad-hoc advanced search, mode 1.
			if (savedSearchName != null) {
				searchMode = 2;
				previousSearchType = searchType;
				searchType = id;
				applyOrderForType(id);
				setToolbarTitle(savedSearchName);
			} else {
				searchMode = 1;
				previousSearchType = searchType;
				searchType = SearchRequest.TYPE_ADVANCED_SEARCH;
				setToolbarTitle(getString(R.string.search_menu_advanced_search));
				applyOrderForType(searchType);
			}
			// Stored right away so that a restore before onStart already shows the new search with
			// an empty list at offset -10.
			SearchSnapshot snapshot = new SearchSnapshot(Collections.<SearchUser>emptyList(),
					searchMode, id, previousSearchType, order, -10, fullSearchRequest, requireActivity().getTitle().toString());
			((SearchPresenter) getPresenter()).saveState(snapshot);
			// Makes onStart clear the list instead of resuming the old one.
			pendingRefresh = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected SearchPresenter createPresenter() {
		return new SearchPresenterImpl();
	}

	@Override
	public boolean hasLoadedAllItems() {
		return endReached;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.search, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState
	) {
		View view = inflater.inflate(R.layout.search_fragment, container, false);
		unbinder = ButterKnife.bind(this, view);
		((NavigationActivity) requireActivity()).selectSearchTab();
		// Every new view starts outside advanced and saved search; the arguments then choose
		// between recommended and searching-for.
		searchMode = 0;
		int defaultMenu = 0;
		Bundle bundle = getArguments();
		if (bundle != null) {
			defaultMenu = bundle.getInt("default_menu");
		}
		switch (defaultMenu) {
			case 1:
				searchType = SearchRequest.TYPE_SEARCH_RECOMMENDED;
				requireActivity().setTitle(getString(R.string.search_menu_recommended));
				break;
			default:
				searchType = SearchRequest.TYPE_SEARCH_SEARCHING_FOR;
				requireActivity().setTitle(getString(R.string.search_menu_searcing_for));
				break;
		}
		profileSex = Profile.load().sex;
		orders = Order.loadAll();
		offset = -10;
		searchAdapter = new ConnectionSearchAdapter(new OnItemClickListener() {
			@Override
			public void onItemClick(int pos, View photoView) {
				if (Build.VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
					Intent intent = ProfileActivity.createIntentForSearchUser(requireContext(),
							searchAdapter.getUser(pos)
					);
					ActivityOptionsCompat options = ActivityOptionsCompat
							.makeSceneTransitionAnimation(requireActivity(),
									photoView,
									"profilePhoto"
							);
					startActivity(intent, options.toBundle());
				} else {
					startActivity(ProfileActivity.createIntentForSearchUser(requireContext(),
							searchAdapter.getUser(pos)
					));
				}
			}
		}, this);
		// Arguments take priority for the starting order: "extra_order" or "rand" when present;
		// without arguments the type decides.
		if (bundle != null) {
			order = bundle.getString("extra_order", "rand");
			applyOrder(order);
		} else {
			applyOrderForType(searchType);
		}
		endReached = false;
		// Blocks paging until onStart or the first result clears it.
		loading = true;
		GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2, LinearLayoutManager.VERTICAL, false);
		// Premium users span both columns of the two-column grid; other users take one.
		layoutManager.setSpanSizeLookup(new SearchSpanSizeLookup(searchAdapter));
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(searchAdapter);
		searchAdapter.showOrderRow();
		connectionDecoration = new GridSpacingDecoration(requireContext(), searchAdapter, false);
		recyclerView.addItemDecoration(connectionDecoration);
		com.paginate.recycler.RecyclerPaginate.Builder loadingMore = Paginate.with(recyclerView, this);
		// Asks for the next page when two items remain below the visible area, and adds a loading
		// row at the end of the list.
		loadingMore.setLoadingTriggerThreshold(2);
		loadingMore.addLoadingListItem(true);
		loadingMore.setLoadingListItemCreator(new LoadingItemDelegate());
		loadingMore.build();
		setHasOptionsMenu(true);
		emptyLayout = new EmptyLayout(view);
		recyclerView.setItemAnimator(null);
		setupSwipeRefresh();
		return view;
	}

	@Override
	public void onOrderClicked() {
		// Only visible orders are offered, sorted, and the tapped position indexes into that
		// filtered list, not into orders.
		final List<Order> visibleOrders = Order.getVisibleSorted(orders);
		final OrderDialog dialog = new OrderDialog(requireContext(), getString(R.string.search_order_dialog_title), visibleOrders);
		dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				searchAdapter.setOrderLabel(((TextView) view).getText());
				// Advanced searches keep the order inside their request; other searches keep it in
				// the order field.
				if (searchType == SearchRequest.TYPE_ADVANCED_SEARCH) {
					fullSearchRequest.setOrder(visibleOrders.get(position).api_key);
				} else {
					order = visibleOrders.get(position).api_key;
				}
				resetSearchState();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes any open menu before the view goes away, then drops the bindings and the view
		// references.
		if (menuDialog != null) {
			menuDialog.dismissIfShowing();
		}
		emptyLayout.destroy();
		searchAdapter.detachListener();
		unbinder.unbind();
		recyclerView = null;
		searchContainer = null;
		coordinatorLayout = null;
		connectionDecoration = null;
		searchAdapter = null;
	}

	@Override
	public void showDefaultEmpty() {
		showEmptyState(getString(R.string.search_empty_default_title),
				getString(R.string.search_empty_default_description),
				getString(R.string.search_empty_default_button_text)
		);
	}

	@Override
	public void showMessage(int stringRes) {
		Snackbar.make(coordinatorLayout, getString(stringRes), Snackbar.LENGTH_LONG)
				.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.search_more) {
			menuDialog = new MenuDialog(requireContext(), buildMenuItems(), new SearchItemDecoration(requireContext()));
			menuDialog.setTopRightPosition();
			menuDialog.setWindowAnimation();
			menuDialog.show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSearchDeleted() {
		((SearchPresenter) getPresenter()).refreshSearches();
		Toast.makeText(requireContext().getApplicationContext(), R.string.search_deleted, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected lib.mvp.base.MvpPresenter.MvpView getMvpView() {
		// The result of getSearchView is not used; this fragment itself is returned as the view.
		getSearchView();
		return this;
	}

	@Override
	public void showEmptyState(String title, String message, String buttonLabel) {
		// With users already on screen, an empty reply only marks the end of the list and keeps
		// the grid visible.
		if (searchAdapter.getUsers().size() > 0) {
			endReached = true;
			loading = false;
			searchAdapter.notifyDataSetChanged();
			return;
		}
		searchContainer.setVisibility(View.GONE);
		endReached = true;
		loading = false;
		searchAdapter.notifyDataSetChanged();
		// Content and the button listener are only set on the first showing; later calls show the
		// existing layout again and ignore the new texts.
		if (!emptyLayout.isStarted()) {
			emptyLayout.setContent(title, message, buttonLabel);
			emptyLayout.setButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The empty-state button opens the advanced search editor, tag -1 in mode 1.
					onTagSelected(-1, 1, getString(R.string.search_menu_advanced_search));
				}
			});
		} else {
			emptyLayout.show();
		}
	}

	/**
	 * Only copies fields and replaces the list; it does not load, so paging resumes from the
	 * restored offset.
	 */
	@Override
	public void restoreState(SearchSnapshot state) {
		searchAdapter.replaceUsers(state.users);
		offset = state.offset;
		searchMode = state.searchMode;
		previousSearchType = state.previousSearchType;
		searchType = state.searchType;
		order = state.order;
		fullSearchRequest = state.request;
		requireActivity().setTitle(state.title);
	}

	@Override
	public void onStart() {
		super.onStart();
		FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(requireActivity(),
				"Search",
				null /* class override */
		);
		// A pending refresh clears the list; otherwise the loading flag set in onCreateView is
		// lifted and the first item refreshed so paging can go on.
		if (pendingRefresh) {
			resetSearchState();
			pendingRefresh = false;
		} else {
			loading = false;
			searchAdapter.notifyItemChanged(0);
		}
		((SearchPresenter) getPresenter()).refreshSearches();
	}

	@Override
	public void onStop() {
		// Saved before the superclass stop runs.
		saveSearchState();
		super.onStop();
	}

	@Override
	public void onTagSelected(int tag, int searchMode, String savedSearchName) {
		if (menuDialog != null && menuDialog.isShowing()) {
			menuDialog.dismiss();
		}
		// Mode 1 does not switch the search here; the switch happens in onActivityResult once the
		// editor returns.
		if (searchMode == 1) {
			startActivityForResult(AdvancedSearchActivity.createRequestIntent(requireContext(), fullSearchRequest, (ArrayList<Order>) orders), 451);
		} else {
			hideEmptyView();
			// Recommended results have no order row and need top padding in the grid; every other
			// tag restores the order row.
			if (tag == -5) {
				prepareRecommendedAdapter();
				connectionDecoration.setTopPadding(true);
			} else {
				prepareSearchAdapter();
				connectionDecoration.setTopPadding(false);
			}
			this.searchMode = searchMode;
			// The order and list reset must follow the type change, since applyOrderForType reads
			// the new type.
			previousSearchType = searchType;
			searchType = tag;
			applyOrderForType(searchType);
			resetSearchState();
			setToolbarTitle(savedSearchName);
		}
	}

	@Override
	public boolean isLoading() {
		return loading;
	}

	/**
	 * From a reset offset of -10 the first call asks for offset 0, the next for 10, and so on.
	 */
	@Override
	public void onLoadMore() {
		if (!loading) {
			offset += 10;
			loadSearchPage();
		}
	}

	protected SearchView getSearchView() {
		return this;
	}

	/**
	 * Maps each grid position to a span count for the two-column layout.
	 */
	private static class SearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
		private final SearchAdapter adapter;

		public SearchSpanSizeLookup(SearchAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public int getSpanSize(int i) {
			return adapter.isPremiumAt(i) ? 2 : 1;
		}
	}
}
