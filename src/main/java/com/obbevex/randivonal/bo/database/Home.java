/*
 * Maps the home table with nothing beyond what NamedApiItem supplies.
 */
package com.obbevex.randivonal.bo.database;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "home")
public class Home extends NamedApiItem {
}
