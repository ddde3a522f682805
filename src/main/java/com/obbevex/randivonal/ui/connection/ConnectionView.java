package com.obbevex.randivonal.ui.connection;

import com.obbevex.randivonal.bo.response.SearchUser;

import g.a.a.a_2;

import java.util.List;

/**
 * While a view is attached, each response calls exactly one of these.
 */
interface ConnectionView extends a_2.a_3 {
    void showResults(List<SearchUser> results);

    void showError(String header, String text, String buttonText);
}
