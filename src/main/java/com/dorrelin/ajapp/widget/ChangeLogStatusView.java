/*
 * Builds a fixed three-way status bar in code at construction: a RelativeLayout holds a row with a
 * background and three equal-width centred labels meaning "unprocessed", "processing" and
 * "processed". A second layer holds one highlighted block a third of the row wide. Both layers are
 * added to the same RelativeLayout without placement rules, so the block starts at the top left
 * and covers the first label. Every constructor calls init, so the children exist whether the view
 * comes from code or XML.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class ChangeLogStatusView extends LinearLayout {
    public ChangeLogStatusView(Context context) {
        super(context);
        init(context);
    }

    public ChangeLogStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChangeLogStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Row width is the screen width minus 60 dp; on a 1080 px screen at density 3 that is 1080
        // - 180 = 900 px.
        int layoutwidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60.0f);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams followLp = new RelativeLayout.LayoutParams(layoutwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // In RelativeLayout a rule value of -1 means true, so this turns CENTER_IN_PARENT on.
        followLp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        relativeLayout.setLayoutParams(followLp);
        LinearLayout checkLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(layoutwidth, ConvertUtils.dp2px(50));
        checkLayout.setLayoutParams(lp1);
        checkLayout.setBackgroundResource(R.drawable.shape_bg_choose_language);
        checkLayout.setGravity(Gravity.CENTER);
        checkLayout.setOrientation(HORIZONTAL);
        // This repeats the width sum from above and splits it into thirds, one per label; with the
        // 900 px example each label is 300 px.
        int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60)) / 3;
        TextView unprocessedTask = new TextView(context);
        unprocessedTask.setText("未处理");
        unprocessedTask.setGravity(Gravity.CENTER);
        unprocessedTask.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView processingTask = new TextView(context);
        processingTask.setText("处理中");
        processingTask.setGravity(Gravity.CENTER);
        processingTask.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView processedTask = new TextView(context);
        processedTask.setText("已处理");
        processedTask.setGravity(Gravity.CENTER);
        processedTask.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        checkLayout.addView(unprocessedTask);
        checkLayout.addView(processingTask);
        checkLayout.addView(processedTask);
        relativeLayout.addView(checkLayout);
        LinearLayout selectLayout = new LinearLayout(context);
        // The 20 here is raw pixels, not dp, so the selector row gets narrower by the same pixel
        // count on every screen density.
        selectLayout.setLayoutParams(new LinearLayout.LayoutParams(layoutwidth - 20,  ConvertUtils.dp2px(42)));
        selectLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView selectTxt = new TextView(context);
        selectTxt.setBackgroundResource(R.drawable.shape_selected_choose_language);
        // Uses one third of the reduced width, so with the 900 px example the block is (900 - 20)
        // / 3 = 293 px, slightly narrower than a 300 px label.
        selectTxt.setLayoutParams(new LinearLayout.LayoutParams((layoutwidth - 20) / 3,  ConvertUtils.dp2px(42)));
        selectLayout.addView(selectTxt);
        relativeLayout.addView(selectLayout);
        this.addView(relativeLayout);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
