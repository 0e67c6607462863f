package com.telberix.mumtazmolaisongs;

/**
 * A video listed below PlayerActivity's player.
 */
public class RelatedVideosModel extends VideoModel {
    public RelatedVideosModel(String categoryId, String categoryName, String categoryImage, String videoId) {
        super(categoryId, categoryName, categoryImage, videoId);
    }
}
