/*
 * Builds and shows the app's dialogs from static helpers. Some are centered confirm dialogs that
 * wrap either a caller layout or a plain message inside a shared container layout; others are
 * full-screen, bottom-anchored signature dialogs. Each helper inflates its views, routes button
 * clicks to a listener interface, sizes the window through WindowManager.LayoutParams and calls
 * show last. Close and cancel clicks go to a dismiss hook whose default closes the dialog, while
 * confirm goes to an onDone the caller must implement and that must close the dialog itself. The
 * signature dialogs snapshot the drawn area as a PNG and either upload it through
 * MultiUploadDialog or hand back the local file path.
 */
package com.dorrelin.ajapp.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.SignDialogTextAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Dialog.MultiUploadDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.data.ReverseSignData;
import com.dorrelin.ajapp.widget.SignTextView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

public class DialogUtil {
    /**
     * Set once by getInstance; volatile so the double-checked locking below publishes a fully
     * built object to other threads.
     */
    private static volatile DialogUtil mDialogInstance;
    /**
     * The outer null check skips locking once the instance exists, and the second check inside the
     * class lock stops two threads that both saw null from creating two objects. Every dialog
     * helper is static, so the instance carries no state of its own.
     */
    public static DialogUtil getInstance() {
        if (mDialogInstance == null) {
            synchronized (DialogUtil.class) {
                if (mDialogInstance == null) {
                    mDialogInstance = new DialogUtil();
                }
            }
        }
        return mDialogInstance;
    }

    /**
     * Same as the four-argument overload with the close icon shown.
     */
    public static void showDialog(Context context, int layoutId, OnDialogListener callback) {
        showDialog(context, layoutId, true, callback);
    }

    /**
     * Inflates layoutId into the shared dialog_container as a centered dialog that back or an
     * outside touch can cancel. The close icon and the no button both call onDismiss and the yes
     * button calls onDone; nothing here dismisses the dialog after onDone, so the callback decides
     * whether it closes.
     */
    public static void showDialog(Context context, int layoutId, boolean isShowClose, OnDialogListener callback) {
        Dialog dialog = new Dialog(context, R.style.anim_fade);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_container, null);
        LinearLayout dcContainer = view.findViewById(R.id.dc_container);
        View child = LayoutInflater.from(context).inflate(layoutId, null);
        // onBind receives the child before it is attached to the container, so view lookups must
        // go through this view rather than through the dialog.
        callback.onBind(child);
        dcContainer.addView(child);
        ImageView iv_close = view.findViewById(R.id.dc_close);
        // With isShowClose false the icon is GONE, leaving the no button, back and outside touches
        // as ways to close.
        iv_close.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        TextView tv_yes = view.findViewById(R.id.dc_yes);
        TextView tv_no = view.findViewById(R.id.dc_no);
        iv_close.setOnClickListener(v1 -> callback.onDismiss(dialog));
        tv_yes.setOnClickListener(v1 -> callback.onDone(dialog));
        tv_no.setOnClickListener(v1 -> callback.onDismiss(dialog));
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 对话框在x轴偏移
        lp.x = 0;
        // 在y轴的偏移
        lp.y = 0;
        view.measure(0, 0);
        // The width is the screen width minus 40 pixels: on a 1080-pixel screen the window is 1040
        // wide, and centered gravity leaves 20 pixels on each side.
        lp.width = ScreenUtils.getScreenWidth()-40; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.alpha = 9.0f; // 透明度

        dialogWindow.setAttributes(lp);
        view.requestLayout();

