/*
 * Runs a barcode scan on a full-screen camera surface inside a dialog and reports each decoded
 * text. The scanner starts when the surface is created and stops when the surface is destroyed, so
 * its lifetime follows the surface rather than the dialog. Each result is shown as a toast and
 * passed to the listener if one is set; because the constructor already shows the dialog, the
 * listener can only be attached after it appears.
 */
package com.dorrelin.ajapp.Dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.BarcodeScanner;
import com.blankj.utilcode.util.ScreenUtils;

public class ScanBarCodeDialog extends Dialog {

    private Context mContext;
    /**
     * Null until setOnScanResultListener is called; results that arrive before then are only shown
     * as a toast.
     */
    public OnScanResultListener mListener;

    public ScanBarCodeDialog(Context context) {
        super(context);
        this.mContext = context;
        initDialog();
    }

    public ScanBarCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initDialog();
    }

    public void setOnScanResultListener(OnScanResultListener listener) {
        this.mListener = listener;
    }

    private void initDialog() {
        @SuppressLint("InflateParams")
        View view = LinearLayout.inflate(mContext, R.layout.dialog_scan_barcode, null);
        setContentView(view);//绑定布局

        view.findViewById(R.id.dsb_close).setOnClickListener(v -> {
            dismiss();
        });

        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.dsb_surface)).getHolder();

        BarcodeScanner barcodeScanner = new BarcodeScanner(mContext, result -> {
            //显示结果
            Toast.makeText(mContext, "扫码内容为: " + result, Toast.LENGTH_SHORT)
                    .show();
            if (mListener != null) {
                mListener.onScanResult(result);
            }
        });

        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Scanning begins on the newly created surface; surfaceDestroyed stops the scanner
                // when the surface goes away, for example when the dialog is dismissed.
                barcodeScanner.startScan(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                barcodeScanner.stopScan();
            }
        });

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);

        this.setCancelable(true);//点击外部可dismiss
        this.show();

        //Dialog大小设置
        WindowManager.LayoutParams dialogParam = getWindow().getAttributes();
        dialogParam.width = ScreenUtils.getScreenWidth();
        dialogParam.height = ScreenUtils.getScreenHeight();
        getWindow().setAttributes(dialogParam);
    }

    /**
     * Both overrides only delegate to Dialog.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * @描述 扫码结果回调
     */
    public interface OnScanResultListener {
        void onScanResult(String result);
    }
}
