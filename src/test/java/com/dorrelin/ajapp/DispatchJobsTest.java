/*
 * Drives the dispatch screens under Robolectric the way a user would. Each test logs in with an
 * account whose name picks the system, opens a screen from MainActivity's menu, then scans, types,
 * clicks and signs. Results are checked on screen counters and text, on the latest toast, and on
 * the request log from Screens.requestsSent, sliced from a count taken before the action.
 * Background work is checked through the Sugar ORM tables CacheImgData and
 * ServerDispatchSignOfflineData. Most waits also require that no wait dialog is showing, so the
 * next action starts only once the screen has settled.
 */
package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Activity.CheckListDeliverActivity;
import com.dorrelin.ajapp.Activity.DispatchScanActivity;
import com.dorrelin.ajapp.Activity.DispatchSignScanActivity;
import com.dorrelin.ajapp.Activity.ImageSelectActivity;
import com.dorrelin.ajapp.Activity.SelectPicsActivity;
import com.dorrelin.ajapp.Activity.ServerDispatchSignOfflineActivity;
import com.dorrelin.ajapp.data.CacheImgData;
import com.dorrelin.ajapp.data.ServerDispatchSignOfflineData;
import com.orm.SugarRecord;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.dorrelin.ajapp.Activity.LoginActivity;
import com.dorrelin.ajapp.Activity.MainActivity;
import com.dorrelin.ajapp.Activity.SiteDispatchNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** Dispatch out-scan, dispatch sign, offline sign, site dispatch and delivery checklist, from the menu. */
@RunWith(RobolectricTestRunner.class)
public class DispatchJobsTest {

