/*
 * Holds a directory URL, which can be read here but has no setter.
 */
package com.dorrelin.ajapp.data;

public class DIRFileData {
    private String dirUrl;

    public String getDirUrl() {
        return dirUrl;
    }
}