        // show comes after setAttributes, so the window opens already sized and centered.
        dialog.show();
    }
    /**
     * Same container and window setup as showDialog, but the dc_linear_menu row is set GONE and
     * the dialog itself is passed to onBind. The bound layout can therefore close the dialog or
     * report back from its own views; the close icon, back and outside touches still work.
     */
    public static void showDialogWithoutConfirm(Context context, int layoutId, boolean isShowClose, OnNewDialogListener callback){
        Dialog dialog = new Dialog(context, R.style.anim_fade);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_container, null);
        LinearLayout dcContainer = view.findViewById(R.id.dc_container);
        View child = LayoutInflater.from(context).inflate(layoutId, null);
        // Passing the dialog here lets click handlers inside the child dismiss it directly.
        callback.onBind(child,dialog);
        dcContainer.addView(child);
        LinearLayout llm = view.findViewById(R.id.dc_linear_menu);
        llm.setVisibility(View.GONE);
        ImageView iv_close = view.findViewById(R.id.dc_close);
        iv_close.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        TextView tv_yes = view.findViewById(R.id.dc_yes);
        TextView tv_no = view.findViewById(R.id.dc_no);
        iv_close.setOnClickListener(v1 -> callback.onDismiss(dialog));
        tv_yes.setOnClickListener(v1 -> callback.onDone(dialog));
        tv_no.setOnClickListener(v1 -> callback.onDismiss(dialog));
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 对话框在x轴偏移
        lp.x = 0;
        // 在y轴的偏移
        lp.y = 0;
        view.measure(0, 0);
        lp.width = ScreenUtils.getScreenWidth()-40; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.alpha = 9.0f; // 透明度

        dialogWindow.setAttributes(lp);
        view.requestLayout();

        dialog.show();
    }

    /**
     * Same as the four-argument message overload with the close icon shown.
     */
    public static void showDialog(Context context, String msg, OnDialogListener callback) {
        showDialog(context, msg, true, callback);
    }

    /**
     * Message variant: a centered black TextView spanning the container width replaces the caller
     * layout. Cancelable and outside-touch cancel are both off, so only the close icon and the two
     * buttons end the dialog, each through the callback.
     */
    public static void showDialog(Context context, String msg, boolean isShowClose, OnDialogListener callback) {
        Dialog dialog = new Dialog(context, R.style.anim_fade);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_container, null);
        LinearLayout dcContainer = view.findViewById(R.id.dc_container);
        TextView l = new TextView(context);
        l.setText(msg);
        l.setGravity(Gravity.CENTER);
        l.setTextColor(Color.parseColor("#000000"));
        l.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dcContainer.addView(l);
        ImageView iv_close = view.findViewById(R.id.dc_close);
        iv_close.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        TextView tv_yes = view.findViewById(R.id.dc_yes);
        TextView tv_no = view.findViewById(R.id.dc_no);
        iv_close.setOnClickListener(v1 -> callback.onDismiss(dialog));
        tv_yes.setOnClickListener(v1 -> callback.onDone(dialog));
        tv_no.setOnClickListener(v1 -> callback.onDismiss(dialog));
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 对话框在x轴偏移
        lp.x = 0;
        // 在y轴的偏移
        lp.y = 0;
        view.measure(0, 0);
        lp.width = ScreenUtils.getScreenWidth()-40; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.alpha = 9.0f; // 透明度

        dialogWindow.setAttributes(lp);
        view.requestLayout();

        dialog.show();
    }

    /**
     * Same as the four-argument overload with the close icon shown.
     */
    public static void showOKDialog(Context context, String msg,  OnDialogListener callback) {
        showOKDialog(context, msg, true, callback);
    }
    /**
     * Single-button variant built on dialog_confirm_container with its dcc_ ids. Only the close
     * icon and yes are wired; since the dialog cannot be canceled, with isShowClose false onDone
     * is the only way out, so it must dismiss.
     */
    public static void showOKDialog(Context context, String msg, boolean isShowClose,  OnDialogListener callback) {
        Dialog dialog = new Dialog(context, R.style.anim_fade);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_container, null);
        LinearLayout dcContainer = view.findViewById(R.id.dcc_container);
        TextView l = new TextView(context);
        l.setText(msg);
        // setTextSize with a plain float uses scaled-pixel units, so the message follows the
        // user's font scale.
        l.setTextSize(16);
        l.setGravity(Gravity.CENTER);
        l.setTextColor(Color.parseColor("#000000"));
        l.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dcContainer.addView(l);
        ImageView iv_close = view.findViewById(R.id.dcc_close);
        iv_close.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        TextView tv_yes = view.findViewById(R.id.dcc_yes);
        iv_close.setOnClickListener(v1 -> callback.onDismiss(dialog));
        tv_yes.setOnClickListener(v1 -> callback.onDone(dialog));
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 对话框在x轴偏移
        lp.x = 0;
        // 在y轴的偏移
        lp.y = 0;
        view.measure(0, 0);
        lp.width = ScreenUtils.getScreenWidth()-40; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.alpha = 9.0f; // 透明度

        dialogWindow.setAttributes(lp);
        view.requestLayout();

        dialog.show();
    }

    /**
     * Callback for the confirm dialogs. The defaults dismiss only a non-null dialog that is still
     * showing, so a second call or a null argument does nothing; onBind defaults to a no-op and
     * onDone has no default.
     */
    public interface OnDialogListener {
        default void onDismiss(Dialog dialog){
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        default void onBind(View view){

        }
        void onDone(Dialog dialog);
    }

    /**
     * Full-screen bottom sheet that lists the map's entries through SignDialogTextAdapter above a
     * SignTextView. Submitting snapshots dst_sign_linear to a PNG, uploads it and reports the
     * returned URL. Every click and every dismissal calls SchedulerUtils.reLoadTime first.
     */
    public static void showSignDialog(Context context, LinkedHashMap<String, String> map, OnSignDialogListener callback) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setCancelable(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_sign_text, null);
        ImageView dst_close = root.findViewById(R.id.dst_close);
        SignTextView sign_view = root.findViewById(R.id.dst_sign_view);
        sign_view.setBackColor(Color.TRANSPARENT);
        RecyclerView dst_list_text = root.findViewById(R.id.dst_list_text);
        TextView dst_clear_sign = root.findViewById(R.id.dst_clear_sign);
        TextView dst_submit_sign = root.findViewById(R.id.dst_submit_sign);
        LinearLayout dst_sign_linear = root.findViewById(R.id.dst_sign_linear);
        SignDialogTextAdapter signDialogTextAdapter = new SignDialogTextAdapter(map);
        // The text list never scrolls vertically.
        dst_list_text.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        dst_list_text.setAdapter(signDialogTextAdapter);
        // The default onClose dismisses the dialog, which fires the dismiss listener below, so a
        // custom onClose is called twice: first with the dialog, then with null.
        dst_close.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            callback.onClose(dialog);
        });
        dst_clear_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            sign_view.clear();
        });
        // Runs on every dismissal, including back, an outside touch and the default success or
        // failure hooks; passing null makes the default onClose skip dismissing again.
        dialog.setOnDismissListener(dialog1 -> {
            SchedulerUtils.reLoadTime();
            callback.onClose(null);
        });
        dst_submit_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            // An untouched pad shows a toast and keeps the dialog open.
            if (!sign_view.getTouched()) {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                return;
            }
            // This path is built only for the log line; the saved file's name is assembled
            // separately in the saveBitmapToSdCard call.
            String path = "AjApp/"+ DateUtils.toDateStr(new Date(),"yyyy-MM-dd")+"/AjSign"+ DateUtils.toDateStr(new Date(),"yyyyMMddHHmmss")+(new Random().nextInt(9999)+375)+".png";
            FileUtils.writeLogToFile("[DialogUtil::showSignDialog]准备上传签名图片，路径："+path);
            File file = ScreenSaveUtils.saveBitmapToSdCard(context,ScreenSaveUtils.getBitmapFromView(dst_sign_linear),"AjSign"+ DateUtils.toDateStr(new Date(),"yyyyMMddHHmmss")+(new Random().nextInt(9999)+375)+".png");
            // If saving fails the handler returns silently, leaving the drawing and the dialog as
            // they were.
            if (file == null){
                return;
            }
            // The pad is cleared before the upload starts, so after a cancelled upload the user
            // must sign again.
            sign_view.clear();
            MultiUploadDialog multiUploadDialog = new MultiUploadDialog(context);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(file.getAbsolutePath());
            multiUploadDialog.uploadSignAndShow(paths, new MultiUploadDialog.OnMultiResultListener() {
                @Override
                public void onSuccess(List<String> str) {
                    // Only one path was queued, so the first entry is taken as the uploaded
                    // image's URL.
                    String url = str.get(0);
                    FileUtils.writeLogToFile("[DialogUtil::showSignDialog]上传签名图片成功，链接："+url);
                    ToastUtils.show(R.string.s_sign_ok);
                    callback.onSignSuccess(url, dialog);
                    multiUploadDialog.dismiss();
                    SchedulerUtils.reLoadTime();
                    // The local PNG is deleted after onSignSuccess returns, so the callback must
                    // read or copy the file before returning if it needs the image.
                    file.delete();
                }

                @Override
                public void onFail(int code) {
                    FileUtils.writeLogToFile("[DialogUtil::showSignDialog]上传签名图片失败");
                    ToastUtils.show(R.string.s_upload_pic_fail);
                    multiUploadDialog.dismiss();
                    // The default onSignFail dismisses the signature dialog, which also triggers
                    // onClose(null).
                    callback.onSignFail(dialog);
                    file.delete();
                    SchedulerUtils.reLoadTime();

                }

                @Override
                public void onCancel() {
                    //取消上传
                    file.delete();
                    SchedulerUtils.reLoadTime();
                    multiUploadDialog.dismiss();
                }
            });
        });
        dialog.setContentView(root);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        //获得窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //窗口的宽度充满全屏
        lp.x = 0;
        lp.y = 0;
        // Width and height are the full display metrics and gravity is bottom, so the sheet covers
        // the whole screen.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = context.getResources().getDisplayMetrics().heightPixels;
        // 设置窗口的不透明度
        lp.alpha = 7f;
        // 将属性设置给窗口
        window.setAttributes(lp);
        dialog.show();
    }
    /**
     * Same layout, close, clear and dismiss wiring as showSignDialog. On submit, instead of a
     * single upload, the handler walks the stored ReverseSignData records and builds a map from
     * each record's order number to a saved signature file.
     */
    public static void showReverseSignDialog(Context context, LinkedHashMap<String, String> map, OnSignDialogListener callback) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setCancelable(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_sign_text, null);
        ImageView dst_close = root.findViewById(R.id.dst_close);
        SignTextView sign_view = root.findViewById(R.id.dst_sign_view);
        sign_view.setBackColor(Color.TRANSPARENT);
        RecyclerView dst_list_text = root.findViewById(R.id.dst_list_text);
        TextView dst_clear_sign = root.findViewById(R.id.dst_clear_sign);
        TextView dst_submit_sign = root.findViewById(R.id.dst_submit_sign);
        LinearLayout dst_sign_linear = root.findViewById(R.id.dst_sign_linear);
        SignDialogTextAdapter signDialogTextAdapter = new SignDialogTextAdapter(map);
        dst_list_text.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        dst_list_text.setAdapter(signDialogTextAdapter);
        dst_close.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            callback.onClose(dialog);
        });
        dst_clear_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            sign_view.clear();
        });
        dialog.setOnDismissListener(dialog1 -> {
            SchedulerUtils.reLoadTime();
            callback.onClose(null);
        });
        dst_submit_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            if (!sign_view.getTouched()) {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                return;
            }
            HashMap<String, String> finalMap = new HashMap<>();

            // Records come back from DataUtils in the order that findDataForTypeByDESC returns
            // them; an empty result runs no iterations.
            List<ReverseSignData> reverseSignData = DataUtils.findDataForTypeByDESC(ReverseSignData.class);
            for (ReverseSignData data:reverseSignData){
                // A non-empty scan order number wins; otherwise the waybill number is used, even
                // when that is empty too.
                String orderNum = "";
                if (ObjectUtils.isNotEmpty(data.getScanOrderNumber()))
                    orderNum = data.getScanOrderNumber();
                else
                    orderNum = data.getWaybillNumber();
                // Rewrites the order-number row in the adapter before the snapshot, so the
                // captured area shows this record's number.
                signDialogTextAdapter.updateData(GlobalUtil.getResString(R.string.s_sign_order_num),orderNum);
                dst_list_text.requestLayout();
                dst_sign_linear.requestLayout();
                String path = "AjApp/"+ DateUtils.toDateStr(new Date(),"yyyy-MM-dd")+"/AjSign"+ DateUtils.toDateStr(new Date(),"yyyyMMddHHmmss")+(new Random().nextInt(99999)+375)+"_"+PDAUtils.getDriver().getId()+".png";
                String finalOrderNum = orderNum;
                FileUtils.writeLogToFile("(派件签收扫描签名)准备上传签名图片，路径："+path);
                // The bitmap arrives through a callback; a failed save skips the record. Records
                // sharing an order number overwrite each other in finalMap, the later one winning.
                ScreenSaveUtils.getBitmapFromView(dst_sign_linear, bitmap -> {
                    File file = ScreenSaveUtils.saveBitmapToSdCard(context,bitmap,"AjSign"+ DateUtils.toDateStr(new Date(),"yyyyMMddHHmmss")+(new Random().nextInt(9999)+375)+".png");
                    if (file == null){
                        return;
                    }
                    finalMap.put(finalOrderNum,file.getAbsolutePath());
                });

            }
        });
        dialog.setContentView(root);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        //获得窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //窗口的宽度充满全屏
        lp.x = 0;
        lp.y = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = context.getResources().getDisplayMetrics().heightPixels;
        // 设置窗口的不透明度
        lp.alpha = 7f;
        // 将属性设置给窗口
        window.setAttributes(lp);
        dialog.show();
    }
    /**
     * Same as showSignDialog up to the snapshot, but nothing is uploaded: the PNG stays on storage
     * and its absolute path goes to onSignSuccess where showSignDialog passes a URL.
     */
    public static void showOfflineSignDialog(Context context, LinkedHashMap<String, String> map, OnSignDialogListener callback) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setCancelable(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_sign_text, null);
        ImageView dst_close = root.findViewById(R.id.dst_close);
        SignTextView sign_view = root.findViewById(R.id.dst_sign_view);
        sign_view.setBackColor(Color.TRANSPARENT);
        RecyclerView dst_list_text = root.findViewById(R.id.dst_list_text);
        TextView dst_clear_sign = root.findViewById(R.id.dst_clear_sign);
        TextView dst_submit_sign = root.findViewById(R.id.dst_submit_sign);
        LinearLayout dst_sign_linear = root.findViewById(R.id.dst_sign_linear);
        SignDialogTextAdapter signDialogTextAdapter = new SignDialogTextAdapter(map);
        dst_list_text.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        dst_list_text.setAdapter(signDialogTextAdapter);
        dst_close.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            callback.onClose(dialog);
        });
        dst_clear_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            sign_view.clear();
        });
        dialog.setOnDismissListener(dialog1 -> {
            SchedulerUtils.reLoadTime();
            callback.onClose(null);
        });
        dst_submit_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            if (!sign_view.getTouched()) {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                return;
            }
            String path = "AjApp/"+ DateUtils.toDateStr(new Date(),"yyyy-MM-dd")+"/AjSign"+ DateUtils.toDateStr(new Date(),"yyyyMMddHHmmss")+(new Random().nextInt(9999)+375)+".png";
            FileUtils.writeLogToFile("[DialogUtil::showSignDialog]准备上传签名图片，路径："+path);
            File signFile = ScreenSaveUtils.saveBitmapToSdCard(context,ScreenSaveUtils.getBitmapFromView(dst_sign_linear),"AjSign"+ DateUtils.toDateStr(new Date(),"yyyyMMddHHmmss")+(new Random().nextInt(9999)+375)+".png");
            if (signFile == null){
                return;
            }
            // The pad is cleared only after a successful save; a failed save returns silently with
            // the drawing intact.
            sign_view.clear();
            FileUtils.writeLogToFile("[DialogUtil::showOfflineSignDialog]保存离线签名图片成功，路径："+signFile.getAbsolutePath());
            ToastUtils.show(R.string.s_sign_ok);
            // The file is not deleted here, so the callback owns the saved PNG; the default
            // implementation just dismisses the dialog.
            callback.onSignSuccess(signFile.getAbsolutePath(),dialog);
            SchedulerUtils.reLoadTime();
        });
        dialog.setContentView(root);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        //获得窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //窗口的宽度充满全屏
        lp.x = 0;
        lp.y = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = context.getResources().getDisplayMetrics().heightPixels;
        // 设置窗口的不透明度
        lp.alpha = 7f;
        // 将属性设置给窗口
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Callback for the signature dialogs. Every default dismisses the given dialog only if it is
     * non-null and still showing, so the onClose(null) sent from the dismiss listener does nothing
     * by default.
     */
    public interface OnSignDialogListener{
        default void onClose(Dialog dialog){
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        default void onSignSuccess(String url,Dialog dialog){
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        /**
         * Map-based success hook with the same default dismissal as the URL overload.
         */
        default void onSignSuccess(HashMap<String,String> urls,Dialog dialog){
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        default void onSignFail(Dialog dialog){
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Like OnDialogListener, except that onBind also receives the dialog so the bound layout can
     * close it from its own views.
     */
    public interface OnNewDialogListener {
        default void onDismiss(Dialog dialog){
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        default void onBind(View view,Dialog dialog){

        }
        void onDone(Dialog dialog);
    }
}
