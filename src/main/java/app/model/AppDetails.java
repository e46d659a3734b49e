package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Keeps values as passed. The two lists are held by reference, so the caller's later changes show
 * through.
 */
public class AppDetails implements Serializable {

    int pageNo;
    ArrayList screenshots;
    ArrayList tags;

    String title;
    String description;
    String imageUrl;
    String category;
    String shareUrl;
    String updatedAt;
    String versionName;

    /**
     * pageNo comes first and the lists come last; the middle strings run in title, description,
     * imageUrl, category, shareUrl, updatedAt, versionName order.
     */
    public AppDetails(int pageNo, String title, String description, String imageUrl, String category, String shareUrl, String updatedAt, String versionName, ArrayList screenshots, ArrayList tags) {
        this.pageNo = pageNo;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.category = category;
        this.shareUrl = shareUrl;
        this.updatedAt = updatedAt;
        this.versionName = versionName;
        this.screenshots = screenshots;
        this.tags = tags;
    }


    public String getVersionName() {
        return versionName;
    }

    public int getPageNo() {
        return pageNo;
    }

    public ArrayList getTags() {
        return tags;
    }

    public ArrayList getScreenshots() {
        return screenshots;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
