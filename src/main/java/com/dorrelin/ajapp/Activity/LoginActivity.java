/*
 * Runs the sign-in screen. It restores saved input and language, checks for an app update on every
 * resume, and sends the account and a twice-hashed password to one of two login endpoints chosen
 * by a spinner. Preferences kept in MMKV under "tag_*" keys are the state shared between this
 * screen and the rest of the app: language index, login mode, token, server address, debug flag
 * and remembered credentials. initView must run before initData, because initView writes the
 * default language index that the language spinner later parses. A successful login stores the
 * token and permissions, then replaces this screen with MainActivity; a guest entry does the same
 * with use status "0".
 */
package com.dorrelin.ajapp.Activity;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.hutool.crypto.digest.DigestUtil;

import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.CheckRes;
import com.dorrelin.ajapp.Bean.ServerUserBean;
import com.dorrelin.ajapp.Bean.TimeBean;
import com.dorrelin.ajapp.Bean.UserBean;
import com.dorrelin.ajapp.Bean.UserRes;
import com.dorrelin.ajapp.Dialog.ChooseServerDialog;
import com.dorrelin.ajapp.Enums.DEBUG_CHOICE;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Service.FloatDebugService;
import com.dorrelin.ajapp.Service.GPSLocateService;
import com.dorrelin.ajapp.Service.LanguageService;
import com.dorrelin.ajapp.Util.AppManager;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.DialogUtil;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.GPSUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.PermissionUtils;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.update.UpdateDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.taobao.sophix.SophixManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements View.OnClickListener so one onClick method handles clicks for six views (eye icon,
 * guest entry, login, debug toggle, server chooser and register link). It tells them apart by
 * comparing the clicked view with the fields.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    //editText输入文字
    private ClearEditText al_edit_account;
    private ClearEditText al_edit_password;
    //隐藏密码
    private ImageView al_eye;
    //显示密码标志
    private boolean isPswVisible = false;
    //游客登入
    private TextView al_enter_no_login;
    //登入
    private TextView al_login;
    //版本显示
    private TextView al_version;
    //更新弹窗
    private boolean isShowUpdate = false;
    /**
     * Set from the compel flag of the update response in showUpdateDialog. When true, the update
     * dialog is built non-cancelable.
     */
    private boolean isMustUpdate = false;
    /**
     * Kept as a field so the update error listener can dismiss the same dialog instance it was
     * created with.
     */
    private UpdateDialog updateDialog;
    //测试环境状态显示文字
    private TextView al_debug_status;
    //测试环境切换按钮
    private TextView al_change_debug;
    //服务器切换控件
    private LinearLayout al_linear_server;
    private TextView al_choose_server;

    private LinearLayout al_linear_debug;
    private ImageView al_show_debug_view;
    //语言切换，跟随系统和手动切换
    private Spinner al_language_spinner;

    private SegmentTabLayout al_language_choose;
    /**
     * Tab labels in index order 0, 1, 2. This is the same order stored under tag_language_index
     * and used by the spinner, so reordering this array would change which locale each saved index
     * selects.
     */
    private String[] languageChooseList = new String[]{"PU", "中文", "EN"};

    //提示dialog
    private Dialog loadingDialog;
    //时间警告dialog
    private Dialog warnDialog;
    //校验版本的dialog
    private Dialog checkLoadingDialog;

    //写个isChecking变量防止频繁检查更新
    private boolean isChecking = false;
    //监听语言下拉列表选择，判断是否是第一次滚动，不是的话才选择
    private boolean isFirstSelectLanguage = true;
    //登入方式选择
    private Spinner al_spinner_login_mode;
    //是否显示调试浮窗
    private boolean isShowFloatDebug = false;
    //当前登入模式
    private int chooseLoginModePos = 0;
    /**
     * Its checked state decides whether startLogin stores the typed password or an empty string.
     * initData ticks it again when a stored password is found.
     */
    private CheckBox al_remember_pass;
    private TextView tvInvitationRegister;
    private long[] mHits = new long[3];

    /**
     * Binds every view, sets up both language controls and the login-mode spinner, and registers
     * listeners. onConfigurationChanged calls this again on a freshly inflated layout, so every
     * step here runs a second time, including the LanguageService start and the location
     * permission request at the end.
     */
    @Override
    public void initView() {
        //查询并加载热修复补丁
        SophixManager.getInstance().queryAndLoadNewPatch();

        //本地语言服务，用于判断当前使用哪种语言
        startService(new Intent(this, LanguageService.class));

        al_show_debug_view = findViewById(R.id.al_show_debug_view);

        al_edit_account = (ClearEditText) findViewById(R.id.al_edit_account);
        al_edit_password = (ClearEditText) findViewById(R.id.al_edit_password);
        al_enter_no_login = (TextView) findViewById(R.id.al_enter_no_login);
        al_login = (TextView) findViewById(R.id.al_login);
        al_version = (TextView) findViewById(R.id.al_version);
        al_debug_status = findViewById(R.id.al_debug_status);
        al_change_debug = findViewById(R.id.al_change_debug);

        al_choose_server = findViewById(R.id.al_choose_server);
        al_eye = (ImageView) findViewById(R.id.al_eye);
        al_linear_server = (LinearLayout) findViewById(R.id.al_linear_server);
        al_linear_debug = (LinearLayout) findViewById(R.id.al_linear_debug);
        al_language_spinner = (Spinner) findViewById(R.id.al_language_spinner);
        al_spinner_login_mode = (Spinner) findViewById(R.id.al_spinner_login_mode);
        al_remember_pass = (CheckBox) findViewById(R.id.al_remember_pass);
        tvInvitationRegister = (TextView) findViewById(R.id.tv_invitation_register);

        // Both rows start hidden. updateDebugStatus also sets the server row to GONE when the
        // debug flag is "1".
        al_linear_debug.setVisibility(View.GONE);
        al_linear_server.setVisibility(View.GONE);


        al_language_choose = (SegmentTabLayout) findViewById(R.id.al_language_choose);
        al_language_choose.setTabData(languageChooseList);

        //保存语言的标志是当前语言的数组index，也就是0:葡萄牙语, 1:中文, 2:英文
        if (ObjectUtils.isEmpty(MmkvUtlis.getInstance().getValues("tag_language_index"))) {
            // First run: the index is derived from the system language code. Example: a device set
            // to French gives "fr", which matches neither "zh" nor "pt", so "2" is stored and the
            // English tab is selected.
            String sysLanguage = LanguageUtils.getSystemLanguage().getLanguage();
            if (sysLanguage.equals("zh")) {
                MmkvUtlis.getInstance().setValues("tag_language_index", "1");
            } else if (sysLanguage.equals("pt")) {
                MmkvUtlis.getInstance().setValues("tag_language_index", "0");
            } else {
                MmkvUtlis.getInstance().setValues("tag_language_index", "2");
            }
            // Both branches read the index back from storage and select the tab from it.
            // Integer.parseInt relies on the value having been written as a digit string.
            int language_index = Integer.parseInt(MmkvUtlis.getInstance().getValues("tag_language_index"));
            al_language_choose.setCurrentTab(language_index);
        } else {
            int language_index = Integer.parseInt(MmkvUtlis.getInstance().getValues("tag_language_index"));
            al_language_choose.setCurrentTab(language_index);
        }


        // Tab selection persists only tag_language_index and applies the matching locale. Unlike
        // the spinner listener, it does not write tag_language.
        al_language_choose.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                if (pos == 0) {
                    MmkvUtlis.getInstance().setValues("tag_language_index", "0");
                    // Locale tags pt-BR, zh-CN and en-US correspond to indices 0, 1 and 2,
                    // matching languageChooseList.
                    LanguageUtils.applyLanguage(Locale.forLanguageTag("pt-BR"), true);
                } else if (pos == 1) {
                    MmkvUtlis.getInstance().setValues("tag_language_index", "1");
                    LanguageUtils.applyLanguage(Locale.forLanguageTag("zh-CN"), true);
                } else {
                    MmkvUtlis.getInstance().setValues("tag_language_index", "2");
                    LanguageUtils.applyLanguage(Locale.forLanguageTag("en-US"), true);
                }
            }

            @Override
            public void onTabReselect(int pos) {

            }
        });

        // Brings the eye icon back once the password field is emptied. initData hides the icon
        // when it fills in a remembered password, so that password cannot be switched to plain
        // text until the field is cleared.
        al_edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ValidationUtil.isEmpty(s.toString())) {
                    al_eye.setVisibility(View.VISIBLE);
                }
            }
        });

        // Must follow the default-index block above, because initChooseLanguageSpinner parses
        // tag_language_index with Integer.parseInt.
        initChooseLanguageSpinner();
        initLoginModeSpinner();

        // The version label is the localized prefix string followed by the app's versionName.
        al_version.setText(StringUtils.getString(R.string.s_version_tip) + AppUtils.getAppVersionName());

        // Long-pressing the version label opens a small password dialog. Only an exact match
        // between the typed text and the fixed literal opens AdminManagerActivity; any other input
        // closes the dialog with an error tip. Returning false leaves the long click unconsumed.
        al_version.setOnLongClickListener(v -> {
            DialogUtil.showDialogWithoutConfirm(LoginActivity.this, R.layout.layout_check_admin, true, new DialogUtil.OnNewDialogListener() {
                @Override
                public void onDone(Dialog newDialog) {
                    newDialog.dismiss();
                }

                @Override
                public void onBind(View view, Dialog newDialog) {
                    EditText lca_pass = (EditText) view.findViewById(R.id.lca_pass);
                    TextView lca_check = (TextView) view.findViewById(R.id.lca_check);
                    lca_check.setOnClickListener(cv -> {
                        if (!lca_pass.getText().toString().equals("ADMIN_PASSWORD")) {
                            newDialog.dismiss();
                            TipUtils.showTip("Password Error!");
                            return;
                        }
                        newDialog.dismiss();
                        startActivity(new Intent(LoginActivity.this, AdminManagerActivity.class));
                    });
                }
            });
            return false;
        });


        // These six views all route to onClick, which identifies them by reference, so any view
        // added here needs a matching branch there.
        al_eye.setOnClickListener(this);
        al_enter_no_login.setOnClickListener(this);
        al_login.setOnClickListener(this);
        al_change_debug.setOnClickListener(this);
        al_choose_server.setOnClickListener(this);

        tvInvitationRegister.setOnClickListener(this);

        //申请定位权限
        initAndroidLocate();
    }

    /**
     * 长按开启调试浮窗，没有悬浮窗权限时先去申请
     */
    private boolean onDebugLongPress(View v) {
        // Below Android M, overlay permission is granted at install, so only API 23 and above
        // needs Settings.canDrawOverlays. When the check passes, startDebugService toggles the
        // float window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            startDebugService();
        } else {
            // The generic overlay settings page below is opened without a request code, so nothing
            // resumes the flow when it returns; the toast asks for a second long press instead.
            // The vendor branch goes through requestPermission, whose settings screen reports back
            // under request code 11.
            PDAUtils.showErrorToast("请再次授权显示在其他应用上方，然后返回再次长按！");
            // Taken only when Build.MANUFACTURER equals this literal exactly; String.equals is
            // case-sensitive.
            if ("Xiaomi".equals(Build.MANUFACTURER)) {   //以小米为例
                Log.e("TAG_ME", "申请小米手机悬浮窗权限~");
                requestPermission();
            } else { //其他手机
                Log.e("TAG_ME", "申请普通手机悬浮窗权限~");
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Checks the overlay app-op through checkOp. Any reflection failure there yields false, which
     * callers treat as not allowed.
     */
    public static boolean isFloatWindowOpAllowed(Context context) {
        return checkOp(context, 24); // AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24
    }


    /**
     * Calls AppOpsManager's checkOp(int, int, String) through reflection, passing the calling UID
     * from Binder and this package name. Returns true only when the mode equals MODE_ALLOWED. Any
     * other mode, or any exception such as the method not being found, returns false after
     * printing the stack trace.
     */
    public static boolean checkOp(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // Class.forName on the manager's own runtime class name resolves that same class, on
            // which the declared method is then looked up.
            Class c = Class.forName(manager.getClass().getName());
            Method m = c.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            int property = (Integer) m.invoke(manager,
                    op,
                    Binder.getCallingUid(), context.getPackageName());
            if (AppOpsManager.MODE_ALLOWED == property) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Used on the vendor path. It starts the debug float window at once when the app-op already
     * allows it; otherwise it opens a settings screen whose return is handled as request code 11
     * in onActivityResult.
     */
    public void requestPermission() {
        if (isFloatWindowOpAllowed(this)) {
            startDebugService();
        } else {
            openSetting();
        }
    }


    //正常逻辑是这样的。先用miui的打开权限方式，如果失败了就用android的打开本应用权限设置页，再失败就没办法了。
    public void openSetting() {
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", getPackageName());
            startActivityForResult(localIntent, 11);
            Log.e("TAG_ME", "启动小米悬浮窗设置界面");
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            //这个代码是通用的，不止是miui。就当是保险吧
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, 11);
            Log.e("TAG_ME", "启动悬浮窗界面");
        }
    }


    /**
     * 初始化主动获取定位权限
     */
    public void initAndroidLocate() {
        // Requests fine and coarse location from whichever activity AppManager reports as top, not
        // necessarily this one. The outcome is only logged, written to the log file and, on
        // refusal, shown as a toast.
        XXPermissions.with(AppManager.getInstance().getTopActivity())
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .request((permissions, allGranted) -> {
                    if (!allGranted) {
                        DebugUtils.getInstance().debug("定位权限未授予");
                        FileUtils.writeLogToFile("定位权限未授予");
                        ToastUtils.showShort(R.string.s_get_permission_error);
                    } else {
                        DebugUtils.getInstance().debug("获取到定位权限！");
                        FileUtils.writeLogToFile("获取到定位权限");
                    }
                });
    }


    /**
     * 定位前判断Gps开启及APP间接获取权限
     */
    //    定位前，先进行GPS判断，是否开启，未打开则提示
    private void checkAndOpenLocateService() {
        // 检测定位
        if (!(GPSUtils.isLocServiceEnable() && GPSUtils.isLocServiceEnable(1))) {
            // 转到手机设置界面，用户设置GPS
            Intent intent = new Intent();
            // Reached when either GPSUtils check fails. On return, onActivityResult starts
            // GPSLocateService for request code 5001, and only when the result is RESULT_OK.
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS); // 设置界面
            startActivityForResult(intent, 5001); // 设置完成后返回到原来的界面
        } else {
            // Both location checks passed, so the locate service starts immediately.
            startService(new Intent(this, GPSLocateService.class));
        }
    }


    /**
     * Routes results by request code: 5001 from location settings, 11 from the settings opened by
     * openSetting, and 12 checked with canDrawOverlays. Codes 11 and 12 both call
     * startDebugService on success, which toggles the window rather than forcing it on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5001) {
            if (resultCode == RESULT_OK) {
                // 从定位设置返回后启动定位服务
                startService(new Intent(this, GPSLocateService.class));
            }
        } else if (requestCode == 11) {
            if (isFloatWindowOpAllowed(this)) {
                startDebugService();
            } else {
                PDAUtils.showErrorToast("开启悬浮窗失败");
            }
        } else if (requestCode == 12) {
            // Below API 23 this branch does nothing, since canDrawOverlays does not exist there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    PDAUtils.showErrorToast("开启悬浮窗失败");
                } else {
                    startDebugService();
                }
            }
        }
    }

    /**
     * Toggles FloatDebugService. The first call starts it and sets isShowFloatDebug; the next
     * stops it and clears the flag. The flag belongs to this activity instance, so a new instance
     * starts from false even if a started service is still running.
     */
    public void startDebugService() {
        //启动调试浮窗
        Intent floatDebug = new Intent(this, FloatDebugService.class);
        if (!isShowFloatDebug) {
            Log.e("TAG_ME", "Debug enabled");
            isShowFloatDebug = true;
            startService(floatDebug);
        } else {
            Log.e("TAG_ME", "Debug disabled");
            isShowFloatDebug = false;
            stopService(floatDebug);
        }
    }

    /**
     * Entries follow the same index order as tag_language_index and the tab labels. A Spinner
     * reports its initial selection through onItemSelected, and isFirstSelectLanguage swallows
     * that first call so that opening the screen does not reapply the language.
     */
    private void initChooseLanguageSpinner() {
        List<String> dataList = new ArrayList<String>();
        dataList.add("PT");
        dataList.add("ZH");
        dataList.add("EN");

        ArrayAdapter<String> lanAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dataList);
        lanAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        al_language_spinner.setAdapter(lanAdapter);
        al_language_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The flag is reset only in onDestroy. When onConfigurationChanged reruns this
                // method on the same instance, the initial callback is therefore not skipped and
                // the stored language is applied again.
                if (isFirstSelectLanguage) {
                    isFirstSelectLanguage = false;
                    return;
                }
                // Unlike the tab listener, each branch here also stores tag_language as a short
                // code.
                if (pos == 0) {
                    MmkvUtlis.getInstance().setValues("tag_language_index", "0");
                    MmkvUtlis.getInstance().setValues("tag_language", "pu");
                    LanguageUtils.applyLanguage(Locale.forLanguageTag("pt-BR"), true);
                } else if (pos == 1) {
                    MmkvUtlis.getInstance().setValues("tag_language_index", "1");
                    MmkvUtlis.getInstance().setValues("tag_language", "zh");
                    LanguageUtils.applyLanguage(Locale.forLanguageTag("zh-CN"), true);
                } else {
                    MmkvUtlis.getInstance().setValues("tag_language_index", "2");
                    MmkvUtlis.getInstance().setValues("tag_language", "en");
                    LanguageUtils.applyLanguage(Locale.forLanguageTag("en-US"), true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Integer.parseInt expects tag_language_index to hold a digit string; initView writes one
        // before calling this method.
        int language_index = Integer.parseInt(MmkvUtlis.getInstance().getValues("tag_language_index"));
        al_language_spinner.setSelection(language_index);
    }

    /**
     * Position 0 is the express system and position 1 is the server system. startLogin branches on
     * chooseLoginModePos using the same numbering.
     */
    private void initLoginModeSpinner() {
        List<String> dataList = new ArrayList<String>();
        dataList.add(StringUtils.getString(R.string.s_express_system));
        dataList.add(StringUtils.getString(R.string.s_server_system));

        ArrayAdapter<String> lanAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dataList);
        lanAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        al_spinner_login_mode.setAdapter(lanAdapter);
        // Restores the saved mode. tag_choose_login_system must already hold a digit string,
        // because Integer.parseInt throws on null or non-numeric text.
        al_spinner_login_mode.setSelection(Integer.parseInt(MmkvUtlis.getInstance().getValues("tag_choose_login_system")));
        //监听滑动修改
        al_spinner_login_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // The field and the stored value are kept in step, so startLogin reads the current
                // mode without touching storage.
                chooseLoginModePos = pos;
                //更新模式
                MmkvUtlis.getInstance().setValues("tag_choose_login_system", String.valueOf(chooseLoginModePos));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * dialog样式下：获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Looks up the status-bar height by its platform resource name. getIdentifier gives 0 when
        // the name is not found, and the method then returns 0.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Re-inflates activity_login and reruns initView and initData, so every view field is rebound
     * to the new layout and its listeners are registered again. Side effects in those methods
     * repeat as well: the patch query, the LanguageService start, the permission requests and the
     * autofill of stored credentials.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //配置变化后重新加载布局和数据
        setContentView(R.layout.activity_login);
        initView();
        initData();
    }

    /**
     * Requests storage access according to API level, restores saved credentials, then refreshes
     * the debug display.
     */
    @Override
    public void initData() {
        //获取存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 (VERSION_CODES.R), broad file access uses MANAGE_EXTERNAL_STORAGE; older
            // versions request the read and write permissions instead. Success is written to the
            // log file; refusal shows a toast, and neither outcome blocks login.
            XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE).request((permissions, allGranted) -> {
                if (allGranted) {
                    FileUtils.writeLogToFile("***权限获取记录： SDK >= 30, 已获取Permission.MANAGE_EXTERNAL_STORAGE, 存储权限");
                } else {
                    ToastUtils.showShort(R.string.s_get_permission_error);
                }
            });
        } else {
            XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE).permission(Permission.READ_EXTERNAL_STORAGE).request((permissions, allGranted) -> {
                if (allGranted) {
                    FileUtils.writeLogToFile("***权限获取记录：SDK < 30, 已获取Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE, 存储权限");
                } else {
                    ToastUtils.showShort(R.string.s_get_permission_error);
                }
            });
        }

        //自动填写登入
        if (ObjectUtils.isNotEmpty(MmkvUtlis.getInstance().getValues("tag_account_input"))) {
            // With a saved account, the password field takes focus and the soft keyboard is
            // requested so the user can type the password straight away.
            al_edit_account.setText(MmkvUtlis.getInstance().getValues("tag_account_input"));
            al_edit_password.setFocusable(true);
            al_edit_password.setFocusableInTouchMode(true);
            al_edit_password.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(al_edit_password, 0);
            // startLogin stores an empty string when remember is unticked, so a non-empty value
            // means it was ticked at the last login. The box is ticked again and the eye icon
            // hidden.
            String password = MmkvUtlis.getInstance().getValues("tag_password_input");
            if (ObjectUtils.isNotEmpty(password)) {
                al_edit_password.setText(password);
                al_eye.setVisibility(View.INVISIBLE);
                al_remember_pass.setChecked(true);
            }
        }


        updateDebugStatus();
    }

    @Override
    protected void onResume() {
        // The update check runs on every resume; CheckUpdate's isChecking flag stops a second
        // request while one is pending. The server label is refreshed from tag_ip so a change made
        // elsewhere shows on return.
        super.onResume();
        CheckUpdate();
        al_choose_server.setText(MmkvUtlis.getInstance().getValues("tag_ip"));
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // Clears the skip flag that the language spinner listener consumes on its first callback.
        super.onDestroy();
        isFirstSelectLanguage = true;
    }


    /**
     * Fetches update info and decides whether to offer the update dialog. isChecking is set here
     * and cleared only by closeDialog, which every callback path calls, so a pending request
     * blocks new checks. The 10-second timer only hides the wait dialog and leaves isChecking
     * unchanged.
     */
    private void CheckUpdate() {
        if (isChecking) {
            return;
        }
        isChecking = true;
        WaitDialog.show(StringUtils.getString(R.string.s_checking_update));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                WaitDialog.dismiss();
            }
        }, 10000);

        // The update client is given the base address, a port string and the stored login token.
        Retrofit rf = RetrofitUtils.getInstance().getUpdateRetrofit("https://newmanage.parcel-app.example/", true, "6636", MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        ApiService apiService = rf.create(ApiService.class);
        Call<ApiResponse<Object>> call = apiService.checkUpdate("新快递揽收app-Android");
        call.enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                if (response.body() == null) {
                    closeDialog();
                    return;
                }
                if (ResponseUtil.isSuccess(response)){
                    if (ObjectUtils.isNotEmpty(response.body().getData())) {
                        // The data arrives as a generic Object, so it is converted to JSON text
                        // and parsed again into CheckRes.
                        CheckRes ok = JSONArray.parseObject(JSON.toJSON(response.body().getData()).toString(), CheckRes.class);
                        if (ObjectUtils.isNotEmpty(ok)) {
                            // With no stored tag_no_update_time, or an empty one, the dialog is
                            // offered. A forced update (compel 1) is offered regardless. Otherwise
                            // it is offered only when the stored day differs from today. Example:
                            // a value saved earlier today matches on the yyyy-MM-dd part, so an
                            // optional update stays hidden until the next day.
                            if (MmkvUtlis.getInstance().getValues("tag_no_update_time") != null) {
                                if (!MmkvUtlis.getInstance().getValues("tag_no_update_time").equals("")) {
                                    if (ok.getCompel() == 1) {
                                        closeDialog();
                                        showUpdateDialog(ok);
                                    } else {
                                        boolean isEqual = DateUtils.equals(DateUtils.toDate(MmkvUtlis.getInstance().getValues("tag_no_update_time"), "yyyy-MM-dd"), DateUtils.toDate(TimeUtils.getNowString(), "yyyy-MM-dd"));
                                        closeDialog();
                                        if (!isEqual) {
                                            showUpdateDialog(ok);
                                        }
                                    }
                                } else {
                                    closeDialog();
                                    showUpdateDialog(ok);
                                }
                            } else {
                                closeDialog();
                                showUpdateDialog(ok);
                            }
                        } else {
                            closeDialog();
                        }
                    } else {
                        closeDialog();
                    }
                } else if (response.body().getStatus().equals("ERROR")) {
                    closeDialog();
                    MmkvUtlis.getInstance().setValues("tag_need_login_to_update", "1");
                } else {
                    closeDialog();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                // A network failure is written with the login-failure log prefix and releases the
                // check lock.
                FileUtils.writeLogToFile("[登录]登录失败，原因：接口请求超时-->" + t.getMessage());
                closeDialog();
            }
        });
    }

    /**
     * Pairs with CheckUpdate: it hides the wait dialog and releases isChecking so the next resume
     * can check again.
     */
    public void closeDialog() {
        WaitDialog.dismiss();
        isChecking = false;
    }

    /**
     * 更新弹窗
     */
    private void showUpdateDialog(CheckRes ok) {
        // Shows nothing unless the server's versionCode is strictly greater than the installed one
        // and a download URL is present. isShowUpdate blocks a second dialog while one is open.
        // Example: server 12 against installed 12 shows nothing; server 13 shows the dialog.
        if (ok.getVersionCode() > AppUtils.getAppVersionCode()) {
            if (ObjectUtils.isNotEmpty(ok.getUrl())) {
                if (isShowUpdate) {
                    return;
                }

                isShowUpdate = true;
                // A forced update builds a dialog that cannot be cancelled.
                isMustUpdate = ok.getCompel() == 1;


                updateDialog = new UpdateDialog.Builder()
                        .setNowVersion(AppUtils.getAppVersionName())
                        .setNewVersion(ok.getVersionInfo())
                        .setContent(ok.getRemark())
                        .setCancelable(!isMustUpdate)
                        .setDebug(true)
                        .setDownloadUrl(ok.getUrl())
                        .build();

                // The listener is attached right after the dialog is shown. onClose clears
                // isShowUpdate so a later check can show the dialog again.
                updateDialog.showUpdateDialog(LoginActivity.this);
                updateDialog.setUpdateListener(new UpdateDialog.OnUpdateListener() {
                    @Override
                    public void onUpdateError() {
                        // The toast and the dismiss are posted to the UI thread through
                        // runOnUiThread.
                        runOnUiThread(() -> {
                            com.hjq.toast.ToastUtils.show(R.string.s_update_error);
                            updateDialog.dismissUpdateDialog();
                        });
                    }

                    @Override
                    public void onClose() {
                        isShowUpdate = false;
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == al_eye) {
            setPswVisible();
        } else if (view == al_enter_no_login) {
            //游客登入
            FileUtils.writeLogToFile("离线登录进入APP，使用账号为：" + MmkvUtlis.getInstance().getValues("tag_user_account"));
            // Guest entry stores use status "0" and passes the same value to MainActivity, while
            // goToMainActivity uses "1". The log records whatever account tag_user_account holds
            // from an earlier online login.
            MmkvUtlis.getInstance().setValues("tag_use_status", "0");

            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.putExtra("TAG_USE_STATUS", "0");
            startActivity(intent);

            // finish removes the login screen, so Back from MainActivity does not return here.
            finish();
        } else if (view == al_login) {
            startLogin();
        } else if (view == al_change_debug) {
            //调试状态修改
            if (MmkvUtlis.getInstance().getValues("tag_debug_status").equals("1")) {
                MmkvUtlis.getInstance().setValues("tag_debug_status", "0");
            } else {
                MmkvUtlis.getInstance().setValues("tag_debug_status", "1");
            }
            Log.e("TAG_ME", "NOW Status : " + MmkvUtlis.getInstance().getValues("tag_debug_status"));
            updateDebugStatus();
        } else if (view == al_choose_server) {
            // When a server is picked, RetrofitUtils' cache is cleared before the new address is
            // saved to tag_ip and shown in the label.
            ChooseServerDialog chooseServerDialog = new ChooseServerDialog(this);
            chooseServerDialog.setOnChooseServerListener(ip -> {
                RetrofitUtils.getInstance().cleanCache();
                MmkvUtlis.getInstance().setValues("tag_ip", ip);
                al_choose_server.setText(ip);
                ToastUtils.showShort("切换成功");
                chooseServerDialog.dismiss();
            });
        } else if (view == tvInvitationRegister) {
            //进入注册界面
            startActivity(new Intent(this, InvitationRegisterActivity.class));
        }
    }

    /**
     * When tag_debug_status is "1", the online label is shown and the server row hidden. Any other
     * value is overwritten with "1" without changing the views.
     */
    public void updateDebugStatus() {
        if (MmkvUtlis.getInstance().getValues("tag_debug_status").equals("1")) {
            al_debug_status.setText(StringUtils.getString(R.string.s_test_status_online));
            al_linear_server.setVisibility(View.GONE);
        } else {
            MmkvUtlis.getInstance().setValues("tag_debug_status", "1");
        }
    }

    /**
     * 开始登入
     */
    private void startLogin() {
        // Both fields are trimmed, and an empty one stops the login with a hint toast. After that
        // the account is saved for autofill. The password is saved only when remember is ticked
        // and is otherwise overwritten with an empty string, which initData treats as nothing to
        // restore.
        String account = Objects.requireNonNull(al_edit_account.getText()).toString().trim();
        String password = Objects.requireNonNull(al_edit_password.getText()).toString().trim();
        if (ObjectUtils.isEmpty(account)) {
            ToastUtils.showShort(R.string.s_account_hint);
            return;
        }
        if (ObjectUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.s_password_hint);
            return;
        }
        showLoading(this, StringUtils.getString(R.string.s_logging));
        MmkvUtlis.getInstance().setValues("tag_account_input", account);
        if (al_remember_pass.isChecked()) {
            MmkvUtlis.getInstance().setValues("tag_password_input", password);
        } else {
            MmkvUtlis.getInstance().setValues("tag_password_input", "");
        }
        FileUtils.writeLogToFile("在线登录进入APP，使用账号为：" + MmkvUtlis.getInstance().getValues("tag_account_input"));


        //这里处理接口请求
        if (chooseLoginModePos == 0) {
            // Mode 0 logs in to the express system with a UserBean carrying the account, the
            // hashed password, the current time in milliseconds and the mode. The hashing and call
            // setup run on a new thread; enqueue itself is asynchronous.
            new Thread(() -> {
                // The password is hashed twice. md5Hex of the plain text gives 32 lowercase hex
                // characters, and that hex string is hashed again, so this request carries a
                // digest of a digest instead of the typed text.
                String MD5_PASS = DigestUtil.md5Hex(DigestUtil.md5Hex(password));
                Retrofit rf = RetrofitUtils.getInstance().getLoginRetrofit("https://system.parcel-app.example/", "7070");
                ApiService apiService = rf.create(ApiService.class);
                Call<ApiResponse<Object>> call = apiService.login(new UserBean(account, MD5_PASS, System.currentTimeMillis(), chooseLoginModePos));
                call.enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        // A missing body is reported as a network failure and closes the loading
                        // dialog.
                        if (response.body() == null) {
                            PDAUtils.showErrorToast(R.string.s_login_fail_net);
                            showComplete();
                            return;
                        }
                        if (ResponseUtil.isSuccess(response)) {
                            MmkvUtlis.getInstance().setValues("tag_user_account", account);
                            // The data is round-tripped through JSON into UserRes. showComplete
                            // runs before branching, so the loading dialog is closed on every
                            // success path, including a null result.
                            UserRes ok = JSONArray.parseObject(JSON.toJSON(response.body().getData()).toString(), UserRes.class);
                            showComplete();

                            if (ok != null) {
                                // The token is stored before the timeout check, so it is saved
                                // even when the user is sent to change the password.
                                MmkvUtlis.getInstance().setValues("tag_user_login_token", ok.getToken());
                                // isTimeOut decides the route. A value of 0 shows the
                                // long-inactivity prompt, whose confirm opens
                                // ChangePasswordActivity without leaving this screen. Any other
                                // value, or no value, saves permissions, marks six screens with
                                // DEBUG_发版模式 and enters the main screen.
                                if (ObjectUtils.isNotEmpty(ok.getIsTimeOut())) {
                                    if (ok.getIsTimeOut() == 0) {
                                        PDAUtils.showYesOrNoTipDialog(StringUtils.getString(R.string.s_more_than_30_day_no_login_tip), () -> {
                                            goToChangePasswordActivity();
                                        });
                                    } else {
                                        PDAUtils.showSuccessToast(R.string.s_login_success);
                                        PermissionUtils.savePermission(ok.getPermissions());
                                        FileUtils.writeLogToFile("在线登录快递系统成功，进入APP");

                                        DebugUtils.getInstance().setDebugTag("DispatchScanActivity", DEBUG_CHOICE.DEBUG_发版模式);
                                        DebugUtils.getInstance().setDebugTag("QueryPkgActivity", DEBUG_CHOICE.DEBUG_发版模式);
                                        DebugUtils.getInstance().setDebugTag("QueryBagPackageActivity", DEBUG_CHOICE.DEBUG_发版模式);
                                        DebugUtils.getInstance().setDebugTag("UnNormalActivity", DEBUG_CHOICE.DEBUG_发版模式);
                                        DebugUtils.getInstance().setDebugTag("SiteDispatchNewActivity", DEBUG_CHOICE.DEBUG_发版模式);
                                        DebugUtils.getInstance().setDebugTag("ExpressReturnActivity", DEBUG_CHOICE.DEBUG_发版模式);
                                        goToMainActivity();
                                    }
                                } else {
                                    PDAUtils.showSuccessToast(R.string.s_login_success);
                                    PermissionUtils.savePermission(ok.getPermissions());
                                    FileUtils.writeLogToFile("在线登录快递系统成功，进入APP");

                                    DebugUtils.getInstance().setDebugTag("DispatchScanActivity", DEBUG_CHOICE.DEBUG_发版模式);
                                    DebugUtils.getInstance().setDebugTag("QueryPkgActivity", DEBUG_CHOICE.DEBUG_发版模式);
                                    DebugUtils.getInstance().setDebugTag("QueryBagPackageActivity", DEBUG_CHOICE.DEBUG_发版模式);
                                    DebugUtils.getInstance().setDebugTag("UnNormalActivity", DEBUG_CHOICE.DEBUG_发版模式);
                                    DebugUtils.getInstance().setDebugTag("SiteDispatchNewActivity", DEBUG_CHOICE.DEBUG_发版模式);
                                    DebugUtils.getInstance().setDebugTag("ExpressReturnActivity", DEBUG_CHOICE.DEBUG_发版模式);
                                    goToMainActivity();
                                }
                            } else {
                                PDAUtils.showErrorToast(R.string.s_login_fail_net);
                            }
                        } else if (response.body().getStatus().equals("ERROR")) {

                            // An ERROR status whose data equals "TIME_ERROR" is treated as a clock
                            // problem and opens showTimeErrorDialog with the server message. Any
                            // other error shows the server message in a pop tip.
                            if (response.body().getData() != null && response.body().getData().equals("TIME_ERROR")) {
                                showTimeErrorDialog(response.body().getMsg());
                                showComplete();
                            } else {
                                PopTip.build().setCustomView(new OnBindView<PopTip>(R.layout.item_tip_dialog) {
                                    @Override
                                    public void onBind(PopTip dialog, View v) {
                                        TextView txt = v.findViewById(R.id.itd_tip);
                                        txt.setText(response.body().getMsg());
                                    }
                                }).show();
                                showComplete();
                            }
                        } else {
                            PDAUtils.showErrorToast(R.string.s_login_fail_net);
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        t.printStackTrace();
                        PDAUtils.showErrorToast(R.string.s_login_fail_net);
                        FileUtils.writeLogToFile("[登录]登录失败，原因：接口请求超时-->" + t.getMessage());
                        showComplete();
                    }
                });
            }).start();
        } else {
            // Mode 1 logs in to the server system with only the account and the hashed password,
            // through a token client built with an empty token string. Success handling follows
            // mode 0, except that the six screens are marked with DEBUG_测试模式.
            new Thread(() -> {
                String MD5_PASS = DigestUtil.md5Hex(DigestUtil.md5Hex(password));
                Retrofit rf = RetrofitUtils.getInstance().getTokenPortRetrofit("https://supplierapi.parcel-app.example/", "7091", "");
                ApiService apiService = rf.create(ApiService.class);
                Call<ApiResponse<Object>> call = apiService.serverLogin(new ServerUserBean(account, MD5_PASS));
                call.enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        if (response.body() == null) {
                            PDAUtils.showErrorToast(R.string.s_login_fail_net);
                            showComplete();
                            return;
                        }
                        if (ResponseUtil.isSuccess(response)) {
                            MmkvUtlis.getInstance().setValues("tag_user_account", account);
                            UserRes ok = JSONArray.parseObject(JSON.toJSON(response.body().getData()).toString(), UserRes.class);
                            showComplete();

                            if (ok != null) {
                                MmkvUtlis.getInstance().setValues("tag_user_login_token", ok.getToken());
                                if (ObjectUtils.isNotEmpty(ok.getIsTimeOut())) {
                                    if (ok.getIsTimeOut() == 0) {
                                        PDAUtils.showYesOrNoTipDialog(StringUtils.getString(R.string.s_more_than_30_day_no_login_tip), () -> {
                                            goToChangePasswordActivity();
                                        });
                                    } else {
                                        PDAUtils.showSuccessToast(R.string.s_login_success);
                                        PermissionUtils.savePermission(ok.getPermissions());
                                        FileUtils.writeLogToFile("在线登录服务商系统成功，进入APP");

                                        DebugUtils.getInstance().setDebugTag("DispatchScanActivity", DEBUG_CHOICE.DEBUG_测试模式);
                                        DebugUtils.getInstance().setDebugTag("QueryPkgActivity", DEBUG_CHOICE.DEBUG_测试模式);
                                        DebugUtils.getInstance().setDebugTag("QueryBagPackageActivity", DEBUG_CHOICE.DEBUG_测试模式);
                                        DebugUtils.getInstance().setDebugTag("UnNormalActivity", DEBUG_CHOICE.DEBUG_测试模式);
                                        DebugUtils.getInstance().setDebugTag("SiteDispatchNewActivity", DEBUG_CHOICE.DEBUG_测试模式);
                                        DebugUtils.getInstance().setDebugTag("ExpressReturnActivity", DEBUG_CHOICE.DEBUG_测试模式);
                                        goToMainActivity();
                                    }
                                } else {
                                    PDAUtils.showSuccessToast(R.string.s_login_success);
                                    PermissionUtils.savePermission(ok.getPermissions());
                                    FileUtils.writeLogToFile("在线登录服务商系统成功，进入APP");

                                    DebugUtils.getInstance().setDebugTag("DispatchScanActivity", DEBUG_CHOICE.DEBUG_测试模式);
                                    DebugUtils.getInstance().setDebugTag("QueryPkgActivity", DEBUG_CHOICE.DEBUG_测试模式);
                                    DebugUtils.getInstance().setDebugTag("QueryBagPackageActivity", DEBUG_CHOICE.DEBUG_测试模式);
                                    DebugUtils.getInstance().setDebugTag("UnNormalActivity", DEBUG_CHOICE.DEBUG_测试模式);
                                    DebugUtils.getInstance().setDebugTag("SiteDispatchNewActivity", DEBUG_CHOICE.DEBUG_测试模式);
                                    DebugUtils.getInstance().setDebugTag("ExpressReturnActivity", DEBUG_CHOICE.DEBUG_测试模式);
                                    goToMainActivity();
                                }
                            } else {
                                PDAUtils.showErrorToast(R.string.s_login_fail_net);
                            }
                        } else if (response.body().getStatus().equals("ERROR")) {

                            if (response.body().getData() != null && response.body().getData().equals("TIME_ERROR")) {
                                showTimeErrorDialog(response.body().getMsg());
                                showComplete();
                            } else {
                                PopTip.build().setCustomView(new OnBindView<PopTip>(R.layout.item_tip_dialog) {
                                    @Override
                                    public void onBind(PopTip dialog, View v) {
                                        TextView txt = v.findViewById(R.id.itd_tip);
                                        txt.setText(response.body().getMsg());
                                    }
                                }).show();
                                showComplete();
                            }
                        } else {
                            PDAUtils.showErrorToast(R.string.s_login_fail_net);
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        // Unlike mode 0's failure callback, this one prints no stack trace before
                        // showing the toast and logging.
                        PDAUtils.showErrorToast(R.string.s_login_fail_net);
                        FileUtils.writeLogToFile("[登录]登录失败，原因：接口请求超时-->" + t.getMessage());
                        showComplete();
                    }
                });
            }).start();
        }
    }

    /**
     * Single-endpoint login with the same input checks and hashing as startLogin. It does not
     * touch tag_password_input, ignores isTimeOut and sets no debug tags. The success toast is
     * shown before the result is parsed, and the token is read from the parsed UserRes directly.
     */
    private void startNewLogin() {
        String account = Objects.requireNonNull(al_edit_account.getText()).toString().trim();
        String password = Objects.requireNonNull(al_edit_password.getText()).toString().trim();
        if (ObjectUtils.isEmpty(account)) {
            ToastUtils.showShort(R.string.s_account_hint);
            return;
        }
        if (ObjectUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.s_password_hint);
            return;
        }
        showLoading(this, StringUtils.getString(R.string.s_logging));
        MmkvUtlis.getInstance().setValues("tag_account_input", account);
        FileUtils.writeLogToFile("在线登录进入APP，使用账号为：" + MmkvUtlis.getInstance().getValues("tag_account_input"));


        //这里处理接口请求
        new Thread(() -> {
            String MD5_PASS = DigestUtil.md5Hex(DigestUtil.md5Hex(password));
            Retrofit rf = RetrofitUtils.getInstance().getLoginPortRetrofit("https://system.parcel-app.example/", "7070");
            ApiService apiService = rf.create(ApiService.class);
            Call<ApiResponse<Object>> call = apiService.login(new UserBean(account, MD5_PASS, System.currentTimeMillis(), chooseLoginModePos));
            call.enqueue(new Callback<ApiResponse<Object>>() {
                @Override
                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                    if (response == null) {
                        ToastUtils.showShort(R.string.s_login_fail_net);
                        showComplete();
                        return;
                    }
                    if (response.body() == null) {
                        ToastUtils.showShort(R.string.s_login_fail_net);
                        showComplete();
                        return;
                    }
                    if (ResponseUtil.isSuccess(response)) {
                        ToastUtils.showShort(R.string.s_login_success);
                        MmkvUtlis.getInstance().setValues("tag_user_account", account);
                        UserRes userRes = JSONArray.parseObject(JSON.toJSON(response.body().getData()).toString(), UserRes.class);
                        MmkvUtlis.getInstance().setValues("tag_user_login_token", userRes.getToken());
                        PermissionUtils.savePermission(userRes.getPermissions());
                        FileUtils.writeLogToFile("在线登录成功，进入APP");
                        showComplete();
                        goToMainActivity();
                    } else if (response.body().getStatus().equals("ERROR")) {
                        if (response.body().getData() != null && response.body().getData().equals("TIME_ERROR")) {
                            showTimeErrorDialog(response.body().getMsg());
                            showComplete();
                        } else {
                            PopTip.build().setCustomView(new OnBindView<PopTip>(R.layout.item_tip_dialog) {
                                @Override
                                public void onBind(PopTip dialog, View v) {
                                    TextView txt = v.findViewById(R.id.itd_tip);
                                    txt.setText(response.body().getMsg());
                                }
                            }).show();
                            showComplete();
                        }
                    } else {
                        ToastUtils.showShort(R.string.s_login_fail_net);
                        showComplete();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    ToastUtils.showShort(R.string.s_login_fail_net);
                    FileUtils.writeLogToFile("[登录]登录失败，原因：接口请求超时-->" + t.getMessage());
                    showComplete();
                }
            });
        }).start();
    }


    /**
     * 进入主界面
     */
    public void goToMainActivity() {
        // Stores use status "1" and passes it as the TAG_USE_STATUS extra, mirroring the guest
        // path's "0". finish then drops the login screen from the back stack.
        MmkvUtlis.getInstance().setValues("tag_use_status", "1");
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.putExtra("TAG_USE_STATUS", "1");
        startActivity(intent);
        finish();
    }

    /**
     * 进入修改密码界面
     */
    public void goToChangePasswordActivity() {
        // This screen stays open underneath, so returning from the password change lands back on
        // the login screen.
        startActivity(new Intent(LoginActivity.this, ChangePasswordActivity.class));

    }


    /**
     * 设置密码显示和隐藏
     */
    private void setPswVisible() {
        // The flag is flipped first, and the icon and transformation are then set from the new
        // value. HideReturnsTransformationMethod shows plain text; PasswordTransformationMethod
        // masks it.
        isPswVisible = !isPswVisible;
        if (isPswVisible) {
            al_eye.setImageResource(R.mipmap.ic_eye_open);
            al_edit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            al_eye.setImageResource(R.mipmap.ic_eye_close);
            al_edit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 校验时间
     */
    private void CheckTimeOK() {
        // The loading dialog is kept in loadingDialog so the callback can dismiss it.
        loadingDialog = showLoading(LoginActivity.this, StringUtils.getString(R.string.s_loading));
        new Thread(() -> {
            Retrofit rf = RetrofitUtils.getInstance().getRetrofit("https://system.parcel-app.example/", "7070");
            ApiService apiService = rf.create(ApiService.class);
            Call<ApiResponse<Object>> call = apiService.getServerTime();
            call.enqueue(new Callback<ApiResponse<Object>>() {
                @Override
                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            if (ResponseUtil.isSuccess(response)) {
                                // The parsed timestamp is compared with System.currentTimeMillis,
                                // so it is handled as epoch milliseconds.
                                TimeBean timeBean = JSON.parseObject(JSON.toJSONString(response.body().getData()), TimeBean.class);

                                long sysTime = System.currentTimeMillis();
                                long serverTime = timeBean.getTimestamp();
                                // The offset is an absolute difference, so a device clock that is
                                // ahead or behind is judged alike. The limit 15 * 60 * 1000 is
                                // 900,000 ms. Example: server 1,000,000 against device 1,950,000
                                // differs by 950,000, which is over the limit, so any warning
                                // stays up and only the loading dialog closes.
                                long offTime = Math.abs(serverTime - sysTime);
                                if ((offTime) <= 15 * 60 * 1000) {
                                    // Within the limit, an open time warning is dismissed as well.
                                    if (warnDialog != null) {
                                        warnDialog.dismiss();
                                    }
                                    loadingDialog.dismiss();
                                    Log.e("TAG_ME", "时间对比正常：" + offTime);
                                } else {
                                    loadingDialog.dismiss();
                                    Log.e("TAG_ME", "时间对比不正常：" + offTime);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    // A failed request clears both dialogs, so a network error does not leave the
                    // warning on screen.
                    if (warnDialog != null) {
                        warnDialog.dismiss();
                    }
                    loadingDialog.dismiss();
                }
            });
        }).start();
    }


    /**
     * 时间警告弹窗
     */
    public void showTimeErrorDialog(String msg) {
        // Any existing warning is replaced, so only one is on screen at a time.
        if (warnDialog != null) {
            warnDialog.dismiss();
            warnDialog = null;
        }

        warnDialog = new Dialog(this, R.style.anim_fade);
        // Back and outside touches cannot dismiss it. Only the settings button closes it, after
        // opening the system date and time settings.
        warnDialog.setCancelable(false);
        warnDialog.setCanceledOnTouchOutside(false);
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_warn_time, null);
        TextView dwt_go_setting = layout.findViewById(R.id.dwt_go_setting);
        TextView dwt_time = layout.findViewById(R.id.dwt_time);
        dwt_time.setText(msg);
        dwt_go_setting.setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
            warnDialog.dismiss();
        });

        warnDialog.setContentView(layout);
        Window window = warnDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // Measuring with UNSPECIFIED lets the layout report its natural size, which then becomes
        // the window's width and height.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        params.width = layout.getMeasuredWidth();
        params.height = layout.getMeasuredHeight();
        params.alpha = 9f;
        window.setAttributes(params);
        warnDialog.show();
    }

    @Override
    public int getLayout() {
        // Same layout that onConfigurationChanged inflates again with setContentView.
        return R.layout.activity_login;
    }
}
