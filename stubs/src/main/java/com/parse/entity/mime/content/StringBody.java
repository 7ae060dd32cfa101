// Stand-in for Parse's repackaged httpmime StringBody: org.apache.http.entity.mime.content.StringBody under Parse's name.
package com.parse.entity.mime.content;

import java.io.UnsupportedEncodingException;

public class StringBody extends org.apache.http.entity.mime.content.StringBody {

    public StringBody(String text) throws UnsupportedEncodingException {
        super(text);
    }
}
