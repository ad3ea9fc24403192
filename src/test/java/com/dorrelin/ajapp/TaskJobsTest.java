/*
 * End-to-end tests of the delivery screens for the service-provider login: each test logs in
 * through the real login screen, opens a function from the main menu, drives it with scans, taps,
 * typed codes, map-page calls and signatures, then checks the toasts, the requests the backend
 * received and the backend's stored rows. Every screen started through start() is kept in STARTED
 * and torn down after each test, so earlier screens stop reacting to later scans. Request checks
 * count from a size taken before the action (from), so only requests caused by that action are
 * searched. Waits go through Screens.waitUntil, which keeps idling the main looper until a
 * condition holds or 20 seconds pass.
 */
package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrelin.ajapp.Activity.ImageSelectActivity;
import com.dorrelin.ajapp.Activity.LoginActivity;
import com.dorrelin.ajapp.Activity.MainActivity;
import com.dorrelin.ajapp.Activity.DeliveryFailureActivity;
import com.dorrelin.ajapp.Activity.DeliveryTaskActivity;
import com.dorrelin.ajapp.Activity.MultipleSignActivity;
import com.dorrelin.ajapp.Activity.ReverseDeliveryActivity;
import com.dorrelin.ajapp.Activity.ReverseSignActivity;
import com.dorrelin.ajapp.Activity.ScanCodeActivity;
import com.dorrelin.ajapp.Activity.TaskConfirmActivity;
import com.dorrelin.ajapp.Activity.TaskConfirmOrderListActivity;
import com.dorrelin.ajapp.Activity.TaskDistributionActivity;
import com.dorrelin.ajapp.Activity.TaskPkgDetailsActivity;
import com.dorrelin.ajapp.Activity.TaskPkgListActivity;
import com.dorrelin.ajapp.Fragment.TaskPkgDetailsFailureFragment;
import com.dorrelin.ajapp.Fragment.TaskPkgDetailsNormalFragment;
import com.dorrelin.ajapp.Util.PermissionUtils;
import com.dorrelin.ajapp.data.CacheImgData;
import com.orm.SugarRecord;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Delivery tasks, distribution, failure, reverse sign and delivery, multiple sign; user pda22, service system. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TaskJobsTest {

    /** The main screen of pda22, logged in to the service-provider system as a user chooses it. */
    private static MainActivity mainScreen() {
        return mainScreen("pda22");
    }

    /** The main screen of the account (pda22, pda23: the same password). */
    private static MainActivity mainScreen(String account) {
        // The login screen comes up with its first relaunch already drained, so the next started
        // activity read below is the one the login click opens.
        LoginActivity login = Screens.loginScreen();
        ((Spinner) login.findViewById(R.id.al_spinner_login_mode)).setSelection(1);
        // Idling lets the spinner's selection take effect on the screen before the fields are
        // filled; index 1 is the service-provider system, index 0 the default one.
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.al_edit_account)).setText(account);
        ((EditText) login.findViewById(R.id.al_edit_password)).setText("abc22222");
        login.findViewById(R.id.al_login).performClick();
        // nextStarted waits for the login's background call to finish and the main screen's intent
        // to appear; that intent, with its extras, is what the main screen is built from.
        return Robolectric.buildActivity(MainActivity.class, Screens.nextStarted(login)).setup().get();
    }

    /** The screen of a menu function, opened from the menu. */
    private static <T extends Activity> T open(Class<T> screen, String menuCode) {
        // Each call logs in again as pda22; the menu entry is found by the text getNewText gives
        // for the code, the same text the menu shows.
        return start(screen, Screens.openMenu(mainScreen(), PermissionUtils.getNewText(menuCode)));
    }

    /**
     * Shared by every test in the class; filled by start() and signAsReceiver, emptied by
     * leaveScreens after each test.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** The screen the intent names, started as the app starts it. */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Fails early if the intent the app started names a different screen than the test
        // expects, instead of building the wrong activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and post-create as the system would, so the screen is
        // visible and reading its intent before the test touches it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** The user leaves the screens (they stop hearing the app's events, as closed screens do). */
    @After
    public void leaveScreens() {
        // Pause, stop and destroy in that order, the lifecycle a closing screen goes through;
        // destroyed screens unregister their receivers, so a later test's scan broadcast reaches
        // only its own screens.
        for (ActivityController<?> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /** A row of the running stand-in's table (outside Robolectric's class loader), as JSON text. */
    private static String row(String table, String key, String value) {
        try {
            // The backend runs outside Robolectric's class loader, so its class is loaded through
            // the system class loader and its static store() is called by reflection; a normal
            // reference would load a separate, empty copy.
            Object store = ClassLoader.getSystemClassLoader().loadClass("standin.Backend").getMethod("store").invoke(null);
            // find(table, key, value) returns the matching row; String.valueOf turns a missing row
            // (null) into the text "null", so a contains() check on it simply fails.
            return String.valueOf(store.getClass().getMethod("find", String.class, String.class, String.class)
                    .invoke(store, table, key, value));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Types a code into the screen's input and presses the keyboard's Done. */
    private static void enter(Activity screen, String code) {
        EditText input = screen.findViewById(R.id.cet_input);
        input.setText(code);
        // Sends Done to the field's editor action listener, the same path a keyboard's Done key
        // takes; setText alone triggers no lookup.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The view showing one of the texts (a stand-in message: in the language the app asks in). */
    private static View shown(Activity screen, CharSequence... texts) {
        // A one-element array because the lambda below can't assign a local variable; it carries
        // the found view out.
        View[] found = new View[1];
        Screens.waitUntil("\"" + texts[0] + "\" shown", () -> {
            for (CharSequence text : texts) {
                // Once one text has been found it is kept, so with two alternatives (for example
                // the same message in English and Portuguese) the first match wins and the rest
                // are only searched while nothing is found.
                found[0] = found[0] != null ? found[0] : Screens.findText(screen.getWindow().getDecorView(), text);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The requests sent since `from` whose path holds the given part. */
    private static String sent(int from, String part) {
        // Same one-element-array carrier as in shown(), holding the request line out of the
        // lambda.
        String[] found = new String[1];
        Screens.waitUntil("a request to " + part, () -> {
            List<String> all = Screens.requestsSent();
            // Only requests after the first from entries are searched; each request line is
            // "METHOD host /path body", so a part with a trailing space, such as
            // "dispatch/task/check ", matches the path's end and not a longer path.
            for (String s : all.subList(from, all.size())) {
                if (s.contains(part)) {
                    // The loop doesn't stop at the first hit: with several matching requests the
                    // last one, the most recent, is returned.
                    found[0] = s;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the toast showing the text. */
    private static void toast(int text) {
        // The expected text is resolved from the resource in the app's current locale, the same
        // way the app resolves it for the toast.
        String shown = RuntimeEnvironment.getApplication().getString(text);
        Screens.waitUntil("the toast \"" + shown + "\"", () -> shown.equals(Screens.latestToast()));
    }

    private static String count(Activity screen) {
        // The counter view's text, such as "1" or "2"; tests poll it to know a scan has been
        // accepted and listed.
        return ((TextView) screen.findViewById(R.id.tv_scan_count)).getText().toString();
    }

    /** The list row showing the text, the list scrolled to it as a finger scrolls. */
    private static View row(Activity screen, String text) {
        View decor = screen.getWindow().getDecorView();
        // list() skips empty lists, so this waits until the screen's list has been filled from the
        // backend.
        Screens.waitUntil("a list", () -> list(decor) != null);
        RecyclerView list = list(decor);
        // Scrolls one position at a time, idling after each so the RecyclerView binds the new
        // rows, until the text is bound or every position has been tried.
        for (int i = 0; Screens.findText(decor, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
        }
        // shown() waits up to 20 seconds, so a row that arrives late is still found; if it never
        // appears, the wait fails with the text in the message.
        View view = shown(screen, text);
        // Climbs from the matched text view to the direct child of the RecyclerView, the row's
        // root, so the caller can look up the row's other fields by id.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static RecyclerView list(View root) {
        // A RecyclerView counts only when visible and holding at least one item; an empty or
        // hidden list is passed over and its children searched instead.
        if (root instanceof RecyclerView && root.getVisibility() == View.VISIBLE
                && ((RecyclerView) root).getAdapter() != null && ((RecyclerView) root).getAdapter().getItemCount() > 0) {
            return (RecyclerView) root;
        }
        // Depth-first, in child order: the first qualifying list in layout order is returned.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        // Throws a ClassCastException if the id isn't a TextView and a NullPointerException if it
        // isn't under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void deliveryTaskListSearchAndOpen() {
        DeliveryTaskActivity screen = open(DeliveryTaskActivity.class, "linear_delivery_task");
        // Each task row shows its package count as the label followed straight by the number, with
        // no separator, and the received count after a colon.
        View row = row(screen, "2026-12-16 08:00:00");
        assertEquals(screen.getString(R.string.s_to_ware_pkg_num) + 2, text(row, R.id.tv_sum));
        assertEquals(screen.getString(R.string.s_status_seven) + ":1", text(row, R.id.tv_received));
        View decor = screen.getWindow().getDecorView();
        // Scanning a task number filters the list to that task; the wait passes once the other
        // task's row is gone.
        Screens.scan("DT22001");
        Screens.waitUntil("only the task found", () -> Screens.findText(decor, "2026-12-16 08:00:00") == null);
        shown(screen, "2026-12-15 08:00:00");
        EditText search = screen.findViewById(R.id.et_search);
        // A task number that doesn't exist must leave a toast saying no task was found.
        search.setText("DT22999");
        screen.findViewById(R.id.iv_search).performClick();
        toast(R.string.s_not_task);
        // With the search cleared, row() waits until the other task is listed again before tapping
        // it.
        search.setText("");
        Screens.tap(row(screen, "2026-12-16 08:00:00"), "2026-12-16 08:00:00");
        Intent next = Screens.nextStarted(screen);
        assertEquals(TaskPkgListActivity.class.getName(), next.getComponent().getClassName());
        // The task's id travels to the package list as the deliveryTaskDataId extra.
        assertEquals("22002", next.getStringExtra("deliveryTaskDataId"));
    }

    @Test
    public void confirmTaskOpensItsPackages() {
        DeliveryTaskActivity list = open(DeliveryTaskActivity.class, "linear_delivery_task");
        // Taken before the tap, so sent() below ignores the requests made while logging in and
        // loading the list.
        int from = Screens.requestsSent().size();
        Screens.tap(row(list, "2026-12-15 08:00:00"), "2026-12-15 08:00:00");
        TaskConfirmActivity screen = start(TaskConfirmActivity.class, Screens.nextStarted(list));
        shown(screen, "AJ220000072BR");
        shown(screen, screen.getString(R.string.s_task_num) + ":DT22001");
        // Opening the confirm screen checks the task with the backend, sending its number in
        // dispatchNo.
        assertTrue(sent(from, "dispatch/task/check ").contains("\"dispatchNo\":\"22001\""));
        screen.findViewById(R.id.tv_confirm).performClick();
        Intent next = Screens.nextStarted(screen);
        assertEquals(TaskPkgListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("22001", next.getStringExtra("deliveryTaskDataId"));
        // Confirming opens the package list and closes the confirm screen; the backend row for the
        // task turns CONFIRMED.
        assertTrue(screen.isFinishing());
        assertTrue(row("deliveryTasks", "id", "22001").contains("\"status\":\"CONFIRMED\""));
    }

    /** The device's position, from its GPS, with location and camera allowed. */
    private static void deviceAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Location for the route and position, camera for the scan-search screen the map can open.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The shadow hands this fix to the location listeners and keeps it as the provider's last
        // known location.
        shadowOf(manager).simulateLocation(location);
    }

    /** The scripts the app runs in the map page while the main thread works through what is due, in order. */
    private static List<String> scripts(WebView web) {
        // The shadow keeps only the last evaluated script, so tasks are run one at a time and the
        // script checked after each; a script equal to the one just recorded is recorded only
        // once, with its "javascript:" prefix removed.
        List<String> seen = new ArrayList<>();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!main.isIdle()) {
            main.runOneTask();
            String js = shadowOf(web).getLastEvaluatedJavascript();
            if (js != null && (seen.isEmpty() || !js.equals(seen.get(seen.size() - 1)))) {
                seen.add(js.replaceFirst("^javascript:", ""));
            }
        }
        return seen;
    }

    /** A call of the map page to the app's bridge appHandler, as the page makes it. */
    private static void page(WebView web, String method, String... args) throws Exception {
        // The object the map screen added to its WebView under the name appHandler.
        Object bridge = shadowOf(web).getJavascriptInterface("appHandler");
        // One argument looks up a method taking one String, any other count one taking three
        // Strings; a call with two arguments would find no method.
        Method m = bridge.getClass().getMethod(method, args.length == 1 ? new Class<?>[]{String.class}
                : new Class<?>[]{String.class, String.class, String.class});
        // Needed when the bridge class isn't public, so the reflective call can reach its methods.
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
    }

    /** A task's packages on the map screen, opened from the task list, once their route is worked out. */
    private static TaskPkgListActivity taskMap(String taskSortTime) {
        // The device is placed near the task's addresses; the route order computed from it is
        // checked in the route test.
        deviceAt(-23.5662, -46.6562);
        DeliveryTaskActivity list = open(DeliveryTaskActivity.class, "linear_delivery_task");
        Screens.tap(row(list, taskSortTime), taskSortTime);
        TaskPkgListActivity screen = start(TaskPkgListActivity.class, Screens.nextStarted(list));
        WebView web = screen.findViewById(R.id.wv_map);
        // renderPackageListForApp is the last script once the route has been worked out and handed
        // to the page.
        Screens.waitUntil("the route", () -> "javascript:renderPackageListForApp()".equals(shadowOf(web).getLastEvaluatedJavascript()));
        return screen;
    }

    /** A package's details screen, opened from the map as the page opens it. */
    private static TaskPkgDetailsActivity pkgDetails(String taskSortTime, String waybill) throws Exception {
        TaskPkgListActivity map = taskMap(taskSortTime);
        // packageReceipt is the call the page makes when a package is tapped; its argument is the
        // JSON the page sends.
        page(map.findViewById(R.id.wv_map), "packageReceipt", "{\"waybillNumber\":\"" + waybill + "\"}");
        return start(TaskPkgDetailsActivity.class, Screens.nextStarted(map));
    }

    @Test
    public void taskPackagesRouteOnTheMap() throws Exception {
        int from = Screens.requestsSent().size();
        TaskPkgListActivity screen = taskMap("2026-12-17 08:00:00");
        WebView web = screen.findViewById(R.id.wv_map);
        // The package's postcode is looked up with the backend while the route is prepared.
        assertTrue(sent(from, "address/v1/info").contains("\"zipCode\":\"01405-001\""));
        // The test triggers the page-finished callback itself with the last loaded URL, which
        // starts the app sending the package data to the page.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String load = scripts(web).stream().filter(js -> js.startsWith("loadPkgDataList(")).findFirst().orElse("");
        // "loadPkgDataList(" is 16 characters, so the substring drops it and the closing
        // parenthesis; what is left is a JSON string literal, parsed once to get its text and
        // again to read that text as the package object.
        JsonObject pkgs = new JsonParser().parse(new JsonParser().parse(load.substring(16, load.length() - 1)).getAsString()).getAsJsonObject();
        JsonArray delivery = pkgs.getAsJsonArray("deliveryList");
        // The package nearest the device's position comes first, numbered 1 on the way, the next
        // numbered 2.
        assertEquals("nearest first", "AJ220000082BR", delivery.get(0).getAsJsonObject().get("waybillNumber").getAsString());
        assertEquals(1, delivery.get(0).getAsJsonObject().get("wayIndex").getAsInt());
        assertEquals(2, delivery.get(1).getAsJsonObject().get("wayIndex").getAsInt());

        page(web, "onMapLoadFinished", "");
        // scanSearch opens the camera scanner screen; a scan broadcast is then passed back to the
        // page in scanSearchResult with the code.
        page(web, "scanSearch", "");
        Intent camera = Screens.nextStarted(screen);
        assertEquals(ScanCodeActivity.class.getName(), camera.getComponent().getClassName());
        Screens.scan("AJ220000082BR");
        assertEquals("javascript:scanSearchResult(\"AJ220000082BR\")", shadowOf(web).getLastEvaluatedJavascript());
        // queryAddress fetches the package's address by waybill and confirms with a toast.
        page(web, "queryAddress", "{\"waybillNumber\":\"AJ220000081BR\"}");
        toast(R.string.s_get_success);
        assertTrue(sent(from, "infoByAddress").contains("\"waybillNumber\":\"AJ220000081BR\""));
        page(web, "packageReceipt", "{\"waybillNumber\":\"AJ220000082BR\"}");
        Intent details = Screens.nextStarted(screen);
        assertEquals(TaskPkgDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the task id inside the bundleParams bundle, not as a plain
        // extra.
        assertEquals("22003", details.getBundleExtra("bundleParams").getString("deliveryTaskDataId"));
        android.content.pm.PackageInfo maps = new android.content.pm.PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // With the maps package installed, the navigation call builds an intent addressed to it;
        // the two checks below read its navigation URI and target package.
        shadowOf(screen.getPackageManager()).installPackage(maps);
        page(web, "navigationToMap", "Rua Augusta 100", "-23.55", "-46.65");
        Intent navigation = shadowOf(screen).getNextStartedActivity();
        assertEquals("google.navigation:q=Rua Augusta 100", navigation.getDataString());
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
    }

    /** A device whose storage is mounted and whose camera and storage the app may use. */
    private static void deviceWithStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void taskPackageSignedWithPhotoAndSignature() throws Exception {
        deviceWithStorage();
        // Uploads of the cached images wait for a network, which this sets up as validated.
        Screens.online();
        int from = Screens.requestsSent().size();
        TaskPkgDetailsActivity screen = pkgDetails("2026-12-17 09:00:00", "AJ220000091BR");
        // Waiting for this request means the details screen has finished its lookup of the same
        // receiver's other packages.
        sent(from, "queryOtherWaybillInfo");
        View normal = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TaskPkgDetailsNormalFragment).findFirst().get().getView();
        // Signing before any photo is chosen must be refused with a toast asking for a photo.
        normal.findViewById(R.id.tv_sign).performClick();
        toast(R.string.s_add_dispatch_img);
        // the same receiver's other package, unfolded and ticked: both are signed in one batch
        View same = screen.findViewById(R.id.rv_same_person_pkg_list);
        Screens.waitUntil("the same receiver's packages", () -> screen.findViewById(R.id.cl_same_person).getVisibility() == View.VISIBLE);
        // The group of packages for the same receiver is folded until tapped; tapping the other
        // waybill's row ticks it for the batch.
        screen.findViewById(R.id.cl_same_person).performClick();
        String other = screen.getString(R.string.s_waybill) + ":AJ220000092BR";
        Screens.waitUntil("the same receiver's package", () -> Screens.findText(same, other) != null);
        Screens.tap(same, other);
        signAsReceiver(screen);
        // the main thread, busy, takes the items' results only once both signatures are saved
        long end = System.currentTimeMillis() + 20_000;
        // Polls up to 20 seconds for two saved images; one main task runs only while none are
        // saved, then the thread sleeps so background saving can go on.
        while (SugarRecord.count(CacheImgData.class) < 2 && System.currentTimeMillis() < end) {
            if (SugarRecord.count(CacheImgData.class) == 0) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            Thread.sleep(50);
        }
        String upload = sent(from, "signSumitNew");
        assertTrue(upload, upload.contains("\"signUserName\":\"Marcelo Dias\"") && upload.contains("123.456.789-01"));
        toast(R.string.delivery_sign_complete1);
        assertTrue(screen.isFinishing());
        List<String> all = Screens.requestsSent();
        // Both packages go in one batch, so exactly one sign request is sent.
        assertEquals(1, all.subList(from, all.size()).stream().filter(s -> s.contains("signSumitNew")).count());
        for (String waybill : new String[] {"AJ220000091BR", "AJ220000092BR"}) {
            // split with limit -1 keeps empty trailing pieces, so pieces minus one counts the
            // occurrences: a body holding the waybill once splits into 2 pieces, giving 1.
            assertEquals(upload, 1, upload.split("\"scanWaybillNumber\":\"" + waybill + "\"", -1).length - 1);
            assertTrue(row("waybills", "waybillNumber", waybill).contains("SIGNED"));
        }
        // the two signatures and the photo stay cached and go to COS
        Screens.waitUntil("the cached images uploaded", () -> SugarRecord.count(CacheImgData.class) == 3 && SugarRecord.listAll(CacheImgData.class)
                .stream().allMatch(img -> img.getImgUrl() != null && img.getImgUrl().startsWith("https://")));
    }

    /** Signs for the package on its details screen as the receiver does: a photo from the gallery, own CPF, a signature. */
    private static void signAsReceiver(TaskPkgDetailsActivity screen) throws Exception {
        View normal = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TaskPkgDetailsNormalFragment).findFirst().get().getView();
        // The file sits in the app's external files directory, so the picker result points at
        // storage the app can read.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "door.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // under 34 px wide: Robolectric's legacy Paint measures text without its size, so the watermark's font loop would never end
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        normal.findViewById(R.id.asps_choose).performClick();
        // The choose button opens a dialog; its photo button starts the app's picker screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_photo).performClick();
        Intent choose = Screens.nextStarted(screen);
        ActivityController<ImageSelectActivity> chooser = Robolectric.buildActivity(ImageSelectActivity.class, choose).setup();
        // Kept in STARTED so the picker is destroyed with the other screens after the test.
        STARTED.add(chooser);
        Intent gallery = shadowOf(chooser.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The picker's gallery request is answered with the photo's file URI; the picker's own
        // result is then passed back to the details screen with the intent that started it.
        shadowOf(chooser.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(screen).receiveResult(choose, shadowOf(chooser.get()).getResultCode(), shadowOf(chooser.get()).getResultIntent());

        // Signing as the receiver; the document field then takes the receiver's own number.
        normal.findViewById(R.id.rb_self).performClick();
        EditText document = normal.findViewById(R.id.cet_file);
        // Typed one digit at a time, as a keyboard does, so the field's formatting runs on each
        // change: eleven digits end up grouped with dots and a dash.
        for (char c : "12345678901".toCharArray()) {
            document.append(String.valueOf(c));
        }
        assertEquals("123.456.789-01", document.getText().toString());
        normal.findViewById(R.id.tv_sign).performClick();
        // The pad appears in a dialog once sign is pressed with a photo and document present.
        Screens.waitUntil("the signature pad", () -> ShadowDialog.getLatestDialog().findViewById(R.id.ddss_sign_view) != null);
        Dialog sign = ShadowDialog.getLatestDialog();
        Screens.sign(sign.findViewById(R.id.ddss_sign_view));
        sign.findViewById(R.id.ddss_submit_sign).performClick();
    }

    @Test
    public void taskPackageProblemReport() throws Exception {
        int from = Screens.requestsSent().size();
        TaskPkgDetailsActivity screen = pkgDetails("2026-12-17 09:00:00", "AJ220000101BR");
        // Waiting for the reasons request means the failure options are loaded before the problem
        // tab is used.
        sent(from, "getDeliveryFailedReason");
        // Tapping the problem text switches the details screen to its failure fragment, looked up
        // next.
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_problem_do));
        View failure = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TaskPkgDetailsFailureFragment).findFirst().get().getView();
        // Uploading before a reason is chosen must be refused with a toast.
        failure.findViewById(R.id.tv_upload).performClick();
        toast(R.string.s_please_choose_reason_first);
        failure.findViewById(R.id.tv_select_reason).performClick();
        // The reasons are listed in a dialog; the wait covers their arrival from the backend.
        View reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.waitUntil("the reasons", () -> Screens.findText(reasons, "Endereço não encontrado") != null);
        Screens.tap(reasons, "Endereço não encontrado");
        ((EditText) failure.findViewById(R.id.et_remark)).setText("Portão fechado");
        failure.findViewById(R.id.tv_upload).performClick();
        toast(R.string.s_upload_success);
        String upload = sent(from, "problemItem/upload");
        // The reason chosen is sent as problemType 2 along with the remark, for the one package.
        assertTrue(upload, upload.contains("\"problemType\":\"2\"") && upload.contains("Portão fechado")
                && upload.contains("\"packageNumbers\":[\"AJ220000101BR\"]"));
        // A reported package closes the details screen; the backend marks the waybill PROBLEM.
        assertTrue(screen.isFinishing());
        assertTrue(row("waybills", "waybillNumber", "AJ220000101BR").contains("PROBLEM"));
    }

    @Test
    public void taskDistributionToAChosenDeliverer() throws Exception {
        deviceAt(-23.5530, -46.6520);
        TaskDistributionActivity screen = open(TaskDistributionActivity.class, "linear_task_distribution");
        View decor = screen.getWindow().getDecorView();
        int from = Screens.requestsSent().size();
        // One code by scanner broadcast, one typed: both ways must add to the list, and the
        // counter shows 1 then 2.
        Screens.scan("AJ220000112BR");
        Screens.waitUntil("the scan listed", () -> "1".equals(count(screen)));
        enter(screen, "AJ220000111BR");
        Screens.waitUntil("the second scan listed", () -> "2".equals(count(screen)));
        // A code already listed is refused with a repeat message instead of being counted again.
        Screens.scan("AJ220000111BR");
        shown(screen, screen.getString(R.string.s_cant_scan_repeat));
        // Uploading before a deliverer is chosen must be refused with a toast.
        Screens.tap(decor, screen.getString(R.string.s_upload));
        toast(R.string.s_pls_select_deliverer);

        screen.findViewById(R.id.vsd_linear_choose).performClick();
        // The deliverer list is opened and pda23's row tapped; its name then shows in the choose
        // field.
        Screens.tap(row(screen, "pda23"), "pda23");
        assertEquals("pda23", text(decor, R.id.vsd_tv_choose));
        Screens.tap(decor, screen.getString(R.string.s_upload));
        String upload = sent(from, "printListTaskNumber");
        // The task goes to pda23's user id, 2223, with both waybills.
        assertTrue(upload, upload.contains("\"dispatchUserId\":2223") && upload.contains("AJ220000111BR")
                && upload.contains("AJ220000112BR"));
        // The package nearest the device, at latitude -23.5540, is sorted first, though it was
        // scanned second.
        assertTrue("nearest first", upload.indexOf("\"sort\":1,\"location\":{\"lat\":\"-23.5540\"") > 0);
        // After upload the route dialog lists the packages; the backend marks the waybills
        // IN_DELIVERY.
        Screens.waitUntil("the route shown", () -> ShadowDialog.getLatestDialog() != null
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "AJ220000112BR") != null);
        assertTrue(row("waybills", "waybillNumber", "AJ220000111BR").contains("IN_DELIVERY"));

        // the chosen deliverer opens the new task: its confirm list numbers the packages in the order scanned
        DeliveryTaskActivity tasks = start(DeliveryTaskActivity.class,
                Screens.openMenu(mainScreen("pda23"), PermissionUtils.getNewText("linear_delivery_task")));
        // The new task is found by its package count text, the label followed by 2.
        Screens.tap(row(tasks, screen.getString(R.string.s_to_ware_pkg_num) + 2), screen.getString(R.string.s_to_ware_pkg_num) + 2);
        TaskConfirmActivity confirm = start(TaskConfirmActivity.class, Screens.nextStarted(tasks));
        // The order list is opened with the task id and number the confirm screen received, as the
        // confirm screen passes them on.
        TaskConfirmOrderListActivity all = start(TaskConfirmOrderListActivity.class, TaskConfirmOrderListActivity.getStarter(confirm,
                confirm.getIntent().getStringExtra("deliveryTaskDataId"), confirm.getIntent().getStringExtra("deliveryTaskDataNumber")));
        View first = row(all, screen.getString(R.string.s_waybill) + ":AJ220000112BR");
        // The package scanned first carries scan order 1, whatever its place on the route.
        assertEquals(screen.getString(R.string.s_scan_order_num) + ":1", text(first, R.id.tv_scan_num));
        // confirmed, on the map; a package signed for
        all.findViewById(R.id.tv_confirm).performClick();
        TaskPkgListActivity map = start(TaskPkgListActivity.class, Screens.nextStarted(all));
        WebView web = map.findViewById(R.id.wv_map);
        Screens.waitUntil("the route", () -> "javascript:renderPackageListForApp()".equals(shadowOf(web).getLastEvaluatedJavascript()));
        page(web, "packageReceipt", "{\"waybillNumber\":\"AJ220000112BR\"}");
        // Storage and camera are granted before the details screen starts, so its photo picking
        // and signing work.
        deviceWithStorage();
        TaskPkgDetailsActivity details = start(TaskPkgDetailsActivity.class, Screens.nextStarted(map));
        signAsReceiver(details);
        toast(R.string.delivery_sign_complete1);
        assertTrue(row("waybills", "waybillNumber", "AJ220000112BR").contains("SIGNED"));
    }

    @Test
    public void deliveryFailureSendsTheChosenReason() {
        DeliveryFailureActivity screen = open(DeliveryFailureActivity.class, "linear_delivery_failure");
        // Choosing a reason before any package is scanned must be refused with a toast.
        screen.findViewById(R.id.tv_select_reason).performClick();
        toast(R.string.s_please_scan_num_first);
        int from = Screens.requestsSent().size();
        enter(screen, "AJ220000122BR");
        // A signed package isn't out for delivery, so the backend refuses it; the message comes in
        // English or Portuguese depending on the language the app asks in.
        Screens.waitUntil("the refusal of a signed package", () -> "Package is not out for delivery".equals(Screens.latestToast())
                || "Pacote não está em entrega".equals(Screens.latestToast()));
        Screens.scan("AJ220000121BR");
        sent(from, "getDeliveryFailedReason");
        screen.findViewById(R.id.tv_upload).performClick();
        toast(R.string.s_please_choose_reason_first);
        screen.findViewById(R.id.tv_select_reason).performClick();
        PopupMenu reasons = ShadowPopupMenu.getLatestPopupMenu();
        // The reasons popup fills in when the backend answers; three reasons are expected.
        Screens.waitUntil("the reasons", () -> reasons.getMenu().size() == 3);
        // The popup's click listener is called directly with the second reason, as a tap on it
        // would.
        shadowOf(reasons).getOnMenuItemClickListener().onMenuItemClick(reasons.getMenu().getItem(1));
        ((EditText) screen.findViewById(R.id.et_remark)).setText("Portão fechado");
        screen.findViewById(R.id.tv_upload).performClick();
        toast(R.string.s_dispatch_sign_data_upload_success);
        String upload = sent(from, "deliveryfailed/upload");
        assertTrue(upload, upload.contains("\"reason\":\"Endereço não encontrado\"") && upload.contains("Portão fechado"));
        assertTrue(row("waybills", "waybillNumber", "AJ220000121BR").contains("DELIVERY_FAILED"));
        // After a successful upload the reason field is cleared for the next package.
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.tv_select_reason));
    }

    @Test
    public void reverseSignWithTheRecipientsSignature() {
        deviceWithStorage();
        ReverseSignActivity screen = open(ReverseSignActivity.class, "linear_reverse_sign");
        View decor = screen.getWindow().getDecorView();
        int from = Screens.requestsSent().size();
        Screens.scan("AJ220000131BR");
        Screens.waitUntil("the scan listed", () -> "1".equals(count(screen)));
        // The scan fills the receiver's name from the backend.
        assertEquals("Nina Alves", text(decor, R.id.cet_receive_person));
        screen.findViewById(R.id.rb_self).performClick();
        // Uploading with no signature or photo must be refused with a toast.
        Screens.tap(decor, screen.getString(R.string.s_upload));
        toast(R.string.s_cant_upload_pkg_need_to_sign_or_photo);

        // The fast sign button opens the signature pad in a dialog.
        Screens.tap(decor, screen.getString(R.string.s_fast_scan_sign));
        Screens.waitUntil("the signature pad", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ddss_sign_view) != null);
        Dialog sign = ShadowDialog.getLatestDialog();
        View pad = sign.findViewById(R.id.ddss_sign_view);
        Screens.sign(pad);
        sign.findViewById(R.id.ddss_submit_sign).performClick();
        // Submitting the pad marks the signature as done on the screen.
        shown(screen, screen.getString(R.string.s_sign_ok));
        Screens.tap(decor, screen.getString(R.string.s_upload));
        String upload = sent(from, "reverse/sign/submit");
        toast(R.string.s_upload_success);
        // The signature is uploaded first and its https address sent as signerImg, with the
        // receiver's name and the waybill.
        assertTrue(upload, upload.contains("\"signerImg\":\"https://") && upload.contains("\"signUserName\":\"Nina Alves\"")
                && upload.contains("\"scanWaybillNumber\":\"AJ220000131BR\""));
        // The signature image goes up with a PUT to the storage path /AjApp/.
        assertTrue(sent(from, ".myqcloud.com /AjApp/").startsWith("PUT "));
    }

    @Test
    public void reverseDeliveryScanRepeatAndUpload() {
        ReverseDeliveryActivity screen = open(ReverseDeliveryActivity.class, "linear_reverse_delivery");
        int from = Screens.requestsSent().size();
        Screens.scan("AJ220000141BR");
        Screens.waitUntil("the scan listed", () -> "1".equals(count(screen)));
        // Each scan is checked with the backend at once, before upload.
        assertTrue(sent(from, "reverse/dispatch/scan").contains("\"scanWaybillNumber\":\"AJ220000141BR\""));
        enter(screen, "AJ220000141BR");
        shown(screen, screen.getString(R.string.s_cant_scan_repeat));
        // An unknown waybill shows the backend's message in either language and leaves the count
        // at 1.
        enter(screen, "AJ229999999BR");
        shown(screen, "Pedido não existe: AJ229999999BR", "Waybill does not exist: AJ229999999BR");
        assertEquals("1", count(screen));

        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_upload));
        toast(R.string.s_upload_success);
        String upload = sent(from, "reverse/dispatch/submit");
        assertTrue(upload, upload.contains("AJ220000141BR"));
    }

    @Test
    public void multipleSignScanRepeatAndUpload() {
        MultipleSignActivity screen = open(MultipleSignActivity.class, "linear_multiple_sign");
        int from = Screens.requestsSent().size();
        // Typed first, then scanned: both must list, and retyping the first code is refused as a
        // repeat.
        enter(screen, "AJ220000151BR");
        Screens.waitUntil("the scan listed", () -> "1".equals(count(screen)));
        Screens.scan("AJ220000152BR");
        Screens.waitUntil("the second scan listed", () -> "2".equals(count(screen)));
        enter(screen, "AJ220000151BR");
        shown(screen, screen.getString(R.string.s_cant_scan_repeat));

        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_upload));
        // Success shows as text on the screen, so shown() searches the views rather than waiting
        // for a toast.
        shown(screen, screen.getString(R.string.s_upload_success));
        String upload = sent(from, "multiple/sign/submit");
        // The upload identifies the two packages by their backend ids, 22151 and 22152.
        assertTrue(upload, upload.contains("\"waybillId\":22151") && upload.contains("\"waybillId\":22152"));
    }
}
