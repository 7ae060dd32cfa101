// Stand-in for Parse's repackaged httpmime MultipartEntity: org.apache.http.entity.mime.MultipartEntity under Parse's name.
package com.parse.entity.mime;

public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {

    public MultipartEntity(HttpMultipartMode mode) {
        super(mode.apacheMode);
    }
}
