/*
 * Adds nothing to VideoModel: its constructor passes all four values straight to the superclass
 * unchanged.
 */
package com.telberix.mumtazmolaisongs;

/**
 * A video listed below VideoplayersActivity's player.
 */
public class RelatedVideoModel extends VideoModel {
    public RelatedVideoModel(String categoryId, String categoryName, String categoryImage, String videoId) {
        super(categoryId, categoryName, categoryImage, videoId);
    }
}
