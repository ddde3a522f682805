/*
 * Shows the FAQ list: on each start it asks the presenter for items, and showFaq builds the
 * adapter, layout manager and scroll handling once they arrive. Before display the list gets a
 * title row and a copy of every type-0 item at its top. The number of rows added becomes both the
 * adapter's index offset and the position past which a go-to-top button appears.
 */
package com.obbevex.randivonal.ui.help.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.help.HelpFaqItem;
import com.obbevex.randivonal.ui.view.DividerDecoration2;

import java.util.ArrayList;
import java.util.List;

public class FaqFragment extends lib.mvp.base.MvpFragment<FaqView, FaqPresenter> implements FaqView {

    @BindView(R.id.faq_recycleview)
    RecyclerView recyclerView;

    @BindView(R.id.faq_goto_top)
    ImageView gotoTop;

    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;

    private int scrollThreshold;

    private int countHeaders(List<HelpFaqItem> list) {
        int counter = 0;

        for (int i = 0, j = list.size(); i < j; ++i) {
            if (list.get(i).type == 0) counter ++;
        }

        return counter;
    }

    /**
     * Copies each type-0 item together with its index in the given list, keeping their order.
     */
    private List<HelpFaqItem> collectHeaders(List<HelpFaqItem> list) {
        List<HelpFaqItem> result = new ArrayList<>();

        for (int i = 0, j = list.size(); i < j; ++i) {
            if (list.get(i).type == 0) {
                result.add(new HelpFaqItem(list.get(i), i));
            }
        }

        return result;
    }

    @Override
    public void showFaq(List<HelpFaqItem> items) {
        if (items == null) {
            showError(R.string.help_faq_error);
        } else {
            FaqAdapter adapter;
            String title = getString(R.string.help_faq_subtitle);

            // The presenter keeps the list it passed and sends that same list again on reattach,
            // and this method changes it in place; a list that already starts with the title was
            // prepared before, so rows are not inserted a second time and only the counts are
            // worked out again.
            if (!items.isEmpty() && items.get(0).text.equals(title)) {
                scrollThreshold = countHeaders(items) + 1; //+1 for title
                adapter = new FaqAdapter(items, countHeaders(items) + 1); //+1 for title
            } else {
                List<HelpFaqItem> headers = collectHeaders(items);
                // Copies go in at index 0, then the title at index 0 in front of them; with three
                // type-0 items the title ends at 0, the copies at 1 to 3, and each original index
                // i moves to i plus 4, which is the offset and threshold set below.
                items.addAll(0, headers);
                items.add(0, new HelpFaqItem(getString(R.string.help_faq_subtitle)));

                scrollThreshold = headers.size() + 1; //+1 for title
                adapter = new FaqAdapter(items, headers.size() + 1); //+1 for title
            }

            adapter.setOnFaqItemClickListener(new OnFaqItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Puts the requested row at the top of the screen with no gap above it.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            });

            layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerDecoration2(requireContext(), scrollThreshold));

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // The button shows only once the first visible row is past the threshold,
                    // below the title and copied rows; with a threshold of 4 it appears from
                    // position 5 on.
                    if (layoutManager.findFirstVisibleItemPosition() > scrollThreshold) {
                        if (gotoTop.getVisibility() == View.GONE) {
                            gotoTop.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (gotoTop.getVisibility() == View.VISIBLE) {
                            gotoTop.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    public void showError(int errorMessage) {

    }

    @Override
    protected FaqView getMvpView() {
        getFaqView();
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.help_faq_fragment, container, false);
        // unbinder is set here and unbound in onDestroyView. Unbinding it twice throws.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.faq_goto_top)
    void onGotoTopClicked() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start; the presenter fetches only while it has no items yet.
        getPresenter().getFaq();
    }

    @Override
    protected FaqPresenter createPresenter() {
        return new FaqPresenterImpl();
    }

    protected FaqView getFaqView() {
        return this;
    }

}
