/*
 * Holds a category's fields and serves them to both the home list and the text chooser: both
 * display the name, the chooser identifies it by id_category, and the home image is the image
 * field.
 */
package com.draralix.draralix.model;

import android.content.Context;

import com.draralix.draralix.ui.adapters.choose_text_adapter.SimpleTextItem;
import com.draralix.draralix.ui.adapters.home_adapter.model.HomeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Category implements HomeItem, SimpleTextItem, Serializable {
    private String   id_category;
    private String name;
    private String icon;
    private String order;
    private String name_singular;
    private String upload_description;
    private String image;
    /**
     * Public and starts as an empty list, not null; serializing a Category also serializes every
     * Question in it.
     */
    public List<Question> questions = new ArrayList<>();
    /**
     * An Integer, so it may be null when no value was set, unlike a primitive.
     */
    private Integer              days_left;

    public String getId_category() {
        return id_category;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getOrder() {
        return order;
    }

    public String getName_singular() {
        return name_singular;
    }

    public String getUpload_description() {
        return upload_description;
    }

    public String getImage() {
        return image;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public Integer getDays_left() {
        return days_left;
    }

    @Override
    public String getHomeItemPathImage() {
        return image;
    }

    @Override
    public String getHomeItemName() {
        return name;
    }

    @Override
    public String getText(Context context) {
        // The context is not used; the text is the plain name.
        return name;
    }

    @Override
    public String getId() {
        return id_category;
    }
}
