/*
 * Holds the text shown for one app entry (title, version, heading, features and description). The
 * values are set only in the constructors and read through getters.
 */
package app.model;

import java.io.Serializable;

/**
 * Being Serializable, the whole object can be passed as an Intent or Bundle extra.
 */
public class AppContact implements Serializable {

    String title;
    String features;
    String version;
    String heading;
    String description;

    /**
     * Arguments run title, version, heading, features, description, which is not the field order.
     */
    public AppContact(String title, String version, String heading, String features, String description) {
        this.title = title;
        this.version = version;
        this.heading = heading;
        this.features = features;
        this.description = description;
    }

    /**
     * Leaves features null.
     */
    public AppContact(String title, String version, String heading, String description) {
        this.title = title;
        this.version = version;
        this.heading = heading;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getFeatures() {
        return features;
    }

    public String getHeading() {
        return heading;
    }

    public String getVersion() {
        return version;
    }
}
