/*
 * Full-screen camera barcode scanner built on the com.king.zxing CaptureActivity. It stretches the
 * layout under a transparent status bar and shows an optional hint label passed in the starting
 * intent. Decoding and camera behaviour are configured before scanning starts. Decoded results go
 * to the inherited result callback unchanged, and the close button simply finishes the screen.
 */
package com.dorrelin.ajapp.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.R;
import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.ViewfinderView;
import com.king.zxing.analyze.MultiFormatAnalyzer;

/**
 * 扫描条形码 界面
 */
public class ScanCodeActivity extends CaptureActivity implements View.OnClickListener {

    private ImageView ascc_close;
    private ViewfinderView viewfinderView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the content view from getLayoutId, so the views looked up in
        // initView exist only after it returns.
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * 初始化控件 相关
     */
    public void initView() {
        GetInStatusBar();

        ascc_close = (ImageView) findViewById(R.id.ascc_close);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinderView);

        String labelText = getIntent().getStringExtra(IntentKeyConstant.SCAN_ACTIVITY_VIEW_TIP);
        // The hint is replaced only when the caller passed non-empty text; otherwise the layout's
        // own label stays.
        if (!TextUtils.isEmpty(labelText)) {
            viewfinderView.setLabelText(labelText);
        }

        ascc_close.setOnClickListener(this);
    }

    private void GetInStatusBar() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                // Lets the view consume the insets normally first, then reports a top inset of 0
                // so content draws under the status bar. The left, right and bottom insets are
                // kept.
                WindowInsets defaultInsets = view.onApplyWindowInsets(windowInsets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            }
        });
        // Forces a new inset pass so the listener takes effect right away rather than on the next
        // layout change.
        ViewCompat.requestApplyInsets(decorView);
        // A transparent colour lets the camera preview show through the strip that the zero top
        // inset no longer reserves.
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        // 初始化解码配置
        DecodeConfig decodeConfig = new DecodeConfig();
        // Decodes every format in ALL_HINTS, including codes turned vertical, but not
        // light-on-dark codes. Because full-area scanning is off, only the central region sized at
        // 0.8 of the preview is analyzed.
        decodeConfig
                .setHints(DecodeFormatManager.ALL_HINTS)//如需只识别二维码，替换ALL_HINTS为DecodeFormatManager.QR_CODE_HINTS
                .setSupportVerticalCode(true)
                .setSupportLuminanceInvert(false)//是否支持识别反色码（黑白反色的码）
                .setAreaRectRatio(0.8f)
                .setFullAreaScan(false);

        // Beeps without vibrating on a hit, allows automatic and touch zoom, and feeds analyzed
        // frames to the multi-format analyzer. The inherited flashlight view is tied to light
        // readings, with 45 lux as the dark threshold and 100 lux as the bright one.
        getCameraScan()
                .setPlayBeep(true)
                .setVibrate(false)
                .setNeedAutoZoom(true)
                .setNeedTouchZoom(true)
                .setDarkLightLux(45f)
                .setBrightLightLux(100f)
                .bindFlashlightView(ivFlashlight)
                .setOnScanResultCallback(this)
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig))
                .setAnalyzeImage(true);
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        return super.onScanResultCallback(result);
    }

    @Override
    public void onClick(View v) {
        if (v == ascc_close) {
            // Closing returns without a scan result.
            this.finish();
        }
    }


    /**
     * 获取相关数据 相关
     */
    public void initData() {

    }

}
