/*
 * Maps the wantchild lookup table through the inherited NamedApiItem fields; the reader returns
 * every row, or an empty list when the query fails.
 */
package com.obbevex.randivonal.bo.database;

import com.obbevex.randivonal.logic.DaoHelper;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "wantchild")
public class WantChild extends NamedApiItem {

    public WantChild() {
    }

    public static List<WantChild> getAllWantChildren() {
        try {
            return DaoHelper.queryAll(WantChild.class);
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
