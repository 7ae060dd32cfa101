// Stand-in for Parse's repackaged httpmime HttpMultipartMode: names the org.apache.http.entity.mime mode to use.
package com.parse.entity.mime;

public enum HttpMultipartMode {
    BROWSER_COMPATIBLE(org.apache.http.entity.mime.HttpMultipartMode.BROWSER_COMPATIBLE);

    final org.apache.http.entity.mime.HttpMultipartMode apacheMode;

    HttpMultipartMode(org.apache.http.entity.mime.HttpMultipartMode apacheMode) {
        this.apacheMode = apacheMode;
    }
}
