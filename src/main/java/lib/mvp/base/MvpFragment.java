/*
 * Base fragment whose presenter lives from onCreate to onDestroy, while its view is attached only
 * between onViewCreated and onDestroyView. The presenter can therefore outlive one view hierarchy
 * and serve the next, for example when the fragment returns from the back stack.
 */
package lib.mvp.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A fragment with a presenter: createPresenter makes it in onCreate, the view from getMvpView is
 * attached while the fragment's views exist, and the presenter is destroyed with the fragment.
 */
public abstract class MvpFragment<V extends MvpPresenter.MvpView, P extends MvpPresenter<V>> extends Fragment {
    private P presenter;

    protected abstract P createPresenter();

    protected abstract V getMvpView();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, once per fragment instance, not per view.
        presenter = createPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view hierarchy attaches again, so the presenter always points at the current
        // views.
        presenter.attachView(getMvpView());
    }

    @Override
    public void onDestroyView() {
        // Detached before super, while the views still exist.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // For a fragment that had a view, onDestroyView comes before onDestroy, so destroy runs
        // with no view attached.
        presenter.destroy();
    }
}
