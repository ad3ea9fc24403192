/*
 * Update prompt built through Builder. showUpdateDialog shows the version change and the notes.
 * Pressing OK disables that button, reveals a progress bar and starts a FileDownloader task that
 * writes the package into the app's external Downloads folder. Progress fills the bar, completion
 * opens the package with an ACTION_VIEW intent, and a failure is logged and reported to the
 * listener on a new thread. Closing the dialog in any way calls onClose.
 */
package com.dorrelin.ajapp.widget.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.FileUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * APP 更新弹窗：显示当前/新版本与更新内容，确认后用 FileDownloader 下载安装包并打开安装
 */
public class UpdateDialog {
    private static final String TAG = "UpdateDialog";
    private final Builder builder;
    private AlertDialog mDialog;
    private OnUpdateListener mListener;

    /**
     * Private, so instances come only from Builder.build. The builder is kept by reference, and
     * its values are read both when the dialog is shown and when the download starts.
     */
    private UpdateDialog(Builder builder) {
        this.builder = builder;
    }

    public void setUpdateListener(OnUpdateListener listener) {
        mListener = listener;
    }

    public void showUpdateDialog(Activity activity) {
        int padding = (int) (activity.getResources().getDisplayMetrics().density * 20);
        TextView contentView = new TextView(activity);
        contentView.setText(builder.nowVersion + " → " + builder.newVersion + "\n\n" + builder.content);
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(ProgressBar.GONE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, 0);
        layout.addView(contentView);
        layout.addView(progressBar);

        // The OK button gets a null listener here and is wired after show. AlertDialog's own
        // handler would close the dialog on a tap, and the later listener keeps it open to show
        // progress.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.s_version_tip) + builder.newVersion)
                .setView(layout)
                .setCancelable(builder.cancelable)
                .setPositiveButton(android.R.string.ok, null);
        // When the dialog is not cancelable it has no Cancel button and ignores back presses, so
        // the download is the only way forward.
        if (builder.cancelable) {
            dialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        }
        mDialog = dialogBuilder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnDismissListener(dialog -> {
            if (mListener != null) {
                mListener.onClose();
            }
        });
        mDialog.show();
        // getButton returns the button only after show. Disabling the button stops a second tap
        // from starting a second download.
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            v.setEnabled(false);
            progressBar.setVisibility(ProgressBar.VISIBLE);
            download(activity, progressBar);
        });
    }

    public void dismissUpdateDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void download(Context context, ProgressBar progressBar) {
        // The file name is AjApp_ followed by the new version and .apk, inside the app's external
        // Downloads folder.
        File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "AjApp_" + builder.newVersion + ".apk");
        FileDownloader.getImpl().create(builder.downloadUrl)
                .setPath(apk.getAbsolutePath())
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Skips updates while the total is unknown (0 or less), which also avoids
                        // dividing by zero. 100L makes the product a long so large sizes do not
                        // overflow an int: 30,000,000 of 60,000,000 bytes gives 50.
                        if (totalBytes > 0) {
                            progressBar.setProgress((int) (soFarBytes * 100L / totalBytes));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        progressBar.setProgress(100);
                        install(context, apk);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (builder.debug) {
                            Log.e(TAG, "下载安装包失败：" + e);
                        }
                        FileUtils.writeLogToFile("【UpdateDialog】下载安装包失败：" + e);
                        if (mListener != null) {
                            // The listener is called on its own thread, so it must post to the
                            // main thread before touching any views.
                            new Thread(() -> mListener.onUpdateError()).start();
                        }
                    }
                }).start();
    }

    private void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android N a file Uri cannot be handed to another app. Here a content Uri comes from
        // the FileProvider registered under the package name plus ".fileProvider", and read access
        // is granted; older versions use the file Uri directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start even when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public interface OnUpdateListener {
        /**
         * 下载失败，在子线程回调
         */
        void onUpdateError();

        void onClose();
    }

    public static class Builder {
        /**
         * Defaults are empty texts, cancelable and no debug logging. downloadUrl has no default
         * and stays null unless set.
         */
        private String nowVersion = "";
        private String newVersion = "";
        private String content = "";
        private boolean cancelable = true;
        private boolean debug = false;
        private String downloadUrl;

        public Builder setNowVersion(String nowVersion) {
            this.nowVersion = nowVersion;
            return this;
        }

        public Builder setNewVersion(String newVersion) {
            this.newVersion = newVersion;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public UpdateDialog build() {
            return new UpdateDialog(this);
        }
    }
}
