/*
 * Represents a menu entry whose selectable options come from one of several lookup tables, picked
 * by a fixed integer type. loadOptions maps that type to an entity class and returns the list
 * NamedApiItem.loadAll gives for it. A callback can be attached through the five-argument
 * constructor to receive the chosen values.
 */
package com.obbevex.randivonal.menu;

import com.obbevex.randivonal.bo.database.Alcohol;
import com.obbevex.randivonal.bo.database.BodyType;
import com.obbevex.randivonal.bo.database.Child;
import com.obbevex.randivonal.bo.database.Country;
import com.obbevex.randivonal.bo.database.Education;
import com.obbevex.randivonal.bo.database.Eye;
import com.obbevex.randivonal.bo.database.Food;
import com.obbevex.randivonal.bo.database.Hair;
import com.obbevex.randivonal.bo.database.Hobby;
import com.obbevex.randivonal.bo.database.Home;
import com.obbevex.randivonal.bo.database.Job;
import com.obbevex.randivonal.bo.database.Language;
import com.obbevex.randivonal.bo.database.Marriage;
import com.obbevex.randivonal.bo.database.MusicStyle;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.bo.database.Pets;
import com.obbevex.randivonal.bo.database.Region;
import com.obbevex.randivonal.bo.database.Religion;
import com.obbevex.randivonal.bo.database.ReligionPractice;
import com.obbevex.randivonal.bo.database.Smoke;
import com.obbevex.randivonal.bo.database.Sport;
import com.obbevex.randivonal.bo.database.SportPractice;
import com.obbevex.randivonal.bo.database.Wage;
import com.obbevex.randivonal.bo.database.WantChild;
import com.obbevex.randivonal.bo.database.WantToLive;

import java.util.List;

public class DatabaseListItem extends ClickableMenuItem {
    /**
     * Final and set only in the constructor, so an item always loads from the same table.
     */
    public final int type;

    /**
     * Goes through the constructor without a callback and then assigns the inherited public
     * callback field, since that path into ClickableMenuItem takes no callback.
     */
    public DatabaseListItem(int type, int itemId, String title, String subtitle, ValuesCallback callback) {
        this(type, itemId, title, subtitle);

        this.callback = callback;
    }

    public DatabaseListItem(int type, int itemId, String title, String subtitle) {
        super(itemId, title, subtitle);

        this.type = type;
    }

    /**
     * Nothing is cached, so each call asks loadAll again for the type's class and returns that
     * result as is.
     */
    public List<? extends NamedApiItem> loadOptions() {
        // Every type from 0 to 23 has a case except 8. Any other value, such as 8, 24 or -1,
        // reaches default and loads WantChild.
        switch (type) {
            case 0:
                return NamedApiItem.loadAll(BodyType.class);

            case 1:
                return NamedApiItem.loadAll(Child.class);

            case 2:
                return NamedApiItem.loadAll(Country.class);

            case 3:
                return NamedApiItem.loadAll(Education.class);

            case 4:
                return NamedApiItem.loadAll(Language.class);

            case 5:
                return NamedApiItem.loadAll(Marriage.class);

            case 6:
                return NamedApiItem.loadAll(Region.class);

            case 7:
                return NamedApiItem.loadAll(Smoke.class);

            case 9:
                return NamedApiItem.loadAll(Wage.class);

            case 10:
                return NamedApiItem.loadAll(Religion.class);

            case 11:
                return NamedApiItem.loadAll(ReligionPractice.class);

            case 12:
                return NamedApiItem.loadAll(Job.class);

            case 13:
                return NamedApiItem.loadAll(SportPractice.class);

            case 14:
                return NamedApiItem.loadAll(Sport.class);

            case 15:
                return NamedApiItem.loadAll(Food.class);

            case 16:
                return NamedApiItem.loadAll(Alcohol.class);

            case 17:
                return NamedApiItem.loadAll(Hair.class);

            case 18:
                return NamedApiItem.loadAll(Eye.class);

            case 19:
                return NamedApiItem.loadAll(Pets.class);

            case 20:
                return NamedApiItem.loadAll(MusicStyle.class);

            case 21:
                return NamedApiItem.loadAll(Hobby.class);

            case 22:
                return NamedApiItem.loadAll(Home.class);

            case 23:
                return NamedApiItem.loadAll(WantToLive.class);

            // Also serves as the normal path for WantChild itself, since that table has no
            // numbered case of its own.
            default:
                return NamedApiItem.loadAll(WantChild.class);
        }
    }
}
