package com.telberix.mumtazmolaisongs;

/**
 * One video document of a Firestore collection: its title (categoryName), thumbnail URL
 * (categoryImage) and YouTube id (videoId).
 */
public class VideoModel {
    private String categoryId;
    private String categoryName;
    private String categoryImage;
    private String videoId;

    public VideoModel(String categoryId, String categoryName, String categoryImage, String videoId) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
        this.videoId = videoId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getVideoId() {
        return videoId;
    }
}
