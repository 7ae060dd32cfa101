/*
 * Holds an image path and five variants whose names carry a number, all read-only text; nothing
 * here checks them or derives one from another, and any of them may be null.
 */
package com.draralix.draralix.model;

import java.io.Serializable;

/**
 * Model class for Picture.
 */

public class Picture implements Serializable {

    private String image;
    private String image_200;
    private String image_68;
    private String image_128;
    private String image_350;
    private String image_800;

    public String getImage() {
        return image;
    }

    public String getImage_200() {
        return image_200;
    }

    public String getImage_68() {
        return image_68;
    }

    public String getImage_128() {
        return image_128;
    }

    public String getImage_350() {
        return image_350;
    }

    public String getImage_800() {
        return image_800;
    }
}
