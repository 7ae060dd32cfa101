/*
 * Holds one grade record as text fields plus a User. It has no setters and no constructor taking
 * values, so its private fields can only be filled by code that writes them directly, such as Java
 * deserialization or reflection.
 */
package com.draralix.draralix.model;

import java.io.Serializable;

/**
 * Model class for Grade.
 */

public class Grade implements Serializable {

    private String id;
    private String id_user_rated;
    private String id_user;
    private String grade;
    private String grade_image;
    /**
     * Despite the name this is a String, so callers must parse it themselves.
     */
    private String grade_int;
    private String review;
    private String feedback;
    private String id_payment;
    private String date;
    private User user;

    public String getId() {
        return id;
    }

    public String getId_user_rated() {
        return id_user_rated;
    }

    public String getId_user() {
        return id_user;
    }

    public String getGrade() {
        return grade;
    }

    public String getGrade_int() {
        return grade_int;
    }

    public String getReview() {
        return review;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getId_payment() {
        return id_payment;
    }

    public String getDate() {
        return date;
    }

    public User getUser() {
        return user;
    }

    public String getGrade_image() {
        return grade_image;
    }
}
