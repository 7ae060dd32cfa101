/*
 * Read-only Serializable holder for a question linked to a category, with its order and email
 * text, all Strings; it has no setters or constructor, so only reflection or deserialization fills
 * it.
 */
package com.draralix.draralix.model;

import java.io.Serializable;

public class Question implements Serializable {

    private String id;
    private String id_category;
    private String question;
    private String order;
    private String email_question;

    public String getId() {
        return id;
    }

    public String getId_category() {
        return id_category;
    }

    public String getQuestion() {
        return question;
    }

    public String getOrder() {
        return order;
    }

    public String getEmail_question() {
        return email_question;
    }
}
