/*
 * Gson fills fields by matching JSON keys to field names, so the snake_case names must stay as the
 * server spells them. A key absent from an entry leaves its field null, or false for is_featured.
 */
package com.renmetor.darkwallpapers.model;

/** A wallpaper or a category, as the server's JSON gives it. */
public class Image {

    private String id;
    private String wallpaper_name;
    private String author_name;
    private String thumb_url;
    private String url;
    /**
     * A real boolean here, but other screens and the favourites table pass it on as its text,
     * "true" or "false".
     */
    private boolean is_featured;
    private String category;
    private String cat_name;
    private String image_url;

    public String getId() {
        return id;
    }

    public String getWallpaper_name() {
        return wallpaper_name;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getUrl() {
        return url;
    }

    public boolean getIs_featured() {
        return is_featured;
    }

    public String getCategory() {
        return category;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getImage_url() {
        return image_url;
    }
}
