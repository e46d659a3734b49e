/*
 * Immutable holder of an image path and a video path, both fixed at construction and read only
 * through getters.
 */
package com.symedor.androidupdateinfo.dataWrapper.model;

/**
 * One pager page: an image or a video, the other path empty.
 */
public class FeedMediaModel {
    private final String imagePath;
    private final String videoPath;

    public FeedMediaModel(String imagePath, String videoPath) {
        this.imagePath = imagePath;
        this.videoPath = videoPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
