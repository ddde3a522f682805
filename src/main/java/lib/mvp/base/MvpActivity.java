/*
 * Base activity that ties a presenter's lifetime to the activity's, generic over the screen's view
 * type and presenter type.
 */
package lib.mvp.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity with a presenter: createPresenter makes it in onCreate and the view from
 * getMvpView is attached at once; it is detached and destroyed with the activity.
 */
public abstract class MvpActivity<V extends MvpPresenter.MvpView, P extends MvpPresenter<V>> extends AppCompatActivity {
    private P presenter;

    protected abstract P createPresenter();

    protected abstract V getMvpView();

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and the view attached before super.onCreate and before any
        // content view exists, so createPresenter and getMvpView run without the activity's
        // layout.
        presenter = createPresenter();
        presenter.attachView(getMvpView());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detach runs before destroy, so destroy sees no attached view. A recreated activity gets
        // a fresh presenter from onCreate.
        presenter.detachView();
        presenter.destroy();
    }
}
