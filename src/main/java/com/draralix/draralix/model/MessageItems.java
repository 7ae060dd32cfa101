/*
 * One message or conversation entry with public fields; picture starts empty rather than null.
 */
package com.draralix.draralix.model;

import java.io.Serializable;

public class MessageItems implements Serializable {

    public String  message;
    public String  id_user;
    public String is_me;
    public boolean showImageDate;
    public String  picture = "";
    public String  created;
    public String last_message;
    public String totlamessage;
    public String user_name;
    public String  image;
    public String id_collection;
    public String title;

    public boolean isMyMsg() {
        // True only for exactly "1"; is_me must be set first.
        return is_me.equals("1");
    }
}
