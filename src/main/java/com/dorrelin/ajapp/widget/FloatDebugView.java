/*
 * A floating, draggable log panel shown in an overlay window. Log lines arrive as
 * ACTION_UPDATE_LOG_VIEW broadcasts carrying the text in the ACTION_TAG_LOG extra; the static
 * receiver forwards each one as UI message 9988, and handleMessage appends it to logText, shows
 * the whole buffer and scrolls to the end. The view does not add itself to the window manager: a
 * caller adds it with getWindowParams, and dragging then moves it with updateViewLayout on that
 * same manager. The constructor registers both the receiver and the message listener, so
 * unRegisterBroadcast has to be called when the panel goes away. Buttons scroll to the top or
 * bottom, clear the log and switch between a short and a tall log area.
 */
package com.dorrelin.ajapp.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UiMessageUtils;

public class FloatDebugView extends LinearLayout implements UiMessageUtils.UiMessageCallback {
    private int mLinearHeight = 0;
    private Context mContext;
    private WindowManager wManager;
    private LinearLayout ldv_linear;
    private ScrollView ldv_scroll;
    private ImageView ldv_move, ldv_move_top, ldv_move_bottom;
    private TextView logView, ldv_clear, ldv_expand;
    private WindowManager.LayoutParams wParams;
    private boolean isExpand = true;
    /**
     * This is the broadcast action the receiver listens for; the log text travels in the extra
     * named by ACTION_TAG_LOG.
     */
    public static final String ACTION_UPDATE_LOG_VIEW = "com.dorrelin.ajapp.widget.FloatDebugView:action_update_log_view";
    public static final String ACTION_TAG_LOG = "action_tag_log";

    /**
     * Holds every line received since the last clear; the text view always shows its whole
     * content.
     */
    private StringBuilder logText = new StringBuilder();
    private SpannableStringBuilder spanLogText = new SpannableStringBuilder();
    private FloatDebugReceiver mReceiver;

    public FloatDebugView(Context context, WindowManager manager) {
        super(context);
        mContext = context;
        wManager = manager;
        // Both registrations are undone only by unRegisterBroadcast.
        UiMessageUtils.getInstance().addListener(this);
        registerBroadcast();
        initView();
    }

