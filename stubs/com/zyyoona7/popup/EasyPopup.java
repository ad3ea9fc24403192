// Stand-in for the EasyPopup library (com.zyyoona7.popup, not served here): a PopupWindow built from a layout and shown beside an anchor view.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    private final PopupWindow mPopupWindow = new PopupWindow();
    private View mContentView;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mPopupWindow.setFocusable(enable);
        mPopupWindow.setOutsideTouchable(enable);
        return this;
    }

    public EasyPopup apply() {
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background lets a touch outside dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    /**
     * yGravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom; xGravity: 0 centre,
     * 1 left of, 2 right of, 3 align left, 4 align right; x and y are added after.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mContentView.measure(unspecified, unspecified);
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        int[] xOffsets = {(anchor.getWidth() - width) / 2, -width, anchor.getWidth(), 0, anchor.getWidth() - width};
        int[] yOffsets = {-(anchor.getHeight() + height) / 2, -(anchor.getHeight() + height), 0,
                -anchor.getHeight(), -height};
        mPopupWindow.showAsDropDown(anchor, xOffsets[xGravity] + x, yOffsets[yGravity] + y, Gravity.NO_GRAVITY);
    }
}
