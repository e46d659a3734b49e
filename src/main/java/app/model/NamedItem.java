/*
 * Holds an app's title, package name and link plus display fields, with a shared comparator that
 * orders items by display name, ignoring case.
 */
package app.model;

import java.util.Comparator;

public class NamedItem {

    /**
     * Compares upper-cased displayName values, so "alpha" and "Beta" sort as ALPHA before BETA;
     * items whose name was never set keep the empty default and sort first.
     */
    public static Comparator sortByName = new Comparator() {
        @Override
        public int compare(Object o, Object o2) {
            return compareByName((NamedItem) o, (NamedItem) o2);
        }

        private int compareByName(NamedItem first, NamedItem second) {
            return first.getDisplayName().toUpperCase().compareTo(second.getDisplayName().
                    toUpperCase());
        }
    };

    public String title;
    public String packageName;
    public String link;
    /**
     * Defaults to empty rather than null, so the comparator can call toUpperCase on every item.
     */
    public String displayName = "";
    public String subtitle = "";

    public NamedItem(String title, String packageName, String link) {
        this.title = title;
        this.packageName = packageName;
        this.link = link;
    }

    public String getTitle() {
        return this.title;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getDisplayName() {
        return this.displayName;
    }
}
