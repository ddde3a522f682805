/*
 * Callbacks the presenter uses to hand back a page of users, or an empty-state message with its
 * header, text and button label.
 */
package com.obbevex.randivonal.ui.connection;

import com.obbevex.randivonal.bo.response.SearchUser;

import lib.mvp.base.MvpPresenter;

import java.util.List;

interface ConnectionView extends MvpPresenter.MvpView {
    void showResults(List<SearchUser> results);

    void showError(String header, String text, String buttonText);
}
