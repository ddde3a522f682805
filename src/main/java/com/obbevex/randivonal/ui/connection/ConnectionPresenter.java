/*
 * Presenter contract for one page of connections, fetched by page type and starting offset.
 */
package com.obbevex.randivonal.ui.connection;

import lib.mvp.base.MvpPresenter;

interface ConnectionPresenter extends MvpPresenter<ConnectionView> {
    void search(int type, int startItem);
}
