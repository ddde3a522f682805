package com.obbevex.randivonal.logic;

import java.util.List;

/**
 * Lookup names that differ by sex are stored as "female form vagy male form" (for example
 * "Férjezett vagy Nős"). adjust keeps the form for the given sex (1 female, 2 male) in place, so
 * the list keeps its order; names without " vagy " and an unknown sex are left as they are.
 */
public class SexSpecificNames {
    private static final String SEPARATOR = " vagy ";

    public static void adjust(int sex, List<String> names) {
        if (sex != 1 && sex != 2) {
            return;
        }
        for (int i = 0; i < names.size(); i++) {
            String[] forms = names.get(i).split(SEPARATOR);
            if (forms.length == 2) {
                names.set(i, forms[sex - 1]);
            }
        }
    }
}
