package app.model;

import java.io.Serializable;

/**
 * Serializable value holder with no setters.
 */
public class AppContact implements Serializable {

    String name;
    String email;
    String address;
    String phone;
    String website;

    /**
     * Arguments run name, address, phone, email, website, which is not the field order.
     */
    public AppContact(String name, String address, String phone, String email, String website) {
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.website = website;
    }

    /**
     * Leaves email null.
     */
    public AppContact(String name, String address, String phone, String website) {
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.website = website;
    }

    public String getWebsite() {
        return website;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
