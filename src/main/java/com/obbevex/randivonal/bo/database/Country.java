/*
 * Maps the country table using only what NamedApiItem provides.
 */
package com.obbevex.randivonal.bo.database;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "country")
public class Country extends NamedApiItem {

}
