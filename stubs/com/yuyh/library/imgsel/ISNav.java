// Stand-in for the ImageSelector library (com.yuyh.library.imgsel, not served here): the entry the app initialises; the app opens no selector screen.
package com.yuyh.library.imgsel;

import com.yuyh.library.imgsel.common.ImageLoader;

public final class ISNav {

    private static final ISNav INSTANCE = new ISNav();

    private ISNav() {
    }

    public static ISNav getInstance() {
        return INSTANCE;
    }

    // Only the selector screens would ask the loader for images, and none is ever opened.
    public void init(ImageLoader imageLoader) {
    }
}
