/*
 * Maps the wantToLive lookup table through inherited NamedApiItem fields.
 */
package com.obbevex.randivonal.bo.database;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "wantToLive")
public class WantToLive extends NamedApiItem {
    public WantToLive() {
    }

}
