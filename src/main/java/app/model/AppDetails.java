/*
 * Carries the full detail for one app entry: an icon resource id, seven text fields, and two
 * untyped lists of version names and sub-versions. All of them are set in the single constructor
 * and read back through getters.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so it can travel as an Intent extra; that only succeeds if the elements of both
 * lists are serializable too.
 */
public class AppDetails implements Serializable {

    /**
     * Stored exactly as given, with no check that it names a real resource.
     */
    int iconRes;
    /**
     * Both lists are held by reference, so changes the caller makes later show through the
     * getters.
     */
    ArrayList versionNames;
    ArrayList subVersions;

    String title;
    String version;
    String heading;
    String summary;
    String releaseLabel;
    String features;
    String description;

    /**
     * iconRes comes first and the lists come last; the middle strings run in title, version,
     * heading, summary, releaseLabel, features, description order.
     */
    public AppDetails(int iconRes, String title, String version, String heading, String summary, String releaseLabel, String features, String description, ArrayList versionNames, ArrayList subVersions) {
        this.iconRes = iconRes;
        this.title = title;
        this.version = version;
        this.heading = heading;
        this.summary = summary;
        this.releaseLabel = releaseLabel;
        this.features = features;
        this.description = description;
        this.versionNames = versionNames;
        this.subVersions = subVersions;
    }


    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ArrayList getSubVersions() {
        return subVersions;
    }

    public ArrayList getVersionNames() {
        return versionNames;
    }

    public String getHeading() {
        return heading;
    }

    public String getFeatures() {
        return features;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }
}
