package com.obbevex.randivonal.bo.database;

import com.j256.ormlite.table.DatabaseTable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A region (county) of the bundled lookup database; a city belongs to one by its regionId.
 */
@DatabaseTable(tableName = "region")
public class Region extends NamedApiItem {

    public Region() {
    }

    /**
     * A copy of the regions in the alphabetical order of their Hungarian names, for a picker. The
     * list given is left in its stored order.
     */
    public static List<Region> getSortedRegions(List<Region> regions) {
        final Collator collator = Collator.getInstance(new Locale("hu", "HU"));
        List<Region> sorted = new ArrayList<>(regions);
        Collections.sort(sorted, new Comparator<Region>() {
            @Override
            public int compare(Region first, Region second) {
                return collator.compare(first.getName(), second.getName());
            }
        });
        return sorted;
    }

    public static List<Region> prepareForDialog(List<Region> regions) {
        return getSortedRegions(regions);
    }

    public static List<Region> selectableList(List<Region> regions) {
        return getSortedRegions(regions);
    }

    public static List<Region> toNamedItems(List<Region> regions) {
        return getSortedRegions(regions);
    }
}
