package com.dorrelin.ajapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrelin.ajapp.Activity.MainActivity;
import com.dorrelin.ajapp.Bean.FastPkgData;
import com.orm.SugarRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Seller collection and stock collection / sign-out, each from its start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceWithStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(PdaMediaStore.class, MediaStore.AUTHORITY);
    }

    /** The sender's numbers by pick-up code, scan one, weigh it, photo, the sender signs, finish: all reached the stand-in. */
    @Test
    public void stockCollectionBySender() throws Exception {
        Activity screen = stockOrders(stockHub(R.string.s_scan_and_push), "1703");
        Screens.scan("AJ17000003BR");
        weigh("3", "25");
        waitText(screen, R.id.assc_scan_num, "0001");
        screen.findViewById(R.id.assc_take_photo).performClick();
        camera(screen);
        waitToast(R.string.s_photo_ok);
        screen.findViewById(R.id.assc_sign).performClick();
        signed(R.id.dsss_sign_view).findViewById(R.id.dsss_submit_sign).performClick();
        waitToast(R.string.s_sign_ok);
        screen.findViewById(R.id.assc_over).performClick();
        waitToast(R.string.s_upload_collect_success);
        assertSent("POST collection.example /api/v2/stock/collect/order", "AJ17000003BR", "\"actualWeight\":\"3.25\"",
                "\"collectPhotograph\":\"https://", "\"collectSignImg\":\"https://");
    }

    /** Stock collection by sender, the checks: no sender, a pick-up code with nothing to collect (the stand-in refuses), a number not listed, over 30 kg, finishing unsigned. */
    @Test
    public void stockCollectionBySenderRefusals() throws Exception {
        Activity check = stockHub(R.string.s_scan_and_push);
        check.findViewById(R.id.acs_check).performClick();
        waitToast(R.string.s_sender_cant_null);
        Activity screen = stockOrders(check, "9999", "1703");
        Screens.scan("AJ17000099BR");
        waitToast(R.string.s_add_stock_customer_num_fail_null);
        Screens.scan("AJ17000013BR");
        weigh("31", "0");
        waitToast(R.string.s_weight_cant_more_than_30);
        weigh("1", "5");
        waitText(screen, R.id.assc_scan_num, "0001");
        screen.findViewById(R.id.assc_over).performClick();
        waitToast(R.string.s_cant_over_pkg_to_sign);
    }

    /** The old flow's check screen: the sender and each pick-up code typed until one lists numbers; the scan screen it opens. */
    private static Activity stockOrders(Activity check, String... codes) throws Exception {
        ((EditText) check.findViewById(R.id.acs_sender)).setText("Loja Estoque 17");
        for (String code : codes) {
            ((EditText) check.findViewById(R.id.acs_pick_code)).setText(code);
            check.findViewById(R.id.acs_check).performClick();
            if (!code.equals(codes[codes.length - 1])) {
                Screens.waitUntil("the refusal", () -> String.valueOf(Screens.latestToast()).endsWith(": " + code));
            }
        }
        return start(Screens.nextStarted(check));
    }

    /** The weight sheet a scan opens: kilograms and grams typed, done. */
    private static void weigh(String kg, String fraction) {
        Screens.waitUntil("the weight sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dam_done) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dam_edit_left)).setText(kg);
        ((EditText) sheet.findViewById(R.id.dam_edit_right)).setText(fraction);
        sheet.findViewById(R.id.dam_done).performClick();
    }

    /** Scan a customer number, the receiver signs, finish: the signed number reaches the stand-in. */
    @Test
    public void stockSignOutByCustomerNumber() throws Exception {
        Activity screen = stockHub(R.string.s_sign_and_scan);
        Screens.scan("AJ17000004BR");
        waitText(screen, R.id.assi_scan_num, "0001");
        screen.findViewById(R.id.assi_sign).performClick();
        Dialog sheet = signed(R.id.dsis_sign_view);
        sheet.findViewById(R.id.dsis_submit_sign).performClick();
        waitToast(R.string.s_sign_ok);
        screen.findViewById(R.id.assi_over).performClick();
        waitToast(R.string.s_upload_stock_sign_data_success);
        assertSent("POST newmanage.example /collection/stock/sign/order", "AJ17000004BR", "\"collectSignImg\":\"https://");
    }

    /** Stock sign-out by customer number, the checks: an unknown number (the stand-in refuses), a repeated scan, finishing unsigned. */
    @Test
    public void stockSignOutRefusesUnknownRepeatedAndUnsigned() throws Exception {
        Activity screen = stockHub(R.string.s_sign_and_scan);
        Screens.scan("AJ17999999BR");
        waitShown(screen, ": AJ17999999BR");
        Screens.scan("AJ17000014BR");
        waitText(screen, R.id.assi_scan_num, "0001");
        Screens.scan("AJ17000014BR");
        waitToast(R.string.s_add_stock_customer_num_fail_has_scan);
        screen.findViewById(R.id.assi_over).performClick();
        waitToast(R.string.s_cant_over_stock_no_sign);
    }

    /** Scan two sub-packages of one order, the receiver signs, finish: both reach the stand-in, signed. */
    @Test
    public void stockSubPackageSignOut() throws Exception {
        Activity screen = start(Screens.openMenu(login(), "签收扫描"));
        Screens.scan("AJ17000006BR-1");
        waitText(screen, R.id.assi_scan_num, "0001");
        Screens.scan("AJ17000006BR-2");
        waitText(screen, R.id.assi_scan_num, "0002");
        screen.findViewById(R.id.assi_sign).performClick();
        signed(R.id.dsis_sign_view).findViewById(R.id.dsis_submit_sign).performClick();
        waitToast(R.string.s_sign_ok);
        screen.findViewById(R.id.assi_over).performClick();
        waitToast(R.string.s_upload_stock_sign_data_success);
        assertSent("POST newmanage.example /collection/stock/collect/order", "AJ17000006BR-1", "AJ17000006BR-2",
                "\"orderState\":\"2\"", "\"collectSignImg\":\"https://");
    }

    /** Sub-package sign-out, the checks: a number that is no sub-package, one the stand-in doesn't know, a repeated one, finishing unsigned. */
    @Test
    public void stockSubPackageSignOutRefusals() throws Exception {
        Activity screen = start(Screens.openMenu(login(), "签收扫描"));
        Screens.scan("AJ17000016BR");
        waitShown(screen, app.getString(R.string.s_add_stock_fail_main_num_not_same));
        Screens.scan("AJ17999999BR-1");
        waitShown(screen, ": AJ17999999BR-1");
        Screens.scan("AJ17000016BR-1");
        waitText(screen, R.id.assi_scan_num, "0001");
        Screens.scan("AJ17000016BR-1");
        waitShown(screen, app.getString(R.string.s_add_stock_customer_num_fail_has_scan));
        screen.findViewById(R.id.assi_over).performClick();
        waitToast(R.string.s_cant_over_stock_no_sign);
    }

    /** Scan a sub-package, weigh it, photo, the sender signs, finish: weight, photo and signature reached the stand-in. */
    @Test
    public void stockSubPackageCollection() throws Exception {
        Activity screen = stockCards();
        Screens.scan("AJ17000005BR-1");
        waitText(screen, R.id.assc_scan_num, "0001");
        EditText weight = screen.findViewById(R.id.ass_edit_weight);
        weight.setText("2.5");
        screen.findViewById(R.id.ass_ok_weight).performClick();
        Screens.waitUntil("the weight taken", () -> weight.getText().length() == 0);
        screen.findViewById(R.id.assc_take_photo).performClick();
        camera(screen);
        waitToast(R.string.s_photo_ok);
        screen.findViewById(R.id.assc_sign).performClick();
        signed(R.id.dsss_sign_view).findViewById(R.id.dsss_submit_sign).performClick();
        waitToast(R.string.s_sign_ok);
        screen.findViewById(R.id.assc_over).performClick();
        waitToast(R.string.s_upload_collect_success);
        assertSent("POST newmanage.example /collection/stock/collect/order", "AJ17000005BR-1", "\"actualWeight\":\"2.5\"",
                "\"orderState\":\"1\"", "\"collectPhotograph\":\"https://", "\"collectSignImg\":\"https://");
    }

    /** Sub-package collection, the checks: a repeated sub-package, another order's, a weight over 50 kg, finishing unsigned. */
    @Test
    public void stockSubPackageCollectionRefusals() throws Exception {
        Activity screen = stockCards();
        Screens.scan("AJ17000015BR-1");
        waitText(screen, R.id.assc_scan_num, "0001");
        Screens.scan("AJ17000015BR-1");
        waitShown(screen, app.getString(R.string.s_add_stock_customer_num_fail_has_scan));
        Screens.scan("AJ17000005BR-2");
        waitShown(screen, app.getString(R.string.s_add_stock_fail_main_num_not_same));
        ((EditText) screen.findViewById(R.id.ass_edit_weight)).setText("51");
        screen.findViewById(R.id.ass_ok_weight).performClick();
        waitToast(R.string.s_weight_cant_more_than_50);
        screen.findViewById(R.id.assc_over).performClick();
        waitToast(R.string.s_cant_over_pkg_to_sign);
    }

    /** The stock hub's card of the new collection flow (linear_as_to_scan), below the old flow's row of the same name. */
    private Activity stockCards() throws Exception {
        Activity hub = start(Screens.openMenu(login(), "揽收扫描"));
        List<View> found = new ArrayList<>();
        shown(hub.getWindow().getDecorView(), app.getString(R.string.s_scan_and_push), found);
        View card = found.get(found.size() - 1);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        return start(Screens.nextStarted(hub));
    }

    private static void shown(View root, String text, List<View> found) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            shown(((ViewGroup) root).getChildAt(i), text, found);
        }
    }

    /** The camera app the screen opened: it writes its shot where the screen's MediaStore row points, and returns. */
    private static void camera(Activity screen) throws Exception {
        Intent shot;
        do {
            shot = shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(shot.getAction()));
        File photo = new File(PdaMediaStore.file);
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(screen).receiveResult(shot, Activity.RESULT_OK, null);
    }

    /**
     * The PDA's media store, with the legacy storage the manifest asks for (Android 10): a new row's _data names
     * the file the camera writes (SDK 35's store refuses _data).
     */
    public static class PdaMediaStore extends ContentProvider {
        static String file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            file = values.getAsString(MediaStore.MediaColumns.DATA);
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Scan a small seller's parcel, sign (a clearance photo, the signature), finish: the signed parcel reached the stand-in.
     * A second parcel's row is deleted first: it is not signed, and the stand-in takes it as a new scan afterwards.
     */
    @Test
    public void smallSellerQuickCollection() throws Exception {
        ActivityController<? extends Activity> started = launch(Screens.openMenu(login(), "小卖家"));
        Activity screen = started.get();
        waitText(screen, R.id.aqsnc_scan_num, "0000");
        Screens.scan("AJ17000002BR");
        waitText(screen, R.id.aqsnc_scan_num, "0001");
        Screens.scan("AJ172710002BR");
        waitText(screen, R.id.aqsnc_scan_num, "0002");
        Screens.deleteRow(screen.findViewById(R.id.aqsnc_list_bag), "AJ172710002BR");
        waitText(screen, R.id.aqsnc_scan_num, "0001");
        assertSent("GET system.courier.example /api/express/v1/collectOrderPackage/deleteRedisPackage?packageNumber=AJ172710002BR",
                "operationType=1");
        screen.findViewById(R.id.aqsnc_sign).performClick();
        clearancePhoto(started);
        Dialog sheet = signed(R.id.dfss_sign_view);
        sheet.findViewById(R.id.dfss_submit_sign).performClick();
        Screens.waitUntil("the sign sheet closed", () -> !sheet.isShowing());
        assertSent("POST newmanage.courier.example /collection/individualCollect", "AJ17000002BR",
                "\"signUrl\":\"https://", "\"clearanceImages\":[\"https://");
        screen.findViewById(R.id.aqsnc_over).performClick();
        waitText(screen, R.id.aqsnc_scan_num, "0000");
        waitShown(screen, app.getString(R.string.s_upload_collect_success));
        assertTrue(Screens.requestsSent().stream().noneMatch(line -> line.contains("/collection/individualCollect") && line.contains("AJ172710002BR")));
        Screens.scan("AJ172710002BR");
        waitText(screen, R.id.aqsnc_scan_num, "0001");
    }

    /** Small seller collection, the checks: finishing with nothing scanned, an unknown parcel (the stand-in refuses), a repeated scan, finishing unsigned. */
    @Test
    public void smallSellerRefusals() throws Exception {
        Activity screen = start(Screens.openMenu(login(), "小卖家"));
        waitText(screen, R.id.aqsnc_scan_num, "0000");
        screen.findViewById(R.id.aqsnc_over).performClick();
        waitShown(screen, app.getString(R.string.s_cant_over_need_scan));
        Screens.scan("AJ17999999BR");
        waitShown(screen, ": AJ17999999BR");
        Screens.scan("AJ17000012BR");
        waitText(screen, R.id.aqsnc_scan_num, "0001");
        Screens.scan("AJ17000012BR");
        waitShown(screen, app.getString(R.string.s_pkgnum_has_scan));
        screen.findViewById(R.id.aqsnc_over).performClick();
        waitShown(screen, app.getString(R.string.s_cant_over_pkg_to_sign));
    }

    /**
     * Scan two parcels, sign (photo, signature), seal them into a bag, finish: the bagged, signed parcels reached the stand-in.
     * A third parcel's row is deleted first: it is neither signed nor bagged, and the stand-in takes it as a new scan afterwards.
     */
    @Test
    public void bigSellerQuickCollection() throws Exception {
        ActivityController<? extends Activity> started = launch(Screens.openMenu(login(), "大卖家"));
        Activity screen = started.get();
        waitText(screen, R.id.aqs_scan_num, "0000");
        Screens.scan("AJ17000001BR");
        waitText(screen, R.id.aqs_scan_num, "0001");
        Screens.scan("AJ17000011BR");
        waitText(screen, R.id.aqs_scan_num, "0002");
        Screens.scan("AJ172710001BR");
        waitText(screen, R.id.aqs_scan_num, "0003");
        Screens.deleteRow(screen.findViewById(R.id.aqs_list_bag), "AJ172710001BR");
        waitText(screen, R.id.aqs_scan_num, "0002");
        assertSent("GET system.courier.example /api/express/v1/collectOrderPackage/deleteRedisPackage?packageNumber=AJ172710001BR",
                "operationType=0");
        screen.findViewById(R.id.aqs_sign).performClick();
        clearancePhoto(started);
        Dialog sheet = signed(R.id.dfss_sign_view);
        sheet.findViewById(R.id.dfss_submit_sign).performClick();
        Screens.waitUntil("the sign sheet closed", () -> !sheet.isShowing());
        assertSent("POST newmanage.courier.example /collection/signPush", "AJ17000001BR", "AJ17000011BR", "\"signImg\":\"https://");
        // The sign time sent is the server's, which signing fetched.
        assertSent("POST newmanage.courier.example /collection/signPush", "\"scanTime\":\"20");
        screen.findViewById(R.id.aqs_over).performClick();
        waitShown(screen, app.getString(R.string.s_cant_over_pkg_to_cover));
        screen.findViewById(R.id.aqs_cover_bag).performClick();
        Screens.scan("PN17000801");
        ShadowDialog.getLatestDialog().findViewById(R.id.dcb_cover).performClick();
        waitShown(screen, app.getString(R.string.s_cover_success));
        screen.findViewById(R.id.aqs_over).performClick();
        waitText(screen, R.id.aqs_scan_num, "0000");
        assertSent("POST newmanage.courier.example /collection/quickFinish", "AJ17000001BR", "AJ17000011BR",
                "\"bagNumber\":\"PN17000801\"", "\"signUrl\":\"https://");
        assertTrue(Screens.requestsSent().stream().noneMatch(line -> line.contains("AJ172710001BR")
                && (line.contains("/collection/signPush") || line.contains("/collection/quickFinish"))));
        Screens.scan("AJ172710001BR");
        waitText(screen, R.id.aqs_scan_num, "0001");
    }

    /** Big seller collection, the checks: a repeated scan, finishing unsigned, a bag already sealed (the stand-in refuses), the 2,000-row cap. */
    @Test
    public void bigSellerRefusals() throws Exception {
        Activity screen = start(Screens.openMenu(login(), "大卖家"));
        waitText(screen, R.id.aqs_scan_num, "0000");
        Screens.scan("AJ17000021BR");
        waitText(screen, R.id.aqs_scan_num, "0001");
        Screens.scan("AJ17000021BR");
        waitShown(screen, app.getString(R.string.s_pkgnum_has_scan));
        screen.findViewById(R.id.aqs_over).performClick();
        waitShown(screen, app.getString(R.string.s_cant_over_pkg_to_sign));
        screen.findViewById(R.id.aqs_cover_bag).performClick();
        Dialog cover = ShadowDialog.getLatestDialog();
        Screens.scan("PN17000809");
        cover.findViewById(R.id.dcb_cover).performClick();
        waitShown(screen, ": PN17000809");
        cover.cancel();
        List<FastPkgData> earlier = new ArrayList<>();
        for (int i = 1; i < 2000; i++) {
            FastPkgData row = new FastPkgData();
            row.setPackageNumber("AJ17" + (100000 + i) + "XX");
            earlier.add(row);
        }
        SugarRecord.saveInTx(earlier);
        Screens.scan("AJ17000031BR");
        waitShown(screen, app.getString(R.string.s_cant_scan_more_than_2000));
        assertTrue(Screens.requestsSent().stream().noneMatch(line -> line.contains("AJ17000031BR")));
    }

    /** The clearance pictures screen that signing opens over the screen: a gallery photo, uploaded, its check passed. */
    private static void clearancePhoto(ActivityController<? extends Activity> screen) throws Exception {
        Intent picsIntent = Screens.nextStarted(screen.get());
        ActivityController<? extends Activity> pics = above(screen, picsIntent);
        pics.get().findViewById(R.id.asps_choose).performClick();
        Intent choose = Screens.nextStarted(pics.get());
        ActivityController<? extends Activity> chooser = above(pics, choose);
        File photo = File.createTempFile("clearance", ".png");
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(chooser.get()).receiveResult(shadowOf(chooser.get()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(pics.get()).receiveResult(choose, shadowOf(chooser.get()).getResultCode(), shadowOf(chooser.get()).getResultIntent());
        back(chooser, pics);
        pics.get().findViewById(R.id.asps_linear_upload).performClick();
        Screens.waitUntil("the pictures' check", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.cpd_yes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cpd_yes).performClick();
        Screens.waitUntil("the pictures screen closed", pics.get()::isFinishing);
        back(pics, screen);
    }

    /** The screen that the one below started comes up over it, as the system runs them. */
    private static ActivityController<? extends Activity> above(ActivityController<?> below, Intent intent) throws Exception {
        below.pause();
        ActivityController<? extends Activity> next = launch(intent);
        below.stop();
        return next;
    }

    /** A finished screen closes and the one below comes back. */
    private static void back(ActivityController<?> finished, ActivityController<?> below) {
        finished.pause();
        below.restart().resume();
        finished.stop().destroy();
    }

    private static MainActivity login() {
        return Screens.mainScreen("driver01", "abc12345");
    }

    /** The stock menu's hub (linear_stock_scan), then its row with the given text: the screen it opens, started. */
    private Activity stockHub(int row) throws Exception {
        Activity hub = start(Screens.openMenu(login(), "揽收扫描"));
        Screens.tap(hub.getWindow().getDecorView(), app.getString(row));
        return start(Screens.nextStarted(hub));
    }

    private static Activity start(Intent intent) throws Exception {
        return launch(intent).get();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The sign sheet that opens, with a stroke drawn on its pad as a finger draws it. */
    private static Dialog signed(int pad) {
        Screens.waitUntil("the sign sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(pad) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View view = sheet.findViewById(pad);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 20, 0));
        return sheet;
    }

    private static void waitText(Activity screen, int id, String text) {
        Screens.waitUntil(text, () -> text.contentEquals(((TextView) screen.findViewById(id)).getText()));
    }

    /** Waits for a view of the screen (its dialogs included) to show text containing the given part. */
    private static void waitShown(Activity screen, String part) {
        Screens.waitUntil("\"" + part + "\" shown", () -> showing(screen.getWindow().getDecorView(), part));
    }

    private static boolean showing(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showing(group.getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void waitToast(int text) {
        String shown = app.getString(text);
        Screens.waitUntil("toast " + shown, () -> shown.equals(Screens.latestToast()));
    }

    private static void assertSent(String request, String... parts) {
        List<String> sent = Screens.requestsSent();
        for (String line : sent) {
            boolean all = line.startsWith(request);
            for (String part : parts) {
                all &= line.contains(part);
            }
            if (all) {
                return;
            }
        }
        assertTrue(request + " with " + String.join(", ", parts) + " not in " + sent, false);
    }
}
