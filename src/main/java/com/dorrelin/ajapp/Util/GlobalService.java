/*
 * Shows or removes one overlay dialog in response to Observer updates. A non-null String argument
 * creates the dialog on first use, then titles it and raises it as an overlay window; a null
 * argument cancels it and drops the reference, so the next update builds a fresh one. Binding is
 * not supported, since onBind returns null. Any message dispatched to the handler re-shows an
 * existing dialog that is hidden.
 */
package com.dorrelin.ajapp.Util;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.dorrelin.ajapp.Base.MyApplication;
import com.dorrelin.ajapp.R;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ScheduledExecutorService;

public class GlobalService extends Service implements Observer {
	private Dialog mDialog;
	private ScheduledExecutorService mScheduledExecutorService;
	/**
	 * dispatchMessage is overridden without calling super, so the message's what, payload and
	 * callback are all ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			if (mDialog != null && !mDialog.isShowing()) {
				mDialog.show();
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void update(Observable o, Object arg) {
		// The cast throws ClassCastException for any non-String argument, so observers must be
		// notified with a String or null.
		String arg1 = (String) arg;
		if (arg1==null) {
			if (mDialog!=null){
				mDialog.cancel();
				mDialog = null;
			}
		} else {
			if (mDialog == null) {
				mDialog = new Dialog(MyApplication.getContext());
				mDialog.setContentView(R.layout.dialog_time_task);
			}
			if (mDialog != null) {
				// Title and window type are only set while hidden, so a new title sent while the
				// dialog is already visible is ignored.
				if(!mDialog.isShowing()){
					mDialog.setTitle(arg1);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
						// Android 8.0 及以上使用悬浮窗类型
						mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
					}else{
						mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
					}
					mDialog.show();
				}
			}
		}
	}
}
