/*
 * Shows every available label as a tag in a flow layout and sends the user's chosen labels to the
 * server when the fragment stops. onStart asks the presenter to load labels. The presenter then
 * calls showLabels, which takes the user's current selection (or an empty map) as selectedLabels
 * and rebuilds one tag per label. Tag clicks add or remove ids in that map, up to ten. onStop
 * passes the map to updateLabels if it holds anything. selectedLabels stays null until the first
 * showLabels call.
 */
package com.obbevex.randivonal.ui.profilemodify.label;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obbevex.randivonal.App;
import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.LoginRetryHandler;
import com.obbevex.randivonal.bl.api.ApiProvider;
import com.obbevex.randivonal.bo.request.UpdateLabelRequest;
import com.obbevex.randivonal.bo.response.LabelResponse;
import com.obbevex.randivonal.ui.view.FlowLayout;
import com.obbevex.randivonal.ui.view.LabelViewFactory;

import lib.mvp.base.MvpPresenter;
import lib.mvp.base.MvpFragment;
import rx.functions.Action1;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * Label picker screen. The user's choice is sent from onStop, and only when at least one label is
 * selected.
 */
public class LabelFragment extends MvpFragment
        implements LabelView {

    @BindView(R.id.label_flowlayout)
    FlowLayout flowlayout;

    private Unbinder unbinder;
    /**
     * Both key and value are the label id, as the click handler stores them. It is null until
     * showLabels runs, and from then on it is the map the response returned, or a new empty one.
     */
    private HashMap<Integer, Integer> selectedLabels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_modify_label_fragment, container, false);
        // The binder is kept so onDestroyView can release the bound view. A second unbind throws.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The fragment itself is the MVP view handed back here.
     */
    @Override
    protected MvpPresenter.MvpView getMvpView() {
        getLabelView();
        return this;
    }

    @Override
    protected LabelPresenter createPresenter() {
        return new LabelPresenterImpl();
    }

    protected LabelView getLabelView() {
        return this;
    }

    @Override
    public void onStart() {
        // Labels are requested again every time onStart runs, after the super call.
        super.onStart();
        ((LabelPresenter) getPresenter()).loadLabels();
    }

    @Override
    public void onStop() {
        // A null map means labels never arrived, for example while the first load is still in
        // flight, so nothing is sent then.
        if (selectedLabels != null && selectedLabels.size() > 0) {
            updateLabels();
        }
        super.onStop();
    }

    private void updateLabels() {
        // The result goes to no view. Token expiry restarts to the welcome screen; any other error
        // is shown in a toast on the application context, as the fragment may be gone by then.
        final Context context = requireContext().getApplicationContext();
        // The request is built from selectedLabels at this moment. materialize turns the error
        // into an ordinary notification, so the bare subscribe() with no error handler does not
        // throw once doOnError has run.
        ApiProvider.getInstance().getApi().updateLabels(new UpdateLabelRequest(selectedLabels)).compose(LoginRetryHandler.tokenExpiryTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (LoginRetryHandler.isTokenExpired(throwable)) {
                            App.restartToWelcome();
                        } else {
                            Toast.makeText(context, R.string.profile_modify_save_error, Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .materialize().subscribe();
    }

    /**
     * Adds one tag per entry, in the map's iteration order, and all tags share one params object.
     * It reads selectedLabels, so showLabels must set that map before calling here.
     */
    private void addLabelTags(Context context, FlowLayout tagcontainer, Map<Integer, String> labels) {
        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.tag_horizontal_margin),
                context.getResources().getDimensionPixelSize(R.dimen.tag_vertical_margin));
        for (Map.Entry<Integer, String> label : labels.entrySet()) {
            String text = label.getValue();
            Integer id = label.getKey();
            // A tag starts selected when its id is already in selectedLabels. The click handler
            // reads the id back from the view's tag and casts it to int, so the tag must hold the
            // Integer id.
            View labelView = LabelViewFactory.createLabelView(context, text, id, selectedLabels.containsKey(id), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // at most 10 labels can be selected
                    if (!v.isSelected() && selectedLabels.size() < 10) {
                        selectedLabels.put((int) v.getTag(), (int) v.getTag());
                        v.setSelected(true);
                    } else if (v.isSelected()) {
                        if (selectedLabels.containsKey(v.getTag())) {
                            selectedLabels.remove(v.getTag());
                        }
                        v.setSelected(false);
                    }
                }
            });
            tagcontainer.addView(labelView, params);
        }
    }

    @Override
    public void showLabels(LabelResponse labels) {
        // A null user selection becomes an empty map, so containsKey and the click handler have a
        // map to work on.
        if (labels.getUserLabels() != null) {
            selectedLabels = labels.getUserLabels();
        } else {
            selectedLabels = new HashMap<>();
        }

        // Clearing first keeps tags from piling up, because onStart reloads and calls this again
        // each time.
        flowlayout.removeAllViews();
        addLabelTags(requireContext(), flowlayout, labels.getLabels());
    }

    @Override
    public void showError(int message) {

    }
}