    private void registerBroadcast() {
        mReceiver = new FloatDebugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_UPDATE_LOG_VIEW);
        // From API 33 the exported flag is passed, and RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, intentFilter);
        }
    }

    public void unRegisterBroadcast() {
        if (mReceiver != null)
            mContext.unregisterReceiver(mReceiver);
        UiMessageUtils.getInstance().removeListener(this);

    }

    /**
     * The class is static, so it holds no reference to the panel; it reaches the panel only
     * through UiMessageUtils with id 9988, the id handleMessage accepts. A missing extra arrives
     * as null and is dropped there.
     */
    static class FloatDebugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra(ACTION_TAG_LOG);
            // 转发给 log view
            UiMessageUtils.getInstance().send(9988, action);
        }
    }

    private void initView() {
        wParams = new WindowManager.LayoutParams();
        // The overlay window type depends on the API level, TYPE_APPLICATION_OVERLAY from Android
        // 8 and the older system alert type before; both need the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // The window is not focusable, so key input stays with the app behind the panel. It is
        // anchored at the top left, with x and y as offsets, and drawn at 80% opacity.
        wParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wParams.gravity = Gravity.START | Gravity.TOP;
        wParams.x = 0;
        wParams.y = 0;
        wParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wParams.alpha = 0.8f;
        wParams.format = PixelFormat.RGBA_8888;
        // The panel is three quarters of the screen width, e.g. 810 px on a 1080 px wide screen.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ScreenUtils.getScreenWidth() / 4 * 3, LayoutParams.WRAP_CONTENT);
        View linearView = LayoutInflater.from(mContext).inflate(R.layout.layout_debug_view, null, false);
        if (layoutParams.height > ScreenUtils.getScreenHeight() / 3)
            layoutParams.height = ScreenUtils.getScreenHeight() / 3;
        linearView.setLayoutParams(layoutParams);
        ldv_linear = linearView.findViewById(R.id.ldv_linear);
        ldv_move = linearView.findViewById(R.id.ldv_move);
        logView = linearView.findViewById(R.id.ldv_log_view);
        ldv_clear = linearView.findViewById(R.id.ldv_clear);
        ldv_expand = linearView.findViewById(R.id.ldv_expand);
        ldv_move_top = linearView.findViewById(R.id.ldv_move_top);
        ldv_move_bottom = linearView.findViewById(R.id.ldv_move_bottom);
        ldv_scroll = linearView.findViewById(R.id.ldv_scroll);
        ViewGroup.LayoutParams params = ldv_scroll.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth() / 4 * 3;
        // The panel starts collapsed: the log area is 60 dp tall and the toggle shows its expand
        // label.
        params.height = ConvertUtils.dp2px(60);
        ldv_scroll.setLayoutParams(params);
        ldv_scroll.requestLayout();

        isExpand = false;
        ldv_expand.setText("展开");

        ldv_move_top.setOnClickListener(v -> {
            ldv_scroll.fullScroll(ScrollView.FOCUS_UP);
        });
        ldv_move_bottom.setOnClickListener(v -> {
            ldv_scroll.fullScroll(ScrollView.FOCUS_DOWN);
        });
        ldv_clear.setOnClickListener(v -> {
            // Only the buffer is emptied; the text view shows a fixed instruction message until
            // the next line arrives and replaces it.
            logText.delete(0, logText.length());
            logView.setText("请进行操作以获得日志，日志过多可展开或者清空，按住上方蓝色图标可拖动此日志调试工具。");
        });


        ldv_expand.setOnClickListener(v -> {
            // Toggles the log area between 60 dp and a third of the screen height, e.g. 800 px on
            // a 2400 px tall screen, keeping the width at three quarters. The scroll to the bottom
            // is posted so it runs after the new size is laid out.
            if (isExpand) {
                ViewGroup.LayoutParams params1 = ldv_scroll.getLayoutParams();
                params1.width = ScreenUtils.getScreenWidth() / 4 * 3;
                params1.height = ConvertUtils.dp2px(60);
                ldv_scroll.setLayoutParams(params1);
                ldv_scroll.requestLayout();
                isExpand = false;
                ldv_expand.setText("展开");

                ldv_scroll.post(() -> ldv_scroll.fullScroll(ScrollView.FOCUS_DOWN));
            } else {
                ViewGroup.LayoutParams params1 = ldv_scroll.getLayoutParams();
                params1.width = ScreenUtils.getScreenWidth() / 4 * 3;
                params1.height = ScreenUtils.getScreenHeight() / 3;
                ldv_scroll.setLayoutParams(params1);
                ldv_scroll.requestLayout();
                isExpand = true;
                ldv_expand.setText("缩起");
                ldv_scroll.post(() -> ldv_scroll.fullScroll(ScrollView.FOCUS_DOWN));
            }
        });
        ldv_move.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A drag starts by saving the window position and the raw screen touch point;
                    // raw coordinates are used because the window itself moves under the finger.
                    signX = wParams.x;
                    signY = wParams.y;
                    downX = event.getRawX();
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveX = event.getRawX();
                    moveY = event.getRawY();
                    // The new position is the start position plus the finger's travel: starting at
                    // x 100 with the finger moving from 300 to 350 gives x 150. On a 1080 px
                    // screen with an 810 px wide panel, x is capped at 270.
                    wParams.x = signX + (int) (moveX - downX);
                    // Keeps the right and bottom edges on screen; there is no lower bound.
                    if (wParams.x >= ScreenUtils.getScreenWidth() - getWidth()) {
                        wParams.x = ScreenUtils.getScreenWidth() - getWidth();
                    }
                    wParams.y = signY + (int) (moveY - downY);
                    mLinearHeight = getHeight();
                    if (wParams.y >= ScreenUtils.getScreenHeight() - mLinearHeight) {
                        wParams.y = ScreenUtils.getScreenHeight() - mLinearHeight;
                    }
                    updateView();
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the image view's own handling.
            return false;
        });
        ldv_scroll.setOnTouchListener((v, event) -> false);
        addView(linearView);
    }


    public WindowManager.LayoutParams getWindowParams() {
        return wParams;
    }

    private void updateView() {
        // This needs the view to have been added to wManager already; the window then moves to the
        // new x and y.
        wManager.updateViewLayout(this, wParams);
    }

    /**
     * Drag state shared between the down and move events of one gesture.
     */
    private float downX, downY, moveX, moveY;
    private int signX, signY;


    @Override
    public void handleMessage(UiMessageUtils.UiMessage uiMessage) {
        switch (uiMessage.getId()) {
            case 9988:
                // The message is ignored when it carries no object or the text view has not been
                // built.
                if (logView != null && uiMessage.getObject() != null) {
                    String logContent = uiMessage.getObject().toString();
                    logText.append(logContent).append("\n");
                    logView.setText(logText);
                    // The scroll waits 200 ms so the text view can take its new height before the
                    // jump to the bottom.
                    postDelayed(() -> ldv_scroll.fullScroll(ScrollView.FOCUS_DOWN), 200);
                }
                break;
        }
    }
}