    /**
     * Account names starting with "pda" select spinner position 1 and all others position 0:
     * "pda21" gives 1 and "driver21" gives 0. The login click's started activity is built as
     * MainActivity, the menu entry is opened, and the intent it returns is used to build and set
     * up the requested screen.
     */
    private static <T extends Activity> T open(String account, String menu, Class<T> screen) {
        // the login screen's system: express (first) or service provider (second) for the pda accounts
        LoginActivity login = Screens.loginScreen();
        ((Spinner) login.findViewById(R.id.al_spinner_login_mode)).setSelection(account.startsWith("pda") ? 1 : 0);
        // The main looper is idled after setSelection, so anything the selection posts runs before
        // the account and password are filled in.
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.al_edit_account)).setText(account);
        ((EditText) login.findViewById(R.id.al_edit_password)).setText("abc12345");
        login.findViewById(R.id.al_login).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.nextStarted(login)).setup().get();
        Intent intent = Screens.openMenu(main, menu);
        // The menu must route to the expected activity class; otherwise the test fails here
        // instead of building the wrong screen from a foreign intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        // Screen counters are compared as these strings, for example the four-digit "0001" after
        // one scan.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The requests sent since the given count. */
    private static List<String> sentSince(int before) {
        // Works because the log is read fresh each call and only grows. With a size of 10 before
        // an action and 13 after, the sublist holds just the three new entries.
        List<String> all = Screens.requestsSent();
        return all.subList(before, all.size());
    }

    private static boolean anySent(List<String> sent, String part) {
        // Matching is a plain substring test, so a part may be a whole "METHOD host path body"
        // prefix or just a path fragment.
        return sent.stream().anyMatch(s -> s.contains(part));
    }

    private static boolean waitDialogShown() {
        // The && binds tighter than ||, so the null check guards only the DialogX WaitDialog part.
        // Any showing dialog tracked by ShadowDialog also counts as a wait dialog here.
        return ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing)
                || WaitDialog.getInstance() != null && WaitDialog.getInstance().isShow();
    }

    /** Whether a row of the list shows the text, scrolling through it as a user does. */
    private static boolean listShows(RecyclerView list, String text) {
        // RecyclerView binds only rows near the visible area, so each position is scrolled to and
        // the layout is awaited before searching. The loop returns on the first match and gives
        // false for an empty adapter.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.waitUntil("the list laid out", () -> !list.isLayoutRequested());
            if (Screens.findText(list, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Whether the screen (its dialogs included) shows text containing the given part. */
    private static boolean shows(Activity screen, String part) {
        // Searches the activity's decor view and the decor view of each dialog that is showing, so
        // text in a popup counts as shown.
        return roots(screen).stream().anyMatch(root -> contains(root, part));
    }

    private static List<View> roots(Activity screen) {
        List<View> roots = new java.util.ArrayList<>();
        roots.add(screen.getWindow().getDecorView());
        // Dialogs that were shown and later dismissed stay in ShadowDialog's list, so they are
        // filtered out by isShowing.
        ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).forEach(d -> roots.add(d.getWindow().getDecorView()));
        return roots;
    }

    private static boolean contains(View root, String part) {
        // isShown requires the view and all its ancestors to be visible, so hidden text left in a
        // layout does not match. An EditText is a TextView, so typed text matches too.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // Depth-first search over the children, stopping at the first hit.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types into a field and presses the keyboard's Done. */
    private static void typeDone(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        // Calls the field's editor-action handling with IME_ACTION_DONE, as a keyboard's Done key
        // would, so the screen's scan-on-Done path runs without a scanner.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void checklistListsTheUsersDeliveriesUnderTheServerDate() {
        // The count is taken before login, so the delivery request made while the checklist loads
        // falls inside the slice checked at the end.
        int before = Screens.requestsSent().size();
        CheckListDeliverActivity screen = open("driver21", "交付清单", CheckListDeliverActivity.class);
        RecyclerView list = screen.findViewById(R.id.acld_list);
        // Waits for at least two rows, one for each order asserted below, before scrolling through
        // them.
        Screens.waitUntil("the orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(listShows(list, "Order: AJ210000011BR"));
        assertTrue(listShows(list, "Order: AJ210000012BR"));
        assertTrue(listShows(list, "Complement: Loja 2"));
        Screens.waitUntil("the date", () -> !text(screen, R.id.acld_order_time).isEmpty());
        // The d and M patterns are unpadded, so a single-digit day or month appears without a
        // leading zero. The zone is set so the expected date is today in São Paulo rather than in
        // the JVM's zone.
        SimpleDateFormat serverDate = new SimpleDateFormat("d-M-yyyy");
        serverDate.setTimeZone(TimeZone.getTimeZone("America/Sao_Paulo"));
        assertEquals(serverDate.format(new Date()), text(screen, R.id.acld_order_time));
        assertTrue(anySent(sentSince(before), "GET order.courier.example /delivery/deliveryPDA"));
    }

    @Test
    public void checklistShowsTheComplementOfAWaybillTheUserDispatched() {
        // driver01 first dispatches this waybill and finishes, so the checklist opened afterwards
        // has a delivery to list along with its complement.
        DispatchScanActivity scan = open("driver01", "派件", DispatchScanActivity.class);
        Screens.scan("AJ100000002BR");
        Screens.waitUntil("the row", () -> text(scan, R.id.ads_scan_num).equals("0001") && !waitDialogShown());
        scan.findViewById(R.id.ads_over).performClick();
        // After finishing, the counter returns to "0000", which is taken as the scanned list
        // having been submitted and cleared.
        Screens.waitUntil("the upload", () -> text(scan, R.id.ads_scan_num).equals("0000") && !waitDialogShown());
        CheckListDeliverActivity screen = open("driver01", "交付清单", CheckListDeliverActivity.class);
        RecyclerView list = screen.findViewById(R.id.acld_list);
        Screens.waitUntil("the orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        assertTrue(listShows(list, "Order: AJ100000002BR"));
        assertTrue(listShows(list, "Complement: Apto 51"));
    }

    @Test
    public void checklistOfAUserWithoutDeliveriesSaysSo() {
        CheckListDeliverActivity screen = open("idle21", "交付清单", CheckListDeliverActivity.class);
        Screens.waitUntil("a toast", () -> Screens.latestToast() != null);
        // The expected toast follows the default locale's language: pt and zh each have their own
        // text, and any other language expects the English one.
        String lang = java.util.Locale.getDefault().getLanguage();
        assertEquals(lang.equals("pt") ? "Esse usuário de PDA não tinha pedidos de entrega naquele dia (horário padrão brasileiro)!"
                : lang.equals("zh") ? "该PDA用户在当天（中国标准时间）没有送货订单！" : "No delivery orders today", Screens.latestToast());
        // A child count of 0 means no row was laid out for this account.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.acld_list)).getChildCount());
    }

    @Test
    public void dispatchScanThenFinishHandsTheWaybillToTheDriver() {
        DispatchScanActivity screen = open("driver21", "派件", DispatchScanActivity.class);
        // Counted after the screen opens, so only the scan and the submit requests fall in the
        // slice.
        int before = Screens.requestsSent().size();
        Screens.scan("AJ210000001BR");
        Screens.waitUntil("the row", () -> text(screen, R.id.ads_scan_num).equals("0001") && !waitDialogShown());
        assertNotNull(Screens.findText(screen.findViewById(R.id.ads_list_stock), "AJ210000001BR"));
        screen.findViewById(R.id.ads_over).performClick();
        Screens.waitUntil("the upload", () -> text(screen, R.id.ads_scan_num).equals("0000") && !waitDialogShown());
        assertEquals(screen.getString(R.string.s_dispatch_scan_data_upload_success), Screens.latestToast());
        List<String> sent = sentSince(before);
        assertTrue(anySent(sent, "GET order.parcel-app.example /api/v2/order/logistics/order/client/pdaScanWaybillNumberTow"));
        // The body prefix pins the waybill id 21101 next to the scanned number. sent.toString() as
        // the message prints every request if the match fails.
        assertTrue(sent.toString(), anySent(sent, "POST order.parcel-app.example /api/v2/order/logistics/order/client/pdaDispatchSubmit {\"warbillList\":[{\"waybillId\":21101,\"scanWaybillNumber\":\"AJ210000001BR\""));
    }

    @Test
    public void dispatchScanRefusesUnknownRepeatedAndEmptyNumbers() {
        DispatchScanActivity screen = open("driver21", "派件", DispatchScanActivity.class);
        Screens.scan("AJ219999999BR");
        // The condition requires the number to be shown somewhere, no wait dialog, and the entry
        // field still holding the refused number.
        Screens.waitUntil("the refusal", () -> shows(screen, "AJ219999999BR") && !waitDialogShown()
                && text(screen, R.id.ads_order_num).equals("AJ219999999BR"));
        assertTrue(shows(screen, "AJ219999999BR"));
        // Finds the refusal's Done button in whichever root holds dsst_tv_done, the activity or a
        // dialog, and clicks it to clear the refusal. get() fails the test if no root has it.
        roots(screen).stream().map(root -> (View) root.findViewById(R.id.dsst_tv_done)).filter(v -> v != null).findFirst().get().performClick();
        Screens.scan("AJ210000002BR");
        Screens.waitUntil("the row", () -> text(screen, R.id.ads_scan_num).equals("0001") && !waitDialogShown());
        // Counted after the first accepted scan, so neither the repeat nor the empty entry may
        // send a scan request.
        int before = Screens.requestsSent().size();
        Screens.scan("AJ210000002BR");
        Screens.waitUntil("the repeat refused", () -> shows(screen, screen.getString(R.string.s_cant_scan_repeat)));
        // Clicking the number field opens a manual entry dialog, and its add button is pressed
        // with nothing typed.
        screen.findViewById(R.id.ads_order_num).performClick();
        Dialog entry = ShadowDialog.getLatestDialog();
        entry.findViewById(R.id.dao_add).performClick();
        assertEquals(screen.getString(R.string.s_pkg_empty), Screens.latestToast());
        assertEquals("0001", text(screen, R.id.ads_scan_num));
        // No pdaScanWaybillNumberTow since the count shows that both refusals were decided on the
        // device, and the counter stays at "0001".
        assertFalse(sentSince(before).toString(), anySent(sentSince(before), "pdaScanWaybillNumberTow"));
    }

    @Test
    public void siteDispatchScanDeleteWeighAndFinishPutsTheWaybillAtTheSite() {
        SiteDispatchNewActivity screen = open("driver21", "网点派件入库", SiteDispatchNewActivity.class);
        int before = Screens.requestsSent().size();
        RecyclerView list = screen.findViewById(R.id.asd_list_stock);
        // The first waybill is scanned and then deleted from its row, so the delete request is
        // exercised before the real submit.
        typeDone(screen, R.id.asd_order_num, "AJ210000022BR");
        Screens.waitUntil("the row", () -> text(screen, R.id.asd_scan_num).equals("0001") && Screens.findText(list, "AJ210000022BR") != null);
        // getChildAt(0) is the first laid-out row, the only one at this point.
        list.getChildAt(0).findViewById(R.id.issw_delete).performClick();
        Screens.waitUntil("the row deleted", () -> text(screen, R.id.asd_scan_num).equals("0000") && !waitDialogShown());
        typeDone(screen, R.id.asd_order_num, "AJ210000021BR");
        Screens.waitUntil("the row", () -> text(screen, R.id.asd_scan_num).equals("0001"));
        ((EditText) screen.findViewById(R.id.asd_edit_weight)).setText("1.5");
        screen.findViewById(R.id.asd_ok_weight).performClick();
        screen.findViewById(R.id.asd_over).performClick();
        Screens.waitUntil("the upload", () -> screen.getString(R.string.s_site_dispatch_data_upload_success).equals(Screens.latestToast()));
        assertEquals("0000", text(screen, R.id.asd_scan_num));
        List<String> sent = sentSince(before);
        assertTrue(anySent(sent, "/pcSiteDeliveryWarehouseScanNoBagStart {\"pdaCode\""));
        assertTrue(anySent(sent, "/pcSiteDeliveryWarehouseScanDeleted {\"scanIdList\":["));
        assertTrue(sent.toString(), anySent(sent, "/pdaSiteDeliveryWarehouseSubmit {\"warbillList\":[{\"waybillId\":21121,\"scanWaybillNumber\":\"AJ210000021BR\",\"weight\":\"1.5\""));
        // Rescanning the number that was just submitted must be refused, and the condition waits
        // until the toast differs from the success text.
        typeDone(screen, R.id.asd_order_num, "AJ210000021BR");
        Screens.waitUntil("the refusal", () -> !screen.getString(R.string.s_site_dispatch_data_upload_success).equals(Screens.latestToast()));
        // The refusal is recognised by a word fragment in each of the three languages, so any
        // locale the tests run under passes.
        assertTrue(Screens.latestToast(), Screens.latestToast().contains("入库") || Screens.latestToast().contains("entrada") || Screens.latestToast().contains("warehouse"));
    }

    @Test
    public void siteDispatchWeightThatIsNotANumberIsAskedForAgainAndTheWeighedListKeepsTheNewestOnTop() throws InterruptedException {
        SiteDispatchNewActivity screen = open("driver21", "网点派件入库", SiteDispatchNewActivity.class);
        RecyclerView list = screen.findViewById(R.id.asd_list_stock);
        Screens.scan("AJ210000022BR");
        Screens.waitUntil("the row", () -> text(screen, R.id.asd_scan_num).equals("0001"));
        // scan times are to the second
        Thread.sleep(1100);
        Screens.scan("AJ210000023BR");
        Screens.waitUntil("the row", () -> text(screen, R.id.asd_scan_num).equals("0002") && Screens.findText(list, "AJ210000023BR") != null);
        ((EditText) screen.findViewById(R.id.asd_edit_weight)).setText(".");
        screen.findViewById(R.id.asd_ok_weight).performClick();
        assertEquals(screen.getString(R.string.s_enter_weight_first), Screens.latestToast());
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.asd_edit_weight)).setText("1.5");
        screen.findViewById(R.id.asd_ok_weight).performClick();
        // After a valid weight the row shows "1.5 KG" and the field is cleared. The first laid-out
        // row is then the later scan, because the newest is kept on top.
        Screens.waitUntil("the weight", () -> Screens.findText(list, "1.5 KG") != null);
        assertEquals("", text(screen, R.id.asd_edit_weight));
        assertEquals("AJ210000023BR", ((TextView) list.getChildAt(0).findViewById(R.id.issw_pkg_num)).getText().toString());
    }

    /** The dispatch sign screen of the account's system, on a device whose storage is mounted and whose permissions were granted. */
    private static <T extends Activity> T signScreen(String account, String menu, Class<T> screen) {
        // Storage state and permissions are set on the application before the screen is built, so
        // any check the screen makes as it starts sees them granted.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        return open(account, menu, screen);
    }

    /** On the dispatch sign screen: scans the waybill, takes the receiver as self with a CPF, signs on the pad and takes a photo. */
    private static void scanSignAndPhoto(DispatchSignScanActivity screen, String number) throws Exception {
        // The sequence runs scan, receiver type, CPF, signature, photo, each waiting for the
        // previous step to settle, since later steps read what earlier ones filled in.
        Screens.waitUntil("the screen ready", () -> !waitDialogShown());
        Screens.scan(number);
        Screens.waitUntil("the row", () -> text(screen, R.id.adss_scan_num).equals("0001") && !waitDialogShown());
        screen.findViewById(R.id.rb_self).performClick();
        // Choosing self is expected to fill the receiver name, so the wait requires that field to
        // be non-empty.
        Screens.waitUntil("the receiver", () -> !text(screen, R.id.adss_receiver_name).isEmpty() && !waitDialogShown());
        ((EditText) screen.findViewById(R.id.adss_file)).setText("12345678901");
        screen.findViewById(R.id.adss_sign).performClick();
        Screens.waitUntil("the sign sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ddssn_sign_view) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View pad = sheet.findViewById(R.id.ddssn_sign_view);
        // One stroke on the pad, sharing down time t: down at (10,10), a move to (60,40) 50 ms
        // later, and up at (90,20) at 100 ms. The events go straight to the view, bypassing hit
        // testing.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 20, 0));
        sheet.findViewById(R.id.ddssn_submit_sign).performClick();
        // The sheet closing, with no wait dialog, is taken as the signature being saved.
        Screens.waitUntil("the signature saved", () -> !sheet.isShowing() && !waitDialogShown());
        screen.findViewById(R.id.adss_take_photo).performClick();
        // The take-photo click starts SelectPicsActivity, which is built from that started intent.
        SelectPicsActivity pics = Robolectric.buildActivity(SelectPicsActivity.class, Screens.nextStarted(screen)).setup().get();
        // a picture picked in the gallery the picker opens
        pics.findViewById(R.id.asps_choose).performClick();
        Intent select = Screens.nextStarted(pics);
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, select).setup().get();
        // under 34 px wide: Robolectric's legacy Paint measures text without its size, so the watermark's font loop would never end
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "porta-21.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 30 by 40 bitmap stays under the 34 px limit noted above.
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's own outgoing request is answered with RESULT_OK and the file's Uri. The
        // picker's result is then handed back to SelectPicsActivity under the intent that started
        // it, chaining the two results as the system would.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        shadowOf(pics).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        pics.findViewById(R.id.asps_linear_upload).performClick();
        // the express system uploads the photo and asks to confirm it
        Screens.waitUntil("the photo taken", () -> pics.isFinishing() || ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.cpd_yes) != null);
        // The picker either finishes by itself or waits on the confirm dialog. Either way it must
        // end finishing, which the assertion after the click checks.
        if (!pics.isFinishing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.cpd_yes).performClick();
        }
        assertTrue(pics.isFinishing());
    }

    @Test
    public void dispatchSignServiceScanSignPhotoAndFinishSignsTheWaybill() throws Exception {
        DispatchSignScanActivity screen = signScreen("pda21", RuntimeEnvironment.getApplication().getString(R.string.s_dispatch_sign_scan), DispatchSignScanActivity.class);
        // the signature and the photo, cached, go to COS through the app's WorkManager work (the device online)
        Screens.online();
        // Counted after going online, so the slice covers the scan, the submit and any background
        // uploads that follow.
        int before = Screens.requestsSent().size();
        scanSignAndPhoto(screen, "AJ210000031BR");
        screen.findViewById(R.id.adss_over).performClick();
        Screens.waitUntil("the submit", () -> text(screen, R.id.adss_scan_num).equals("0000") && !waitDialogShown());
        List<String> sent = sentSince(before);
        assertTrue(anySent(sent, "GET newsupplier.parcel-app.example /api/wms/console/v1/storage/pda/signSumitScan"));
        assertTrue(anySent(sent, "POST newsupplier.parcel-app.example /api/wms/console/v1/storage/signSubmitPre"));
        // The body must carry sign type "0", the receiver name filled in by choosing self, and the
        // typed CPF as signFile.
        assertTrue(sent.toString(), anySent(sent, "\"scanWaybillNumber\":\"AJ210000031BR\",\"signType\":\"0\",\"signUserName\":\"Lucas Ferreira\",\"signFile\":\"12345678901\""));
        // Two cached images, the signature and the photo, must both end with https URLs once the
        // background work has run.
        Screens.waitUntil("the cached images uploaded", () -> SugarRecord.count(CacheImgData.class) == 2 && SugarRecord.listAll(CacheImgData.class)
                .stream().allMatch(img -> img.getImgUrl() != null && img.getImgUrl().startsWith("https://")));
    }

    @Test
    public void dispatchSignSubmitWhoseConnectionFailsLeavesNoWaitDialogUp() throws Exception {
        DispatchSignScanActivity screen = signScreen("pda21", RuntimeEnvironment.getApplication().getString(R.string.s_dispatch_sign_scan), DispatchSignScanActivity.class);
        scanSignAndPhoto(screen, "AJ210000032BR");
        int before = Screens.requestsSent().size();
        screen.findViewById(R.id.adss_over).performClick();
        // Waits for the submit request itself to be recorded, then separately for the wait dialog
        // to close, so a dialog left open would hang the second wait.
        Screens.waitUntil("the submit sent", () -> anySent(sentSince(before), "/pda/signSumitNew"));
        Screens.waitUntil("the wait dialog closed", () -> !waitDialogShown());
        // The counter stays at "0001", so the waybill was kept for another attempt.
        assertEquals("0001", text(screen, R.id.adss_scan_num));
        // the page is not stuck: the user can send again
        long sent = sentSince(before).stream().filter(r -> r.contains("/pda/signSumitNew")).count();
        screen.findViewById(R.id.adss_over).performClick();
        Screens.waitUntil("the submit sent again", () -> sentSince(before).stream().filter(r -> r.contains("/pda/signSumitNew")).count() > sent);
    }

    @Test
    public void dispatchSignExpressScanSignPhotoAndFinishSignsTheWaybill() throws Exception {
        DispatchSignScanActivity screen = signScreen("driver21", "派件签收", DispatchSignScanActivity.class);
        int before = Screens.requestsSent().size();
        scanSignAndPhoto(screen, "AJ210000033BR");
        screen.findViewById(R.id.adss_over).performClick();
        Screens.waitUntil("the submit", () -> text(screen, R.id.adss_scan_num).equals("0000") && !waitDialogShown());
        assertEquals(screen.getString(R.string.s_dispatch_sign_data_upload_success), Screens.latestToast());
        List<String> sent = sentSince(before);
        assertTrue(anySent(sent, "GET order.parcel-app.example /api/v2/order/logistics/order/client/pdaScanWaybillNumber?scanWaybillNumber=AJ210000033BR&operationType=5"));
        // A PUT to the bucket under /AjApp/ must appear among this flow's requests before the
        // submit is checked.
        assertTrue(anySent(sent, "PUT your_bucket_name-appid.cos.sa-saopaulo.myqcloud.com /AjApp/"));
        assertTrue(sent.toString(), anySent(sent, "/pdaSignerSubmit {\"warbillList\":[{\"scanWaybillNumber\":\"AJ210000033BR\",\"waybillId\":21133,"));
        // The photograph array holds the uploaded image's https URL.
        assertTrue(sent.toString(), anySent(sent, "\"photograph\":[\"https://your_bucket_name-appid.cos.sa-saopaulo.myqcloud.com/AjApp/"));
    }

    @Test
    public void dispatchSignOutsideTheAreaIsSignedByForce() throws Exception {
        DispatchSignScanActivity screen = signScreen("pda21", RuntimeEnvironment.getApplication().getString(R.string.s_dispatch_sign_scan), DispatchSignScanActivity.class);
        scanSignAndPhoto(screen, "AJ210000034BR");
        int before = Screens.requestsSent().size();
        screen.findViewById(R.id.adss_over).performClick();
        // Instead of the list clearing, a force-sign dialog appears. The waybill is still shown
        // and the counter still reads "0001".
        Screens.waitUntil("the force sign offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_force_upload) != null);
        assertTrue(shows(screen, "AJ210000034BR"));
        assertEquals("0001", text(screen, R.id.adss_scan_num));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_force_upload).performClick();
        Screens.waitUntil("the forced submit", () -> text(screen, R.id.adss_scan_num).equals("0000") && !waitDialogShown());
        // The forced submit body carries signUploadNode "2" and the same waybill number.
        assertTrue(sentSince(before).toString(), anySent(sentSince(before),
                "/api/wms/console/v1/storage/pda/forceSignSubmitNew {\"signParam\":{\"signUploadNode\":\"2\",\"waybills\":[{\"scanWaybillNumber\":\"AJ210000034BR\""));
    }

    @Test
    public void dispatchSignScreenOpenedAgainShowsTheWaybillScannedForSelf() {
        DispatchSignScanActivity screen = signScreen("pda21", RuntimeEnvironment.getApplication().getString(R.string.s_dispatch_sign_scan), DispatchSignScanActivity.class);
        Screens.waitUntil("the screen ready", () -> !waitDialogShown());
        screen.findViewById(R.id.rb_self).performClick();
        Screens.waitUntil("the receiver type", () -> !waitDialogShown());
        Screens.scan("AJ210000035BR");
        Screens.waitUntil("the row", () -> text(screen, R.id.adss_scan_num).equals("0001") && !waitDialogShown());
        // A new activity is built from the finished one's intent. Once its loading view is gone
        // the counter must read "0001", restored from the cache, and the screen must stay open.
        screen.finish();
        DispatchSignScanActivity again = Robolectric.buildActivity(DispatchSignScanActivity.class, screen.getIntent()).setup().get();
        Screens.waitUntil("the cached row", () -> again.findViewById(R.id.adss_loading).getVisibility() == View.GONE);
        assertEquals("0001", text(again, R.id.adss_scan_num));
        assertFalse(again.isFinishing());
    }

    /** On the offline sign screen: the receiver as self with a CPF, then a scan signed in its dialog. */
    private static void offlineScanAndSign(ServerDispatchSignOfflineActivity screen, String number) {
        // The receiver type, name and CPF are set before scanning, because the offline screen
        // checks them at scan time, as the refusal test shows.
        screen.findViewById(R.id.rb_self).performClick();
        ((EditText) screen.findViewById(R.id.cet_receiver_name)).setText("Renata Gomes");
        ((EditText) screen.findViewById(R.id.cet_file)).setText("12345678901");
        Screens.scan(number);
        // The scan opens a signing dialog. Screens.sign draws on its pad, and the submit click
        // saves the signature and adds the row.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screens.sign(sheet.findViewById(R.id.dods_sign_view));
        sheet.findViewById(R.id.dods_submit_sign).performClick();
        Screens.waitUntil("the signature saved", () -> !sheet.isShowing() && text(screen, R.id.asdso_scan_num).equals("0001"));
    }

    private static ServerDispatchSignOfflineActivity offlineScreen() {
        ServerDispatchSignOfflineActivity screen = signScreen("pda21", RuntimeEnvironment.getApplication().getString(R.string.s_server_offline_sign), ServerDispatchSignOfflineActivity.class);
        // the cached list is read on an IO thread: the screen is ready when its loading view is gone
        Screens.waitUntil("the cached list read", () -> screen.findViewById(R.id.asdso_loading).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void offlineSignScanSignPhotoAndUploadSignsTheWaybillInTheBackground() {
        // The default zone is saved here and restored in finally, so later tests see the original
        // zone.
        TimeZone zone = TimeZone.getDefault();
        // the device's clock at midday: the background upload runs from 07:00 to 23:00 only
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour())));
        try {
            ServerDispatchSignOfflineActivity screen = offlineScreen();
            int before = Screens.requestsSent().size();
            offlineScanAndSign(screen, "AJ210000041BR");
            screen.findViewById(R.id.asdso_take_photo).performClick();
            SelectPicsActivity pics = Robolectric.buildActivity(SelectPicsActivity.class, Screens.nextStarted(screen)).setup().get();
            Screens.pickPhoto(pics, pics.findViewById(R.id.asps_choose));
            pics.findViewById(R.id.asps_linear_upload).performClick();
            // The upload click only empties the list. The uploads and the sign submit happen in
            // the background and are awaited below.
            screen.findViewById(R.id.asdso_upload).performClick();
            Screens.waitUntil("the list emptied", () -> text(screen, R.id.asdso_scan_num).equals("0000"));
            // in the background: the photo and the signature to COS (one 10 s pass), then the signs (the next)
            Screens.waitUntil("the pictures uploaded", () -> SugarRecord.listAll(ServerDispatchSignOfflineData.class).stream()
                    .allMatch(d -> d.getDispatchSignImg().startsWith("https://") && d.getDispatchPhotograph().startsWith("https://")));
            Screens.waitUntil("the signs sent", () -> SugarRecord.count(ServerDispatchSignOfflineData.class) == 0);
            // At least two PUTs are expected: one for the photo and one for the signature.
            assertTrue(sentSince(before).stream().filter(s -> s.startsWith("PUT ")).count() >= 2);
            String submit = sentSince(before).stream().filter(s -> s.contains("/offline/signSubmit")).findFirst().get();
            // The submit must carry the waybill number and https URLs for both the photograph and
            // the signer image.
            assertTrue(submit, submit.contains("\"scanWaybillNumber\":\"AJ210000041BR\"") && submit.contains("\"photograph\":\"https://")
                    && submit.contains("\"signerImg\":\"https://"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void offlineSignRefusesMissingReceiverShortCpfRepeatAndUploadWithoutPhoto() {
        ServerDispatchSignOfflineActivity screen = offlineScreen();
        // Each refusal is triggered by typing the same number and pressing Done. The checks run in
        // the screen's order: no receiver type, then no name, then a 7-digit CPF.
        typeDone(screen, R.id.asdso_edit_num, "AJ210000042BR");
        Screens.waitUntil("no type", () -> shows(screen, screen.getString(R.string.s_sel_type)));
        screen.findViewById(R.id.rb_self).performClick();
        typeDone(screen, R.id.asdso_edit_num, "AJ210000042BR");
        Screens.waitUntil("no name", () -> shows(screen, screen.getString(R.string.s_receive_name_cant_null)));
        ((EditText) screen.findViewById(R.id.cet_receiver_name)).setText("Renata Gomes");
        ((EditText) screen.findViewById(R.id.cet_file)).setText("1234567");
        typeDone(screen, R.id.asdso_edit_num, "AJ210000042BR");
        Screens.waitUntil("a short CPF", () -> shows(screen, screen.getString(R.string.s_not_validation)));
        // None of the three refused attempts added a row.
        assertEquals("0000", text(screen, R.id.asdso_scan_num));
        offlineScanAndSign(screen, "AJ210000042BR");
        screen.findViewById(R.id.asdso_upload).performClick();
        // Uploading a row that has no photo is refused with a toast.
        assertEquals(screen.getString(R.string.s_add_dispatch_img), Screens.latestToast());
        Screens.scan("AJ210000042BR");
        // Scanning a number already in the list is refused, and the counter stays at "0001".
        assertEquals(screen.getString(R.string.s_offline_rescan_tip), Screens.latestToast());
        assertEquals("0001", text(screen, R.id.asdso_scan_num));
    }
}
