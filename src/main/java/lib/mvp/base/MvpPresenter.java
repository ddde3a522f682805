/*
 * The contract every presenter meets. Its view type is bounded by the nested marker interface, so
 * a presenter accepts only views declared for MVP screens.
 */
package lib.mvp.base;

/**
 * A presenter of the app's MVP screens. The screen attaches its view when it is created and
 * detaches it when its views go; destroy is called once the screen is gone for good.
 */
public interface MvpPresenter<V extends MvpPresenter.MvpView> {

    /**
     * Marks the interface a screen implements so that its presenter can drive it.
     */
    interface MvpView {
    }

    void attachView(V view);

    void detachView();

    void destroy();
}
