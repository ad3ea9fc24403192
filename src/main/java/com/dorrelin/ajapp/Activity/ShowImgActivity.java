/*
 * Shows one image full screen. start() passes the URL in an extra, onCreate loads it with Glide
 * into a zoomable PhotoView with the app logo as placeholder, and a tap on the image finishes the
 * activity.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.StatusBarUtil;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ShowImgActivity extends AppCompatActivity {
    private PhotoView asi_show_img;
    private String fileUrl = "";

    /**
     * Puts the URL under the same extra key that onCreate reads.
     */
    public static void start(Context context,String url) {
        Intent intent = new Intent(context, ShowImgActivity.class);
        intent.putExtra("TAG_IMG_URL", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_img);
        //.启动沉浸模式，用来显示全屏
        StatusBarUtil.fullScreen(this);
        // FLAG_SECURE stops screenshots and screen recording of the shown image.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Must run before the Glide load and the listener setup, since both use the PhotoView
        // reference found here.
        initView();
        fileUrl = getIntent().getStringExtra("TAG_IMG_URL");
        Glide.with(this).load(fileUrl).apply(new RequestOptions().placeholder(R.drawable.ic_anjun_logo)).into(asi_show_img);
        //启用图片缩放功能
        asi_show_img.enable();
        //.单击图片回退
        asi_show_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowImgActivity.this.finish();
            }
        });
    }

    private void initView() {
        asi_show_img = findViewById(R.id.asi_show_img);

    }

}
