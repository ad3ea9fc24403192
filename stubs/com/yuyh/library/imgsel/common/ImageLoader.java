// Stand-in for the ImageSelector library (com.yuyh.library.imgsel, not served here): how the selector loads an image.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
