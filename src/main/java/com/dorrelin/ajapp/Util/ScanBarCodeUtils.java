/*
 * Asks for camera permission, then opens a bottom-anchored dialog with a SurfaceView preview that
 * drives a BarcodeScanner and shows each scan result as a toast. The static mScanBarCodeDialog
 * holds the open dialog, so a call made while one is showing does nothing. The close button and
 * the dismiss listener both set it back to null so a later call can open a new dialog. Scanning is
 * tied to the preview surface: it starts when the surface is created and stops when the surface is
 * destroyed.
 */
package com.dorrelin.ajapp.Util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

/**
 * 扫码工具
 */
public class ScanBarCodeUtils {
    /**
     * Non-null only while a scan dialog exists; it is the guard that keeps dialogs from stacking,
     * and it holds the dialog's context until cleared.
     */
    public static Dialog mScanBarCodeDialog;

    public static void startScanBarCode(Activity activity){
    }

    public static void showScanBarCodeDialog(Context context){
        XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .request((permissions, allGranted) -> {
                    if(allGranted){
                        // A second grant callback while a dialog is open returns here, so only one
                        // dialog and one scanner run at a time.
                        if(mScanBarCodeDialog != null) return;
                        mScanBarCodeDialog = new Dialog(context, R.style.BottomDialog);
                        mScanBarCodeDialog.setCancelable(true);
                        @SuppressLint("InflateParams") RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_scan_barcode, null);
                        ImageView dsbClose = contentView.findViewById(R.id.dsb_close);
                        SurfaceView surface = contentView.findViewById(R.id.dsb_surface);
                        SurfaceHolder surfaceHolder = surface.getHolder();

                        // 初始化扫码器，并设置回调
                        BarcodeScanner barcodeScanner = new BarcodeScanner(context, result -> {
                            // 扫码成功，提示结果
                            Toast.makeText(context, "扫码内容为: " + result, Toast.LENGTH_SHORT).show();
                        });

                        // The camera cannot bind before the surface exists, so startScan waits for
                        // surfaceCreated; stopScan in surfaceDestroyed releases the scanner when
                        // the dialog goes away.
                        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                            @Override
                            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                                // 绑定 SurfaceView 并启动相机
                                barcodeScanner.startScan(surfaceHolder);
                            }

                            @Override
                            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

                            }

                            @Override
                            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                                // 停止扫码
                                barcodeScanner.stopScan();
                            }
                        });

                        // dismiss() also fires the dismiss listener below, so the field is cleared
                        // on this path too, with no harm in clearing it twice.
                        dsbClose.setOnClickListener((v)->{
                            mScanBarCodeDialog.dismiss();
                            mScanBarCodeDialog = null;
                        });

                        // Covers back-press and outside-tap closes (the dialog is cancelable), so
                        // the guard is reset however the dialog ends.
                        mScanBarCodeDialog.setOnDismissListener((d)->{
                            ToastUtils.show("\u5f39\u7a97\u5173\u95ed\uff01");
                            mScanBarCodeDialog = null;
                        });

                        mScanBarCodeDialog.setContentView(contentView);
                        Window dialogWindow = mScanBarCodeDialog.getWindow();
                        dialogWindow.setGravity(Gravity.BOTTOM);
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.x = 0;
                        lp.y = 0;
                        // The width is the display width and the height is the full screen height,
                        // so with bottom gravity and zero offsets the dialog covers the screen.
                        lp.width = context.getResources().getDisplayMetrics().widthPixels;
                        contentView.measure(0, 0);
                        lp.height = ScreenUtils.getScreenHeight();
                        lp.alpha = 7;
                        dialogWindow.setAttributes(lp);
                        mScanBarCodeDialog.show();
                    }else{
                        // On denial no dialog is built and the field is left untouched.
                        ToastUtils.show(R.string.s_get_permission_error);
                    }
                });
    }
}
