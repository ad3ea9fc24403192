/*
 * Holds one image's local path, server path and integer status as public fields. Callers fill them
 * directly or through the three-argument constructor, which leaves filePath unset.
 */
package com.dorrelin.ajapp.Bean;

public class ImageUploadStatus {
    public String localPath;
    public String serverPath;
    public int status;
    public String filePath;

    public ImageUploadStatus(String localPath, String serverPath, int status) {
        this.localPath = localPath;
        this.serverPath = serverPath;
        this.status = status;
    }

    public ImageUploadStatus() {
    }
}
