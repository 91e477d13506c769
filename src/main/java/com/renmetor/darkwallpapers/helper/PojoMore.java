/*
 * One more-apps entry; Gson fills name and image_url from the JSON keys with the same names.
 */
package com.renmetor.darkwallpapers.helper;

public class PojoMore {

    private String name;
    private String image_url;

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }
}
