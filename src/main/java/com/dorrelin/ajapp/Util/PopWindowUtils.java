/*
 * Builds a new popup from the view_pop layout on each call and puts the given content into its
 * text view. It then shows the popup at the anchor view using the given x and y offsets and
 * vertical and horizontal gravity, with focus and outside touch enabled.
 */
package com.dorrelin.ajapp.Util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrelin.ajapp.R;
import com.zyyoona7.popup.EasyPopup;

public class PopWindowUtils {

    public static void showPop(Context context, View anchorView, String content, int x, int y, int vertGravity, int horizGravity) {
        EasyPopup popWindow = EasyPopup.create()
                .setContentView(context, R.layout.view_pop)
                .setFocusAndOutsideEnable(true)
                .apply();
        TextView tvContent = popWindow.findViewById(R.id.tv_content);
        tvContent.setText(content);
        popWindow.showAtAnchorView(anchorView, x, y, vertGravity, horizGravity);
    }

}
