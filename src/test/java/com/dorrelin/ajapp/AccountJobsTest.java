/*
 * Robolectric tests that drive account-related screens: each test opens a screen through the
 * Screens helpers, taps views, and checks both the text on screen and the requests Screens has
 * recorded. Most tests note the request count, act, and then search only the requests after that
 * index with sent. Some helpers reach into Android and JDK internals by reflection, reading the
 * window list, the FileProvider cache and executor internals, to find dialogs and to run scheduled
 * tasks at once.
 */
package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.TimeUtils;
import com.dorrelin.ajapp.Activity.AdminLookLogActivity;
import com.dorrelin.ajapp.Activity.AdminManagerActivity;
import com.dorrelin.ajapp.Activity.ChangePasswordActivity;
import com.dorrelin.ajapp.Activity.ComplaintHandlingActivity;
import com.dorrelin.ajapp.Activity.DeliveryTaskActivity;
import com.dorrelin.ajapp.Activity.InvitationRegisterActivity;
import com.dorrelin.ajapp.Activity.InvitationRegisterFormActivity;
import com.dorrelin.ajapp.Activity.InvitationRegisterResultActivity;
import com.dorrelin.ajapp.Activity.LoginActivity;
import com.dorrelin.ajapp.Activity.LookAboutActivity;
import com.dorrelin.ajapp.Activity.MainActivity;
import com.dorrelin.ajapp.Activity.SiteQueryActivity;
import com.dorrelin.ajapp.Activity.SystemMessageDetailsActivity;
import com.dorrelin.ajapp.Activity.SystemMessageListActivity;
import com.dorrelin.ajapp.Activity.TaskPkgDetailsActivity;
import com.dorrelin.ajapp.Activity.TodayDispatchInfoActivity;
import com.dorrelin.ajapp.Activity.TodayScanInfoActivity;
import com.dorrelin.ajapp.Activity.TrackQueryActivity;
import com.dorrelin.ajapp.Bean.FastPkgData;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.ScheduleTaskUtils;
import com.dorrelin.ajapp.data.CacheImgData;
import com.dorrelin.ajapp.data.ServerDispatchSignOfflineData;
import com.dorrelin.ajapp.imgUploadWork.ImgMergeService;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.orm.SugarRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Jobs of the login screen, the main screen, the "mine" tab and the background, seeded users rider15xx. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Checks that the started intent targets the expected activity before building it, so a wrong
     * navigation fails by naming both classes. setup takes the activity through create, start and
     * resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the logged-in main screen and taps the bottom-nav entry labelled with the "mine"
     * string.
     */
    private static MainActivity mineTab(String account, String password) {
        MainActivity main = Screens.mainScreen(account, password);
        Screens.tap(main.findViewById(R.id.am_nav), main.getString(R.string.s_mine));
        return main;
    }

    /**
     * Clicks a view, then opens whichever activity that click started, checking its class.
     */
    private static <T extends Activity> T tapOpen(MainActivity main, int id, Class<T> type) {
        main.findViewById(id).performClick();
        return open(type, Screens.nextStarted(main));
    }

    /** Waits until some window of the app (an activity's, a dialog's, a pop tip's) shows one of the texts. */
    private static View shown(String... texts) {
        // A one-slot array lets the lambda hand back the matching view; the wait's label names
        // only the first text.
        View[] found = new View[1];
        Screens.waitUntil("\"" + texts[0] + "\" shown", () -> {
            for (View root : windows()) {
                for (String text : texts) {
                    // Stops at the first window and text that match, so when several texts are
                    // given, the earliest window in the list wins.
                    if ((found[0] = Screens.findText(root, text)) != null) {
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            // WindowManagerGlobal's mViews holds the root view of every window the process has
            // added, including dialogs and pop tips that no activity field points to. The list is
            // copied so the caller can iterate while windows open or close.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the requests recorded from index from onward. When from is the size taken just
     * before an action, only that action's requests remain.
     */
    private static List<String> sentSince(int from) {
        List<String> all = Screens.requestsSent();
        return all.subList(from, all.size());
    }

    /**
     * Matches a plain substring, so a short path can also match a longer one that contains it.
     * When nothing matches, the failure lists everything sent.
     */
    private static String sent(int from, String path) {
        for (String request : sentSince(from)) {
            if (request.contains(path)) {
                return request;
            }
        }
        throw new AssertionError("no " + path + " in " + sentSince(from));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The account line joins the name with the account id, and the site line shows the site name
     * held for rider1501.
     */
    @Test
    public void mineTabShowsOwnAccountAndSite() {
        MainActivity main = mineTab("rider1501", "pass1501");
        assertEquals("Rafael Nunes (rider1501)", text(main, R.id.fm_my_account));
        assertEquals("Campinas", text(main, R.id.fm_mysite_id));
        // the system-message entry belongs to the provider system
        assertEquals(View.GONE, main.findViewById(R.id.ll_system_message).getVisibility());
    }

    @Test
    public void todaysCollectionAndDispatchCounts() {
        MainActivity main = mineTab("rider1501", "pass1501");
        // Counted before the screen opens, because opening it is what sends the count requests.
        int from = Screens.requestsSent().size();
        TodayScanInfoActivity scans = tapOpen(main, R.id.fm_look_today_info, TodayScanInfoActivity.class);
        // Waits for the first count to arrive before checking exact texts, because the answer
        // comes back asynchronously.
        Screens.waitUntil("the counts", () -> text(scans, R.id.atsi_today_scan_num).contains("3"));
        assertEquals("Escaneados hoje: 3 pacotes", text(scans, R.id.atsi_today_scan_num));
        assertEquals("Enviados hoje: 2 pacotes", text(scans, R.id.atsi_today_upload_num));
        assertNull("the caption only beside the count", Screens.findText(scans.getWindow().getDecorView(), scans.getString(R.string.s_today_upload_num)));
        assertEquals("Ensacados hoje: 1 pacotes", text(scans, R.id.atsi_today_cover_num));
        sent(from, "getDriverCount");

        TodayDispatchInfoActivity dispatch = tapOpen(main, R.id.fm_look_today_dispatch, TodayDispatchInfoActivity.class);
        Screens.waitUntil("the counts", () -> text(dispatch, R.id.atdi_dispatch_num).contains("2"));
        assertEquals("Pacotes em entrega: 2 pacotes", text(dispatch, R.id.atdi_dispatch_num));
        assertEquals("Assinados hoje: 1 pacotes", text(dispatch, R.id.atdi_dispatch_sign_num));
        sent(from, "getDispatchDriverCount");
    }

    /**
     * Types the old password and the same new one twice, then checks the success message and that
     * the reset request carries the user id and the new password as JSON fields.
     */
    @Test
    public void changePasswordSendsTheNewOneAndAsksToLogInAgain() {
        MainActivity main = mineTab("rider1504", "pass1504");
        ChangePasswordActivity screen = tapOpen(main, R.id.fm_change_password, ChangePasswordActivity.class);
        // Counted after the screen opens, so only the change request is examined.
        int from = Screens.requestsSent().size();
        type(screen, R.id.acp_edit_old_pass, "pass1504");
        type(screen, R.id.acp_edit_new_pass, "novo1504x");
        type(screen, R.id.acp_edit_new_pass_again, "novo1504x");
        screen.findViewById(R.id.acp_change).performClick();
        shown(screen.getString(R.string.s_change_pass_success));
        String request = sent(from, "pdaResetPassword");
        assertTrue(request, request.contains("\"userId\":15004") && request.contains("\"newPass\":\"novo1504x\""));
    }

    /**
     * Empty fields and a password of letters only are both rejected with toasts before anything is
     * sent. A wrong current password does reach the server, and the screen shows its refusal.
     */
    @Test
    public void changePasswordChecksInputAndShowsRefusal() {
        MainActivity main = mineTab("rider1501", "pass1501");
        ChangePasswordActivity screen = tapOpen(main, R.id.fm_change_password, ChangePasswordActivity.class);
        int from = Screens.requestsSent().size();
        screen.findViewById(R.id.acp_change).performClick();
        assertEquals(screen.getString(R.string.s_pass_cant_null), Screens.latestToast());
        type(screen, R.id.acp_edit_old_pass, "pass1501");
        type(screen, R.id.acp_edit_new_pass, "abcdefghi");
        type(screen, R.id.acp_edit_new_pass_again, "abcdefghi");
        screen.findViewById(R.id.acp_change).performClick();
        assertEquals(screen.getString(R.string.s_pass_need_num_char), Screens.latestToast());
        assertTrue(sentSince(from).isEmpty());
        // a wrong current password: the stand-in refuses, the screen shows its message
        type(screen, R.id.acp_edit_old_pass, "errada1501");
        type(screen, R.id.acp_edit_new_pass, "novo1501x");
        type(screen, R.id.acp_edit_new_pass_again, "novo1501x");
        screen.findViewById(R.id.acp_change).performClick();
        // Either wording of the refusal is accepted.
        assertNotNull(shown("Senha atual incorreta", "Current password is wrong"));
        sent(from, "pdaResetPassword");
    }

    /** The login screen with account, password and system (0 express, 1 provider) typed, after tapping login. */
    private static LoginActivity login(String account, String password, int system) {
        LoginActivity login = Screens.loginScreen();
        ((Spinner) login.findViewById(R.id.al_spinner_login_mode)).setSelection(system);
        // Runs pending main-thread work, such as the spinner's selection callback, before the
        // fields are typed.
        ShadowLooper.idleMainLooper();
        type(login, R.id.al_edit_account, account);
        type(login, R.id.al_edit_password, password);
        login.findViewById(R.id.al_login).performClick();
        return login;
    }

    /**
     * rider1503 has not logged in for over thirty days, so login shows the tip. OK leads to the
     * password change while the login screen stays open, and no permission list is stored.
     */
    @Test
    public void loginAfterThirtyDaysAsksForANewPassword() {
        LoginActivity login = login("rider1503", "pass1503", 0);
        View tip = shown(login.getString(R.string.s_more_than_30_day_no_login_tip));
        Screens.tap(tip.getRootView(), login.getString(android.R.string.ok));
        open(ChangePasswordActivity.class, Screens.nextStarted(login));
        assertFalse(login.isFinishing());
        assertNull(MmkvUtlis.getInstance().getValues("tag_user_permission"));
    }

    /**
     * The express system lists menu entries under the server's names. The provider system labels
     * entries with the app's own strings for the granted codes, so the server's name is absent
     * there.
     */
    @Test
    public void menuPerSystemOpensTheTappedFunction() {
        // express: the server's names
        MainActivity express = Screens.mainScreen("rider1501", "pass1501");
        open(TrackQueryActivity.class, Screens.openMenu(express, "轨迹查询"));
        assertNotNull(Screens.findText(express.findViewById(R.id.fm_menu_list), "查询"));
        // provider: the app's own names for the granted codes
        LoginActivity login = login("rider1502", "pass1502", 1);
        // Built straight from the intent that login started, without the class check that open
        // does.
        MainActivity provider = Robolectric.buildActivity(MainActivity.class, Screens.nextStarted(login)).setup().get();
        open(SiteQueryActivity.class, Screens.openMenu(provider, provider.getString(R.string.s_site_query)));
        assertNotNull(Screens.findText(provider.findViewById(R.id.fm_menu_list), provider.getString(R.string.s_query_do)));
        assertNull(Screens.findText(provider.findViewById(R.id.fm_menu_list), "查询"));
        // The stored permission text must include the provider code granted to this rider.
        assertTrue(MmkvUtlis.getInstance().getValues("tag_user_permission").contains("linear_dispatch_do"));
    }

    @Test
    public void enterOfflineOpensTheMainScreen() {
        // Logs in once first, then comes back to a fresh login screen.
        Screens.mainScreen("rider1501", "pass1501");
        LoginActivity login = Screens.loginScreen();
        login.findViewById(R.id.al_enter_no_login).performClick();
        Intent next = Screens.nextStarted(login);
        // The use status "0" travels both as an intent extra and in stored settings.
        assertEquals("0", next.getStringExtra("TAG_USE_STATUS"));
        assertEquals("0", MmkvUtlis.getInstance().getValues("tag_use_status"));
        assertTrue(login.isFinishing());
        MainActivity main = open(MainActivity.class, next);
        assertTrue(main.findViewById(R.id.fm_menu_list).isShown());
    }

    /**
     * About shows a non-empty device id. Checking for updates sends the app-info request and, when
     * no newer version exists, toasts the up-to-date message.
     */
    @Test
    public void aboutShowsDeviceIdAndChecksForUpdates() {
        MainActivity main = mineTab("rider1501", "pass1501");
        LookAboutActivity about = tapOpen(main, R.id.fm_to_about, LookAboutActivity.class);
        assertFalse(text(about, R.id.ala_pda_id).isEmpty());
        int from = Screens.requestsSent().size();
        about.findViewById(R.id.ala_check_update).performClick();
        Screens.waitUntil("the answer", () -> about.getString(R.string.s_version_ok).equals(Screens.latestToast()));
        sent(from, "admin/app/manage/info");
    }

    /**
     * The relaunch must clear the task, so back cannot return to the main screen.
     */
    @Test
    public void reLoginRelaunchesAtTheLoginScreen() {
        MainActivity main = mineTab("rider1501", "pass1501");
        main.findViewById(R.id.fm_re_login).performClick();
        Intent next = Screens.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Exit is observed through a SecurityManager that records and blocks System.exit. The first
     * back press only shows a toast; the second calls exit, which the manager turns into a
     * SecurityException.
     */
    @Test
    public void backTwiceExitsTheApp() {
        MainActivity main = Screens.mainScreen("rider1501", "pass1501");
        int[] exit = new int[1];
        // Restored in finally, even when an assertion fails, so later tests do not inherit the
        // blocking manager.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission, so only exit is affected.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = 1;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            assertEquals(main.getString(R.string.s_quit_more), Screens.latestToast());
            assertEquals(0, exit[0]);
            try {
                main.onBackPressed();
            } catch (SecurityException expected) {
                // System.exit(0)
            }
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(1, exit[0]);
    }

    /**
     * Logs in to the provider system (1) and opens the main screen that login starts.
     */
    private static MainActivity providerMain(String account, String password) {
        LoginActivity login = login(account, password, 1);
        return open(MainActivity.class, Screens.nextStarted(login));
    }

    /**
     * An unread system message pops up on the main screen. Its close button becomes enabled only
     * later, and closing it marks the message read by id. On the provider system, the message's
     * own button opens the delivery tasks and marks the message read.
     */
    @Test
    public void systemMessagePopsUpAndIsMarkedRead() {
        MainActivity main = Screens.mainScreen("rider1505", "pass1505");
        View title = shown("Feriado 15");
        View done = title.getRootView().findViewById(R.id.dasm_done);
        assertEquals("Base fechada no feriado.", ((TextView) title.getRootView().findViewById(R.id.dasm_content)).getText().toString());
        int from = Screens.requestsSent().size();
        Screens.waitUntil("the close button", done::isEnabled);
        done.performClick();
        assertTrue(sent(from, "message/setReadMessage").contains("\"messageId\":15001"));
        // provider: the message's own button opens the delivery tasks
        main = providerMain("rider1506", "pass1506");
        // from was not reset, so the provider's read request is searched among everything sent
        // since the express part.
        View sign = shown("Tarefa 15").getRootView().findViewById(R.id.tv_sign);
        sign.performClick();
        open(DeliveryTaskActivity.class, Screens.nextStarted(main));
        assertTrue(sent(from, "readPmMessageUser").contains("15002"));
    }

    /**
     * A complaint reminder with a count of 1 is shown. Tapping its action marks the order read and
     * opens the complaint list, loaded for that order id.
     */
    @Test
    public void complaintReminderOpensTheComplaints() {
        MainActivity main = providerMain("rider1507", "pass1507");
        View content = shown(main.getString(R.string.s_complain_handling_content_1, 1));
        int from = Screens.requestsSent().size();
        Screens.tap(content.getRootView(), main.getString(R.string.s_complaint_handling));
        assertTrue(sent(from, "complaintWorkOrder/readMessage").contains("15601"));
        open(ComplaintHandlingActivity.class, Screens.nextStarted(main));
        shown("AJ150000008BR");
        assertTrue(sent(from, "complaintWorkOrder/getComplaintWorkOrder").contains("\"idList\":[\"15601\"]"));
    }

    /**
     * The provider message list shows both messages, and tapping one opens its detail, whose
     * button starts the package task screen.
     */
    @Test
    public void systemMessageListAndDetail() {
        MainActivity main = providerMain("rider1507", "pass1507");
        Screens.tap(main.findViewById(R.id.am_nav), main.getString(R.string.s_mine));
        SystemMessageListActivity list = tapOpen(main, R.id.ll_system_message, SystemMessageListActivity.class);
        View row = shown("Entrega 15B");
        assertNotNull(Screens.findText(list.getWindow().getDecorView(), "Aviso 15A"));
        // Searched from index 0, because the list loaded before any count was taken; its paging
        // offset is 1.
        assertTrue(sent(0, "pmMessage/pda/getUserMessage").contains("\"offset\":1"));
        Screens.tap(row, "Entrega 15B");
        SystemMessageDetailsActivity detail = open(SystemMessageDetailsActivity.class, Screens.nextStarted(list));
        assertEquals("Pacote AJ150000008BR para entregar.", text(detail, R.id.tv_msg));
        detail.findViewById(R.id.tv_sign).performClick();
        Intent task = Screens.nextStarted(detail);
        assertEquals(TaskPkgDetailsActivity.class.getName(), task.getComponent().getClassName());
    }

    /** The admin screen, opened as an admin does: a long press on the login screen's version and the admin password. */
    private static AdminManagerActivity adminScreen(String password) {
        LoginActivity login = Screens.loginScreen();
        login.findViewById(R.id.al_version).performLongClick();
        View pass = shown(login.getString(R.string.s_ok)).getRootView().findViewById(R.id.lca_pass);
        ((EditText) pass).setText(password);
        pass.getRootView().findViewById(R.id.lca_check).performClick();
        // A null intent means no screen of the app opened, and the helper then returns null
        // instead of opening one.
        Intent next = Screens.nextOwnStarted(login);
        return next == null ? null : open(AdminManagerActivity.class, next);
    }

    /**
     * A wrong admin password opens nothing and shows an error. The right one opens the log list,
     * loaded with a POST, and a search by account narrows the list, dropping one entry while
     * keeping another.
     */
    @Test
    public void adminBrowsesAndSearchesPlatformLogs() {
        int from = Screens.requestsSent().size();
        assertNull(adminScreen("admin"));
        shown("Password Error!");
        AdminManagerActivity admin = adminScreen("ADMIN_PASSWORD");
        View list = admin.findViewById(R.id.aam_list);
        shown("IllegalStateException 15C");
        assertNotNull(Screens.findText(list, "SocketTimeoutException 15B"));
        assertTrue(sent(from, "/api/v1/logPlat/queryAllLog").startsWith("POST 203.0.113.90 "));
        type(admin, R.id.aam_edit_search, "rider1505");
        admin.findViewById(R.id.aam_search).performClick();
        // Waits for an entry to vanish, because the old rows stay until the search answer replaces
        // them.
        Screens.waitUntil("the search result", () -> Screens.findText(list, "NullPointerException 15A") == null);
        assertNotNull(Screens.findText(list, "SocketTimeoutException 15B"));
        sent(from, "/api/v1/logPlat/queryLogByUser");
    }

    /**
     * Choosing a status on a log's detail sends it at once. Reopening the admin screen reloads the
     * list, which then shows that status.
     */
    @Test
    public void adminSetsALogsHandlingStatus() {
        AdminManagerActivity admin = adminScreen("ADMIN_PASSWORD");
        Screens.tap(shown("IllegalStateException 15C"), "IllegalStateException 15C");
        AdminLookLogActivity log = open(AdminLookLogActivity.class, Screens.nextStarted(admin));
        assertEquals("java.lang.IllegalStateException: Fragment not attached", text(log, R.id.aall_log_content));
        int from = Screens.requestsSent().size();
        Screens.tap(log.findViewById(R.id.aall_status_choose), "已处理");
        // Waits for any request first, because the status is sent asynchronously after the choice.
        Screens.waitUntil("the status sent", () -> sentSince(from).size() > 0);
        assertTrue(sent(from, "/api/v1/logPlat/updateStatus").startsWith("POST 203.0.113.90 "));
        // the platform keeps it: the list, loaded again, shows the new status
        adminScreen("ADMIN_PASSWORD");
        shown("处理状态：已处理");
    }

    /**
     * A fresh start stores the app's defaults (debug on, the express system, the language code) in
     * settings, creates the log file named there under the app's folder on external storage, and
     * creates the task scheduler.
     */
    @Test
    public void appStartSetsItsDefaultsAndStartsItsLog() {
        LoginActivity login = Screens.loginScreen();
        MmkvUtlis mmkv = MmkvUtlis.getInstance();
        assertEquals("1", mmkv.getValues("tag_debug_status"));
        assertEquals("0", mmkv.getValues("tag_choose_login_system"));
        assertEquals("pu", mmkv.getValues("tag_language"));
        assertTrue(new File("/sdcard/data/AjApp/" + mmkv.getValues("tag_file_name")).exists());
        assertNotNull(ScheduleTaskUtils.taskSchedule);
        assertTrue(login.findViewById(R.id.al_login).isShown());
    }

    /**
     * The signature-check switch follows a JSON object read with a GET. With enable_verification
     * true, the setting becomes true; once the object is removed, a new main screen falls back to
     * false.
     */
    @Test
    public void signatureCheckFollowsTheConfigBucket() throws Exception {
        // the stand-in's bucket (outside Robolectric's class loader): its object switched on, then gone
        Object store = ClassLoader.getSystemClassLoader().loadClass("standin.Backend").getMethod("store").invoke(null);
        Field field = store.getClass().getDeclaredField("objects");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Object> objects = (Map<String, Object>) field.get(store);
        String key = "config-bucket.example/express/signature-control-system.json";
        // The seeded object is kept and put back in finally, so later tests see the original
        // config.
        Object seeded = objects.get(key);
        try {
            // Built through the backend's own class loader, so its class matches the ones the map
            // holds.
            objects.put(key, store.getClass().getClassLoader().loadClass("standin.Backend$Raw").getConstructor(int.class, String.class, byte[].class)
                    .newInstance(200, "application/json", "{\"global\":{\"enable_verification\":true}}".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            int from = Screens.requestsSent().size();
            Screens.mainScreen("rider1501", "pass1501");
            Screens.waitUntil("the config read", () -> MmkvUtlis.getInstance().getBoolValues("signature_detector_enable_verification", false));
            sent(from, "GET config-bucket.example /express/signature-control-system.json");
            objects.remove(key);
            // A second main screen reads the config again, and now finds no object.
            Robolectric.buildActivity(MainActivity.class).setup();
            // Read with a default of true, so the wait ends only after false has actually been
            // stored, not merely when the key is missing.
            Screens.waitUntil("the fallback", () -> !MmkvUtlis.getInstance().getBoolValues("signature_detector_enable_verification", true));
        } finally {
            objects.put(key, seeded);
        }
    }

    /** FileProvider keeps the roots it first read in a static, here an earlier test's sandbox folders. */
    private static void forgetFileProviderRoots() {
        // Clearing the cache makes the next getUriForFile read the roots again for this test's
        // folders.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * When the installed version matches the published one, no dialog appears. Once the installed
     * version code is lowered, the dialog shows, OK downloads through the downloader's service,
     * and the installer intent follows.
     */
    @Test
    public void loginScreenOffersANewerVersionAndDownloadsIt() {
        // installed: the version the stand-in publishes, so no dialog
        int from = Screens.requestsSent().size();
        Screens.loginScreen();
        Screens.waitUntil("the update check", () -> sentSince(from).size() > 0);
        // Nothing signals that no dialog will come, so the test waits one second after the check
        // is sent and then asserts that none appeared.
        long sentAt = System.currentTimeMillis();
        Screens.waitUntil("the answer", () -> System.currentTimeMillis() - sentAt > 1000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // installed: an older one
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Lowers the installed version, so the same published answer now counts as newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).setLongVersionCode(1021);
        Screens.loginScreen();
        Screens.waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // the downloader's service, bound as the system binds it
        Application app = RuntimeEnvironment.getApplication();
        // Builds the separate-process download service and registers its binder, so the
        // downloader's bindService call connects inside the test.
        Class<? extends Service> type = FileDownloadService.SeparateProcessService.class;
        IBinder binder = Robolectric.buildService(type).create().get().onBind(new Intent(app, type));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), binder);
        forgetFileProviderRoots();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the downloaded package goes to the system's installer
        Intent[] install = new Intent[1];
        // Skips other started activities until it finds one with ACTION_VIEW, the install request.
        Screens.waitUntil("the installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        sent(from, "GET your_bucket_name-appid.cos.sa-saopaulo.myqcloud.com /app/ajapp-10.2.2.apk");
    }

    /** A field of an object (of its class or a superclass), read as the app keeps it. */
    private static Object field(Object owner, String name) {
        // Walks up the class chain until some class declares the field, so inherited private
        // fields are found too.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // a superclass's
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + name);
    }

    /**
     * The next run of a task the app scheduled, now instead of at its time, on a thread of its own as the scheduler
     * runs it. The executor sits inside Executors' wrapper, whose field java.base keeps closed: read through Unsafe.
     */
    private static void runScheduled(ScheduledExecutorService scheduler) throws Exception {
        runNext((ScheduledThreadPoolExecutor) closed(scheduler, Class.forName("java.util.concurrent.Executors$DelegatedExecutorService"), "e"));
    }

    private static Object closed(Object owner, Class<?> type, String name) throws Exception {
        // Unsafe reads the field by its memory offset, which bypasses the access check that
        // setAccessible cannot lift inside java.base.
        Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        return unsafe.getObject(owner, unsafe.objectFieldOffset(type.getDeclaredField(name)));
    }

    private static void runNext(ScheduledThreadPoolExecutor executor) throws InterruptedException {
        // Runs the head of the delay queue, the task due next, on a new thread right away; peek
        // leaves the task scheduled. join waits at most 20 seconds.
        Thread thread = new Thread(executor.getQueue().peek());
        thread.start();
        thread.join(20_000);
    }

    /**
     * The scheduled log upload PUTs the current log file into a folder built from the user id and
     * account, then deletes the file. After that, settings point to a new log file, which exists.
     */
    @Test
    public void appLogIsUploadedAndANewOneStarted() throws Exception {
        Screens.mainScreen("rider1501", "pass1501");
        String before = MmkvUtlis.getInstance().getValues("tag_file_name");
        File log = new File("/sdcard/data/AjApp/" + before);
        assertTrue(log.exists());
        int from = Screens.requestsSent().size();
        Thread.sleep(1000);
        Object app = field(RuntimeEnvironment.getApplication(), "mRealApplication");
        runScheduled((ScheduledExecutorService) field(app, "logScheduler"));
        Screens.waitUntil("the upload", () -> !log.exists());
        String put = sent(from, "PUT ");
        assertTrue(put, put.contains("/AjAppLog/15001_rider1501/") && put.contains("_UID15001.txt"));
        assertFalse(before.equals(MmkvUtlis.getInstance().getValues("tag_file_name")));
        assertTrue(new File("/sdcard/data/AjApp/" + MmkvUtlis.getInstance().getValues("tag_file_name")).exists());
    }

    @Test
    public void pendingScansOlderThanAnHourAreReminded() throws Exception {
        MainActivity main = Screens.mainScreen("rider1501", "pass1501");
        FastPkgData scan = new FastPkgData();
        scan.setPackageNumber("AJ150000009BR");
        // Two hours back is 2 * 3,600,000 = 7,200,000 ms, beyond the one-hour limit the reminder
        // checks.
        String twoHoursAgo = TimeUtils.millis2String(System.currentTimeMillis() - 2 * 3600_000L);
        scan.setScanTime(twoHoursAgo);
        scan.setPackageScanTime(twoHoursAgo);
        scan.save();
        runScheduled(ScheduleTaskUtils.taskSchedule);
        View content = shown(main.getString(R.string.s_more_than_one_s_c_u));
        content.getRootView().findViewById(R.id.dtt_ok).performClick();
        Screens.waitUntil("the reminder closed", () -> !content.isShown());
        assertNull(ScheduleTaskUtils.taskDialog);
    }

    /**
     * An unknown code shows an error and opens nothing. A valid code sends a GET check, closes the
     * code screen and opens a six-page form filled from earlier answers. On page 0, an empty name
     * is refused; once it is retyped, pressing Next through every page submits the code with the
     * new name and opens the result screen.
     */
    @Test
    public void invitationCodeLeadsThroughTheFormToTheResult() {
        LoginActivity login = Screens.loginScreen();
        login.findViewById(R.id.tv_invitation_register).performClick();
        InvitationRegisterActivity screen = open(InvitationRegisterActivity.class, Screens.nextStarted(login));
        int from = Screens.requestsSent().size();
        type(screen, R.id.et_invitation_code, "5C159999");
        screen.findViewById(R.id.tv_next).performClick();
        shown("Código de convite inválido", "Invalid invitation code");
        assertNull(Screens.nextOwnStarted(screen));
        type(screen, R.id.et_invitation_code, "5C150001");
        screen.findViewById(R.id.tv_next).performClick();
        InvitationRegisterFormActivity form = open(InvitationRegisterFormActivity.class, Screens.nextStarted(screen));
        assertTrue(screen.isFinishing());
        assertTrue(sent(from, "deliveryRegister/checkCode").startsWith("GET "));
        // the code's earlier answers fill the pages; the rider mends the name, then Next through the six pages
        ViewPager2 pages = form.findViewById(R.id.vp_group_list);
        for (int page = 0; page < 6; page++) {
            int shown = page;
            // page changes each loop, so the lambda needs this final copy.
            Screens.waitUntil("page " + page, () -> pages.getCurrentItem() == shown);
            // ViewPager2's only child is its RecyclerView, and the holder at the page's position
            // gives that page's views.
            View view = ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(page).itemView;
            if (page == 0) {
                EditText name = (EditText) shown("Ana Souza");
                name.setText("");
                view.findViewById(R.id.tv_next).performClick();
                shown(form.getString(R.string.s_not_be_empty, "Seu nome completo"));
                name.setText("Ana Lima");
            }
            view.findViewById(R.id.tv_next).performClick();
        }
        open(InvitationRegisterResultActivity.class, Screens.nextStarted(form));
        String submit = sent(from, "deliveryRegister/submitInfo");
        assertTrue(submit.contains("\"invitationCode\":\"5C150001\"") && submit.contains("\"realName\":\"Ana Lima\""));
    }

    /**
     * A saved offline sign is sent in the background after provider login and deleted once sent.
     * The clock is shifted so that the upload window is open.
     */
    @Test
    public void providerOfflineSignsAreSentInTheBackground() {
        TimeZone zone = TimeZone.getDefault();
        // the device's clock at midday: uploads run from 07:00 to 23:00 only
        int offset = 12 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour();
        // At 09:xx UTC the offset is 3, so the zone is GMT+3 and local time is about 12:00; at
        // 20:xx UTC it is GMT-8.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
        try {
            ServerDispatchSignOfflineData sign = new ServerDispatchSignOfflineData();
            sign.setPackageNumber("AJ150000010BR");
            sign.setDispatchSignImg("https://your_bucket_name-appid.cos.sa-saopaulo.myqcloud.com/AjApp/AjSign15.png");
            sign.setDispatchPhotograph("https://your_bucket_name-appid.cos.sa-saopaulo.myqcloud.com/AjApp/AjPhoto15.png");
            sign.setScanTime("2026-12-17 10:00:00");
            sign.setSignType("0");
            sign.save();
            int from = Screens.requestsSent().size();
            providerMain("rider1506", "pass1506");
            // Zero rows of this type means the saved sign was sent and deleted.
            Screens.waitUntil("the offline signs sent", () -> SugarRecord.count(sign.getClass()) == 0);
            assertTrue(sent(from, "offline/signSubmit").contains("AJ150000010BR"));
        } finally {
            // Restored so that other tests keep the JVM's own default zone.
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Like the previous test, but the signature is a local file. The request sent must carry an
     * https signer image, so the file is uploaded first and its link is sent.
     */
    @Test
    public void providerOfflineSignWithALocalSignatureAndAnUploadedPhotoIsSent() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // the device's clock at midday: uploads run from 07:00 to 23:00 only
        int offset = 12 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
        try {
            // Writes a real 30 by 20 PNG, so the upload has a decodable image.
            File pad = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "sign13.png");
            try (java.io.OutputStream out = new java.io.FileOutputStream(pad)) {
                android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            ServerDispatchSignOfflineData sign = new ServerDispatchSignOfflineData();
            sign.setPackageNumber("AJ150000013BR");
            sign.setDispatchSignImg(pad.getAbsolutePath());
            sign.setDispatchPhotograph("https://your_bucket_name-appid.cos.sa-saopaulo.myqcloud.com/AjApp/AjPhoto13.png");
            sign.setScanTime("2026-12-17 10:30:00");
            sign.setSignType("0");
            sign.save();
            int from = Screens.requestsSent().size();
            providerMain("rider1506", "pass1506");
            Screens.waitUntil("the offline sign sent", () -> SugarRecord.count(sign.getClass()) == 0);
            String submit = sent(from, "offline/signSubmit");
            assertTrue(submit, submit.contains("\"scanWaybillNumber\":\"AJ150000013BR\"")
                    && submit.contains("\"signerImg\":\"https://"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A sign image row as the sign screens cache it (type 0 the signer's, else a receiver photo for the listed waybills). */
    private static CacheImgData cachedImg(int type, String waybills, String url, String forceSignId) {
        CacheImgData img = new CacheImgData();
        img.setImgType(type);
        // A type 0 row names one waybill in scanWaybillNumber. Any other type lists waybills,
        // comma-separated here, in scanWaybillNumberList.
        img.setScanWaybillNumber(type == 0 ? waybills : "");
        img.setScanWaybillNumberList(type == 0 ? null : waybills);
        img.setImgUrl(url);
        // A force-sign id marks the row as constrained.
        img.setConstrainSign(forceSignId != null);
        img.setForceSignId(forceSignId);
        img.save();
        return img;
    }

    /**
     * Cached sign rows are paired by waybill. Normal signer images go up with the door photo in
     * one upload, and the force-sign pair, keyed by forceSignId, in another. Rows that were sent
     * are deleted, while the refused waybill keeps its signer row and a door photo that now lists
     * only that waybill.
     */
    @Test
    public void signPhotoUrlsArePairedByWaybillAndPushed() throws Exception {
        MainActivity main = providerMain("rider1502", "pass1502");
        Intent start;
        // Skips other started services until it reaches the image merge service's start intent.
        do {
            start = shadowOf(main).getNextStartedService();
        } while (!ImgMergeService.class.getName().equals(start.getComponent().getClassName()));
        String cos = "https://your_bucket_name-appid.cos.sa-saopaulo.myqcloud.com/AjApp/";
        cachedImg(0, "AJ150000011BR", cos + "Sign11.png", null);
        CacheImgData unknown = cachedImg(0, "AJ150000019BR", cos + "Sign19.png", null);
        CacheImgData door = cachedImg(1, "AJ150000011BR,AJ150000019BR", cos + "Door.png", null);
        cachedImg(0, "AJ150000012BR", cos + "Sign12.png", "15912");
        cachedImg(1, "AJ150000012BR", cos + "Door12.png", "15912");
        // the service as the system starts it; its scheduler is the one whose thread it started
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        // Building the service starts its scheduler thread. Threads recorded just before are
        // skipped below, so only new threads are examined.
        Service service = Robolectric.buildService(ImgMergeService.class, start).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        Class<?> worker = Class.forName("java.util.concurrent.ThreadPoolExecutor$Worker");
        ScheduledThreadPoolExecutor scheduler = null;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Reads each new thread's Runnable target. A ThreadPoolExecutor worker holds its
            // executor in this$0, and the scheduled one is kept.
            Object target = before.contains(thread) ? null : closed(thread, Thread.class, "target");
            if (worker.isInstance(target) && closed(target, worker, "this$0") instanceof ScheduledThreadPoolExecutor) {
                scheduler = (ScheduledThreadPoolExecutor) closed(target, worker, "this$0");
            }
        }
        long delay = ((ScheduledFuture<?>) scheduler.getQueue().peek()).getDelay(TimeUnit.SECONDS);
        // The first run is about two minutes off: more than 100 and at most 120 seconds remain.
        assertTrue(delay + " s", delay > 100 && delay <= 120);
        int from = Screens.requestsSent().size();
        runNext(scheduler);
        // Shut down so the periodic task does not carry on into later tests.
        scheduler.shutdownNow();
        String normal = sent(from, "pda/signImageUpload");
        assertTrue(normal, normal.contains("\"signerImg\":\"" + cos + "Sign11.png\"") && normal.contains("Door.png")
                && normal.contains("AJ150000019BR") && !normal.contains("Sign12"));
        assertTrue(sent(from, "pda/forceSignImageUpload").contains("\"forceSignId\":\"15912\""));
        // the pushed rows are gone; the refused waybill's photos stay for the next run
        assertEquals(2, SugarRecord.count(CacheImgData.class));
        assertNotNull(SugarRecord.findById(CacheImgData.class, unknown.getId()));
        assertEquals("AJ150000019BR", SugarRecord.findById(CacheImgData.class, door.getId()).getScanWaybillNumberList());
    }
}
