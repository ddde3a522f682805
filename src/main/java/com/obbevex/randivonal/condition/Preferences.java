/*
 * Immutable search preferences (title, location, age bounds and search text) that can only be
 * created through the nested builder.
 */
package com.obbevex.randivonal.condition;

public class Preferences {

    public final String title;
    public final String location;

    public final int minAge;
    public final int maxAge;

    public final String searchText;

    /**
     * True when both the search text and the location are null or empty. The title and the age
     * bounds play no part.
     */
    public boolean isUnset() {
        return (searchText == null || searchText.isEmpty())
                && (location == null || location.isEmpty());
    }

    private Preferences(PreferencesBuilder builder)
    {
        title = builder.title;
        searchText = builder.searchText;
        location = builder.location;
        minAge = builder.minAge;
        maxAge = builder.maxAge;
    }

    public static final class PreferencesBuilder
    {
        private String title;
        private String location;
        private String searchText;
        /**
         * Both age bounds default to 2 when they are not set, and nothing keeps minAge at or below
         * maxAge.
         */
        private int minAge = 2;
        private int maxAge = 2;

        public PreferencesBuilder withTitle(String val){
            title = val;
            return this;
        }

        public PreferencesBuilder withLocation(String val){
            location = val;
            return this;
        }

        public PreferencesBuilder withSearchText(String val){
            searchText = val;
            return this;
        }

        public PreferencesBuilder withMinAge(int val){
            minAge = val;
            return this;
        }

        public PreferencesBuilder withMaxAge(int val){
            maxAge = val;
            return this;
        }

        /**
         * Each call copies the builder's current values into a new object, so one builder can
         * produce several.
         */
        public Preferences build(){
            return new Preferences(this);
        }
    }
}
