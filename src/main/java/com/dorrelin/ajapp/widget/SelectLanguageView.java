/*
 * Builds a language switch entirely in code: a rounded row 60dp narrower than the screen, holding
 * three equal-width labels, with a 42dp highlight block layered over it. Both rows go into one
 * RelativeLayout, which is the only child of this view. No touch handling or custom drawing is
 * added.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class SelectLanguageView extends LinearLayout {
    private int languageBackgroundColor = getResources().getColor(R.color.choose_language_bg_color);
    private Paint mBackgroundPaint;

    public SelectLanguageView(Context context) {
        super(context);
        init(context);
    }

    public SelectLanguageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectLanguageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The row width comes from the screen width, not from this view's measured size.
        int width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, the value that turns the rule on.
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        relativeLayout.setLayoutParams(relativeLayoutParams);
        LinearLayout languageLayout = new LinearLayout(context);
        languageLayout.setLayoutParams(new LinearLayout.LayoutParams(width, ConvertUtils.dp2px(50)));
        languageLayout.setBackgroundResource(R.drawable.shape_bg_choose_language);
        languageLayout.setGravity(Gravity.CENTER);
        languageLayout.setOrientation(HORIZONTAL);
        // Each label gets a third of the row. Example: a 900px row gives 300px labels.
        int textViewWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60)) / 3;
        TextView portugueseTextView = new TextView(context);
        portugueseTextView.setText("Português");
        portugueseTextView.setGravity(Gravity.CENTER);
        portugueseTextView.setLayoutParams(new LinearLayout.LayoutParams(textViewWidth, LayoutParams.WRAP_CONTENT));
        TextView chineseTextView = new TextView(context);
        chineseTextView.setText("Chinês");
        chineseTextView.setGravity(Gravity.CENTER);
        chineseTextView.setLayoutParams(new LinearLayout.LayoutParams(textViewWidth, LayoutParams.WRAP_CONTENT));
        TextView englishTextView = new TextView(context);
        englishTextView.setText("Inglês");
        englishTextView.setGravity(Gravity.CENTER);
        englishTextView.setLayoutParams(new LinearLayout.LayoutParams(textViewWidth, LayoutParams.WRAP_CONTENT));
        languageLayout.addView(portugueseTextView);
        languageLayout.addView(chineseTextView);
        languageLayout.addView(englishTextView);
        relativeLayout.addView(languageLayout);
        // Added second, so it draws over the labels. With no position rules, both rows start at
        // the top-left of the RelativeLayout, so the 42dp highlight overlaps the leftmost label in
        // the 50dp row.
        LinearLayout selectedLayout = new LinearLayout(context);
        // The 20 is raw pixels, not dp. Example: a 900px row gives an 880px highlight row and a
        // 293px block (880/3, truncated).
        selectedLayout.setLayoutParams(new LinearLayout.LayoutParams(width - 20, ConvertUtils.dp2px(42)));
        selectedLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView selectedView = new TextView(context);
        selectedView.setBackgroundResource(R.drawable.shape_selected_choose_language);
        selectedView.setLayoutParams(new LinearLayout.LayoutParams((width - 20) / 3, ConvertUtils.dp2px(42)));
        selectedLayout.addView(selectedView);
        relativeLayout.addView(selectedLayout);
        addView(relativeLayout);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
