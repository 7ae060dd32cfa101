// Stand-in for Parse's repackaged httpmime FileBody: org.apache.http.entity.mime.content.FileBody under Parse's name.
package com.parse.entity.mime.content;

import java.io.File;

public class FileBody extends org.apache.http.entity.mime.content.FileBody {

    public FileBody(File file) {
        super(file);
    }

    public FileBody(File file, String mimeType) {
        super(file, mimeType);
    }
}
