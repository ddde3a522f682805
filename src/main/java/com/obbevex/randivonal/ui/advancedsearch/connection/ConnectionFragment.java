/*
 * Edits the connection filters of an advanced search as a list of rows the user can toggle. The
 * host AdvancedSearchActivity hands over its request and order list in onAttach. onCreate turns
 * the connection_hints strings into SelectableHint items and marks each one from the request's
 * ConnectionParams. onCreateView shows them through a SelectableHintAdapter that shares the same
 * array, so row taps change the items this fragment later reads. Pressing the save menu item
 * copies every flag back into the request, adjusts order visibility and the sort order, passes the
 * request to the activity and leaves the screen.
 */
package com.obbevex.randivonal.ui.advancedsearch.connection;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.database.Order;
import com.obbevex.randivonal.bo.request.ConnectionParams;
import com.obbevex.randivonal.bo.request.search.FullSearchRequest;
import com.obbevex.randivonal.ui.advancedsearch.AdvancedSearchActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class ConnectionFragment extends Fragment
{
	/**
	 * Assigned by ButterKnife in onCreateView and cleared again in onDestroyView, so it can only
	 * be used while the view exists.
	 */
	@BindView(R.id.data_sport_list)
	RecyclerView recycleView;
	
	private Unbinder unbinder;
	
	private SelectableHintAdapter adapter;
	private FullSearchRequest request;
	/**
	 * Same array instance as the adapter's items: taps in the list flip these objects, and
	 * saveSelections reads them.
	 */
	private SelectableHint[] hints;
	/**
	 * Order entries whose visibility saveSelections switches by API key.
	 */
	private List<Order> orders;
	
	// Hint indices follow the order of the connection_hints string array
	private void populateHints()
	{
		ConnectionParams connection = request.getConnection();
		for (int i = 0; i < hints.length; i++)
		{
			// Indices 0 to 10 map to the ConnectionParams flags. Any further array entry matches
			// no case and stays unselected, and a shorter array simply skips the higher flags.
			switch (i)
			{
				case 0:
					hints[i].setSelected(connection.isSeenByMe());
					break;
				case 1:
					hints[i].setSelected(connection.isSeenMe());
					break;
				case 2:
					hints[i].setSelected(connection.isNotSeenByMe());
					break;
				case 3:
					hints[i].setSelected(connection.isNotSeenMe());
					break;
				case 4:
					hints[i].setSelected(connection.isFavouriteByMe());
					break;
				case 5:
					hints[i].setSelected(connection.isFavouriteMe());
					break;
				case 6:
					hints[i].setSelected(connection.isMessageByMe());
					break;
				case 7:
					hints[i].setSelected(connection.isNotMessagedByMe());
					break;
				case 8:
					hints[i].setSelected(connection.isMessaging());
					break;
				case 9:
					hints[i].setSelected(connection.isBlocked());
					break;
				case 10:
					hints[i].setSelected(connection.isHidden());
					break;
			}
		}
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The cast throws ClassCastException if the fragment is hosted by any other activity.
		AdvancedSearchActivity context = (AdvancedSearchActivity) activity;
		request = context.getRequest();
		orders = context.getOrders();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String[] hintTexts = getResources().getStringArray(R.array.connection_hints);
		hints = new SelectableHint[hintTexts.length];
		
		for (int i = 0; i < hints.length; i++)
			hints[i] = new SelectableHint(hintTexts[i]);
		
		// Needs request, which onAttach has already set because attach always precedes create.
		populateHints();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
	{
		super.onCreateOptionsMenu(menu, menuInflater);
		menuInflater.inflate(R.menu.menu_save, menu);
	}
	
	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View v = inflater.inflate(
				R.layout.profile_modify_sport_fragment,
				container,
				false);
		unbinder = ButterKnife.bind(this, v);
		requireActivity().setTitle(R.string.search_advanced_connection_hint);
		// Without this call onCreateOptionsMenu is not invoked and the save item never appears.
		setHasOptionsMenu(true);
		adapter = new SelectableHintAdapter(hints);
		// After recreation the saved items replace the freshly populated ones, so unsaved toggles
		// survive. The key "data" must match the one written in onSaveInstanceState.
		if (savedInstanceState != null)
		{
			SelectableHint[] items = (SelectableHint[]) savedInstanceState
					.getParcelableArray("data");
			// Both hints and the adapter point at the restored array, so the array saveSelections
			// loops over is the one the rows toggle.
			hints = items;
			adapter.setItems(items);
		}
		recycleView.setLayoutManager(new LinearLayoutManager(requireContext(),
		                                                     RecyclerView.VERTICAL,
		                                                     false));
		recycleView.setAdapter(adapter);
		return v;
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Drops the bound RecyclerView reference; the next onCreateView binds a new view again.
		unbinder.unbind();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.menu_save)
		{
			AdvancedSearchActivity activity =
					(AdvancedSearchActivity) requireActivity();
			// saveSelections runs before onSearchLoaded so the activity gets the updated request.
			// Only then is the screen closed. After a recreation onAttach ran before the host
			// restored them, so they are read again here.
			request = activity.getRequest();
			orders = activity.getOrders();
			saveSelections();
			activity.onSearchLoaded(request);
			activity.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Saves the adapter's array, including toggles not yet written into the request;
		// onCreateView reads it back under the same key.
		outState.putParcelableArray("data", adapter.getItems());
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Reports the screen name to Firebase Analytics on every start, so returning to the
		// fragment is counted again.
		FirebaseAnalytics.getInstance(requireContext())
		                 .setCurrentScreen(requireActivity(),
		                                   "Search connection list",
		                                   null);
	}
	
	/**
	 * Writes each hint back to its ConnectionParams flag in index order. For hints tied to an
	 * order key, the order with that key is shown or hidden to match the selection, and a selected
	 * hint also becomes the request's order. Later indices overwrite earlier ones, so the highest
	 * selected keyed hint wins: hints 0 and 4 both selected leave the order at "kedvencem". Hints
	 * 2, 3 and 7 touch only their flag. If no keyed hint is selected, the request keeps its
	 * existing order.
	 */
	public void saveSelections()
	{
		ConnectionParams connection = request.getConnection();
		for (int i = 0; i < hints.length; i++)
		{
			switch (i)
			{
				case 0:
					connection.setSeenByMe(hints[i].getSelected());
					Order.setVisibleByApiKey(hints[i].getSelected(),
					                         "lattam",
					                         orders);
					if (hints[i].getSelected())
						request.setOrder("lattam");
					break;
				case 1:
					connection.setSeenMe(hints[i].getSelected());
					Order.setVisibleByApiKey(hints[i].getSelected(),
					                         "latott",
					                         orders);
					if (hints[i].getSelected())
						request.setOrder("latott");
					break;
				case 2:
					connection.setNotSeenByMe(hints[i].getSelected());
					break;
				case 3:
					connection.setNotSeenMe(hints[i].getSelected());
					break;
				case 4:
					connection.setFavouriteByMe(hints[i].getSelected());
					Order.setVisibleByApiKey(hints[i].getSelected(),
					                         "kedvencem",
					                         orders);
					if (hints[i].getSelected())
						request.setOrder("kedvencem");
					break;
				case 5:
					connection.setFavouriteMe(hints[i].getSelected());
					Order.setVisibleByApiKey(hints[i].getSelected(),
					                         "kedvelnek",
					                         orders);
					if (hints[i].getSelected())
						request.setOrder("kedvelnek");
					break;
				case 6:
					connection.setMessageByMe(hints[i].getSelected());
					Order.setVisibleByApiKey(hints[i].getSelected(),
					                         "irtam",
					                         orders);
					if (hints[i].getSelected())
						request.setOrder("irtam");
					break;
				case 7:
					connection.setNotMessagedByMe(hints[i].getSelected());
					break;
				case 8:
					connection.setMessaging(hints[i].getSelected());
					Order.setVisibleByApiKey(hints[i].getSelected(),
					                         "leveleztunk",
					                         orders);
					if (hints[i].getSelected())
						request.setOrder("leveleztunk");
					break;
				case 9:
					connection.setBlocked(hints[i].getSelected());
					Order.setVisibleByApiKey(hints[i].getSelected(),
					                         "letiltottam",
					                         orders);
					if (hints[i].getSelected())
						request.setOrder("letiltottam");
					break;
				case 10:
					connection.setHidden(hints[i].getSelected());
					Order.setVisibleByApiKey(hints[i].getSelected(),
					                         "elrejtettem",
					                         orders);
					if (hints[i].getSelected())
						request.setOrder("elrejtettem");
					break;
			}
		}
	}
}
