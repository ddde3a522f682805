package com.obbevex.randivonal.ui.connection;

import g.a.a.a_2;

interface ConnectionPresenter extends a_2<ConnectionView> {
    /**
     * type is the page type 0 to 4; startItem is the offset of the first item requested.
     */
    void search2(int type, int startItem);
}
