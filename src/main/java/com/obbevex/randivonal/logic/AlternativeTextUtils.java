package com.obbevex.randivonal.logic;

import java.util.List;

public class AlternativeTextUtils {
    /**
     * Replaces "velem" unless the replacement is itself "velem". Then each comma-separated part is
     * resolved and the parts are rejoined with ", ". Example: "x vagy y,z" with sex 2
     * gives "y, z".
     */
    public static String resolveAlternatives(String string, int sex, String replacement) {
        if (!"velem".equals(replacement) && string.contains("velem")) {
            string = string.replace("velem", replacement);
        }

        if (string.contains(" vagy ")) {
            String[] split = string.split(",");
            for (int i = 0; i < split.length; i++) {
                split[i] = pickAlternative(sex, split[i]);
            }
            string = joinWithSeparator(split, ", ");
        }


        return string;
    }

    /**
     * sex 2 picks the second option; any other code picks the first. With three options,
     * as in "a vagy b vagy c", the third is never chosen.
     */
    public static String pickAlternative(int sex, String string) {
        if (string.contains(" vagy ")) {
            int option = 0;

            if (sex == 2) {
                option = 1;
            }
            return string.split(" vagy ")[option];
        }

        return string;
    }

    /**
     * Changes the given list in place and returns it, so the list must support set.
     */
    public static List<String> pickAlternatives(int sex, List<String> list) {
        int count = list.size();
        for (int i = 0; i < count; i++) {
            String item = list.get(i);

            if (item.contains(" vagy ")) {
                int option = 0;

                if (sex == 2) {
                    option = 1;
                }
                item = item.split(" vagy ")[option];
            }

            list.set(i, item);
        }

        return list;
    }

    /**
     * values must be non-empty. split always returns at least one element, so resolveAlternatives
     * meets this.
     */
    private static String joinWithSeparator(String[] values, String separator) {
        StringBuilder sb = new StringBuilder(values.length);
        for (int i = 0; i < values.length - 1; i++) {
            sb.append(values[i]).append(separator);
        }
        sb.append(values[values.length - 1]);

        return sb.toString();
    }
}
