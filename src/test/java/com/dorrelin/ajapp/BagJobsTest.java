/*
 * Drives the app's bag, weighing, query, problem, signing and sealing screens end to end under
 * Robolectric. Each test logs in through the login screen, opens a menu entry and checks both what
 * the screen shows and the request text recorded by Screens. Every screen comes from start, which
 * records its controller in the shared started list; closeScreens destroys them after each test,
 * and choosePhoto removes the picker from the list itself. Before the action whose request is
 * checked, a test takes mark, which clears toasts and returns the current request count; sent then
 * searches only the requests after that count.
 */
package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrelin.ajapp.Activity.LoginActivity;
import com.dorrelin.ajapp.Activity.MainActivity;
import com.dorrelin.ajapp.Bean.CoverPkgData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Bag, weighing, problem, non-forecast, query and return-code jobs, from the menu, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BagJobsTest {

    /**
     * Controllers in start order; choosePhoto relies on the newest one being the last entry.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Screens of a test end with it: they leave the app's event bus and the scanner. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : started) {
            // Steps run in reverse of setup. A controller that choosePhoto already removed is no
            // longer listed, so it is not destroyed twice.
            screen.pause().stop().destroy();
        }
    }

    private <A extends Activity> A start(Intent intent) {
        // setup runs create, start, postCreate, resume and visible. The cast is unchecked, so the
        // caller's type A must match the class the intent names.
        ActivityController<A> screen = Robolectric.buildActivity((Class<A>) classOf(intent), intent).setup();
        started.add(screen);
        return screen.get();
    }

    private <A extends Activity> A open(String account, String password, String menu) {
        // Uses the express system (false), then starts whatever the main screen launched for the
        // named menu entry.
        return start(Screens.openMenu(mainScreen(account, password, false), menu));
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Needs an explicit intent, because the class comes from its component name.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing activity class fails the test instead of surfacing as a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Logs in on the login screen's express (first) or service-provider (second) system. */
    private MainActivity mainScreen(String account, String password, boolean service) {
        LoginActivity login = Screens.loginScreen();
        ((Spinner) login.findViewById(R.id.al_spinner_login_mode)).setSelection(service ? 1 : 0);
        // Lets the spinner's selection callback run before the account fields are filled and the
        // login is clicked.
        ShadowLooper.idleMainLooper();
        field(login, R.id.al_edit_account).setText(account);
        field(login, R.id.al_edit_password).setText(password);
        login.findViewById(R.id.al_login).performClick();
        // The login screen launches the main screen; nextStarted gives that intent, and start
        // builds it so it is also torn down after the test.
        return start(Screens.nextStarted(login));
    }

    /** Requests sent since the mark, waiting until one holds the path. */
    private static String sent(int mark, String path) {
        // The lambda can only capture effectively final locals, so a one-slot array carries the
        // match out of it.
        String[] found = new String[1];
        Screens.waitUntil(path, () -> {
            List<String> all = Screens.requestsSent();
            // Only requests after the mark are examined: with mark 5 and seven requests sent,
            // indices 5 and 6 are checked. The first match wins, so this is the earliest request
            // after the mark that contains the path.
            for (String s : all.subList(mark, all.size())) {
                if (s.contains(path)) {
                    found[0] = s;
                    return true;
                }
            }
            return false;
        });
        // The whole recorded request text, which tests then search for query parameters or JSON
        // fields.
        return found[0];
    }

    /** Where the requests and toasts of the next step begin. */
    private static int mark() {
        // Clearing toasts means ShadowToast.showedToast in shown only counts toasts raised after
        // this point.
        ShadowToast.reset();
        return Screens.requestsSent().size();
    }


    private static void type(EditText field, String text) {
        field.setText(text);
        // Setting the text alone does not fire the field's editor-action listener, but sending
        // Done as the keyboard would does.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Waits until the screen shows the text (a tip, a list row or a dialog over it). */
    private static void shows(Activity screen, String text) {
        try {
            Screens.waitUntil("\"" + text + "\" shown", () -> shown(screen, text));
        } catch (AssertionError e) {
            // On a timeout the failure is rethrown with every text on the screen and in the latest
            // dialog, so a mismatch shows what was actually displayed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            throw new AssertionError(e.getMessage() + "; shown: " + texts(screen.getWindow().getDecorView())
                    + (dialog == null ? "" : " dialog: " + texts(dialog.getWindow().getDecorView())));
        }
    }

    private static boolean shown(Activity screen, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any of three sources counts: a toast shown since the last reset, the text anywhere in
        // the screen's views, or the text in the latest dialog while it is still showing.
        return ShadowToast.showedToast(text)
                || Screens.findText(screen.getWindow().getDecorView(), text) != null
                || dialog != null && dialog.isShowing() && Screens.findText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Waits until the screen's list (under the container) shows the text: the scan has come back. */
    private static void listed(Activity screen, int list, String text) {
        // Only the list view is searched, so the same text in a toast or in the input field does
        // not satisfy the wait.
        Screens.waitUntil(text + " listed", () -> Screens.findText(screen.findViewById(list), text) != null);
    }

    private static String texts(View root) {
        // A TextView, including EditText and buttons, ends the recursion and is printed in
        // brackets.
        if (root instanceof TextView) {
            return "[" + ((TextView) root).getText() + "]";
        }
        StringBuilder sb = new StringBuilder();
        // Children are walked depth first in order. For a group holding TextView A and a subgroup
        // with TextView B the result is [A][B]; any other leaf adds nothing.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static EditText field(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void retainedShipmentScanSubmitsEachScanAndRefusesRepeatAndUnknown() {
        Activity screen = open("driver01", "abc12345", "滞留件扫描");
        int mark = mark();
        // The scan goes to whichever field has focus, and on this screen it is uploaded at once.
        Screens.scan("AJ180000001BR");
        sent(mark, "storage/scan/retained");
        shows(screen, screen.getString(R.string.s_upload_success));
        listed(screen, R.id.fl_base_aj_scan_upload, "AJ180000001BR");
        // The trailing & keeps the match off a longer number with the same prefix. The trailing
        // space after sourceType=0 likewise keeps it off a value such as 01.
        assertTrue(sent(mark, "scanOrderNumber=AJ180000001BR&").contains("sourceType=0 "));

        // The same number again is refused on the screen, and an unknown number is refused with
        // the server's own message.
        Screens.scan("AJ180000001BR");
        shows(screen, screen.getString(R.string.s_cant_scan_repeat));
        Screens.scan("AJ189999999BR");
        shows(screen, "Number not found: AJ189999999BR");
    }

    @Test
    public void returnCodeOfTheSiteOpensReturnTransitWithItsVehicle() {
        // true picks the second spinner entry, the service-provider system.
        MainActivity main = mainScreen("pda01", "abc34567", true);
        // The menu entry is found by its string resource, so the label follows the app's current
        // language.
        Activity screen = start(Screens.openMenu(main, main.getString(R.string.s_return_ware_send)));
        // Clicking with an empty field only prompts for a code.
        screen.findViewById(R.id.asd_img).performClick();
        shows(screen, screen.getString(R.string.s_scan_or_input_code));
        type(field(screen, R.id.asd_order_num), "RC18999999");
        shows(screen, "Invalid return code");
        type(field(screen, R.id.asd_order_num), "RC18000001");
        // A valid code starts the next screen, and the code and its vehicle travel as intent
        // extras.
        Intent next = Screens.nextStarted(screen);
        assertEquals(com.dorrelin.ajapp.Activity.ReturnTransitWareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RC18000001", next.getStringExtra("returnCode"));
        assertEquals("RTA1B18", next.getStringExtra("vehicleNumber"));
    }

    @Test
    public void exchangeBagNumberRenamesTheBagAndRefusesAnUnknownOne() {
        Activity screen = open("driver01", "abc12345", "更换袋号");
        Screens.scan("PN18000001");
        // After the old bag is scanned, focus moves to the new-bag field, so the next scan fills
        // it.
        Screens.waitUntil("focus on the new bag field", () -> field(screen, R.id.lss_second_edit).hasFocus());
        Screens.scan("PN18000091");
        int mark = mark();
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_exchange));
        assertTrue(sent(mark, "pcReplaceCollectOrderBag").contains("\"oldBagNumber\":\"PN18000001\""));
        shows(screen, screen.getString(R.string.s_upload_success));

        // Fields are set directly here, not scanned. PN18000001 was renamed in the first step, so
        // using it again as the old number is refused.
        field(screen, R.id.cet_input).setText("PN18000001");
        field(screen, R.id.lss_second_edit).setText("PN18000092");
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_exchange));
        shows(screen, "Number not found: PN18000001");
    }

    @Test
    public void weighingScanRecordsWeightsAndShowsTheFailedOnes() {
        Activity screen = open("driver01", "abc12345", "称重扫描");
        EditText weight = field(screen, R.id.cet_weight);
        // Done on an empty weight only prompts, and nothing is scanned.
        type(weight, "");
        shows(screen, screen.getString(R.string.s_enter_weight_first));
        weight.setText("1.25");
        Screens.scan("AJ180000002BR");
        // A row shows the number, four spaces, then the weight as a number plus KG, so an entered
        // 0 is shown as 0.0KG.
        shows(screen, "AJ180000002BR    1.25KG");
        weight.setText("0");
        Screens.scan("AJ180000003BR");
        shows(screen, "AJ180000003BR    0.0KG");
        weight.setText("2");
        // A waybill already listed is refused even when it comes with a different weight.
        Screens.scan("AJ180000002BR");
        shows(screen, screen.getString(R.string.s_cant_scan_repeat));
        weight.setText("0");
        Screens.scan("AJ180000005BR");
        shows(screen, "AJ180000005BR    0.0KG");
        int mark = mark();
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_upload));
        // The upload batch carries the first row's entered weight unchanged, 1.25.
        assertTrue(sent(mark, "saveStorageRecordNo").contains("\"packageWeight\":1.25"));
        shows(screen, String.format(screen.getString(R.string.s_pkg_uploaded_do_not_upload_again), "Invalid weight"));
        shows(screen, "AJ180000003BR");
        // Both waybills failed under the one reason count as two failures.
        Dialog result = ShadowDialog.getLatestDialog();
        // Three rows were uploaded, 002, 003 and 005. The two at weight 0 failed and 002
        // succeeded, so 3 = 2 + 1.
        assertEquals("3", ((TextView) result.findViewById(R.id.btv_sum)).getText().toString());
        assertEquals("2", ((TextView) result.findViewById(R.id.btv_failure)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.btv_success)).getText().toString());
    }

    @Test
    public void parcelDetailShowsSenderAndReceiver() {
        Activity screen = open("driver01", "abc12345", "包裹详情查询");
        // An empty search is refused before any request is made.
        screen.findViewById(R.id.aqp_search).performClick();
        shows(screen, screen.getString(R.string.s_order_num_cant_null));
        int mark = mark();
        field(screen, R.id.aqp_edit_content).setText("AJ180000004BR");
        screen.findViewById(R.id.aqp_search).performClick();
        // The express system queries getInvoiceMsg, while the provider system below uses
        // getOrderMsg for the same number.
        sent(mark, "getInvoiceMsg?scanNumber=AJ180000004BR");
        shows(screen, "Marta Lins");
        shows(screen, "Maria Artesanatos");
        shows(screen, "35240518000004000118550010000180041000018004");
        screen.findViewById(R.id.aqp_build_good_qrcode).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing() && qr.findViewById(R.id.dsik_qrcode) != null);
        // The QR dialog is closed so that later checks on the latest dialog do not find it still
        // showing.
        qr.findViewById(R.id.dsik_close).performClick();
        field(screen, R.id.aqp_edit_content).setText("AJ189999999BR");
        screen.findViewById(R.id.aqp_search).performClick();
        shows(screen, screen.getString(R.string.s_query_scan_fail));
    }

    @Test
    public void parcelDetailOfTheProviderSystemShowsSenderAndReceiver() {
        MainActivity main = mainScreen("pda01", "abc34567", true);
        Activity screen = start(Screens.openMenu(main, main.getString(R.string.s_pkg_detail_info_query)));
        int mark = mark();
        field(screen, R.id.aqp_edit_content).setText("AJ180000004BR");
        screen.findViewById(R.id.aqp_search).performClick();
        sent(mark, "getOrderMsg?scanNumber=AJ180000004BR");
        shows(screen, "Marta Lins");
        shows(screen, "Maria Artesanatos");
        field(screen, R.id.aqp_edit_content).setText("AJ189999999BR");
        screen.findViewById(R.id.aqp_search).performClick();
        shows(screen, screen.getString(R.string.s_query_scan_fail));
    }

    @Test
    public void queryByBagListsItsParcels() {
        Activity screen = open("driver01", "abc12345", "扫描记录查询");
        ((Spinner) screen.findViewById(R.id.aqbp_spinner)).setSelection(1);
        // Lets the spinner listener apply position 1 before the search. The request shows position
        // 1 as queryType=1, while the next test's position 2 goes out as queryType=3.
        ShadowLooper.idleMainLooper();
        int mark = mark();
        field(screen, R.id.aqbp_edit_content).setText("PN18000002");
        screen.findViewById(R.id.aqbp_search).performClick();
        sent(mark, "getPackageByBagNumber?queryType=1&conditions=PN18000002");
        shows(screen, "AJ180000004BR");
        shows(screen, "Marta Lins");
        field(screen, R.id.aqbp_edit_content).setText("PN18999999");
        screen.findViewById(R.id.aqbp_search).performClick();
        // An unknown bag gives no rows, and the screen shows its no-data view instead of a
        // message.
        Screens.waitUntil("no data", () -> screen.findViewById(R.id.aqbp_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void queryByCarTagListsTheBagsLoadedUnderIt() {
        Activity screen = open("driver01", "abc12345", "扫描记录查询");
        ((Spinner) screen.findViewById(R.id.aqbp_spinner)).setSelection(2);
        ShadowLooper.idleMainLooper();
        int mark = mark();
        field(screen, R.id.aqbp_edit_content).setText("CT19000001");
        screen.findViewById(R.id.aqbp_search).performClick();
        sent(mark, "getPackageByBagNumber?queryType=3&conditions=CT19000001");
        shows(screen, "PN19000003");
        shows(screen, "PN19000004");
        shows(screen, "Carlos Souza");
        shows(screen, "2024-05-20 08:30:00");
        // The count field matches the two bags listed under the car tag.
        assertEquals("2", ((TextView) screen.findViewById(R.id.aqbp_txt_count)).getText().toString());
    }

    @Test
    public void queryByBagOfTheProviderSystemListsTheBagsRecords() {
        MainActivity main = mainScreen("pda01", "abc34567", true);
        Activity screen = start(Screens.openMenu(main, main.getString(R.string.s_query_scan)));
        ShadowLooper.idleMainLooper();
        int mark = mark();
        field(screen, R.id.aqbp_edit_content).setText("PN18000002");
        screen.findViewById(R.id.aqbp_search).performClick();
        String query = sent(mark, "scanRecord/queryRecord");
        // The provider query sends the bag number with an empty waybill number in the same JSON
        // body.
        assertTrue(query, query.contains("\"bagNumber\":\"PN18000002\"") && query.contains("\"waybillNumber\":\"\""));
        shows(screen, "AJ180000004BR");
        shows(screen, "Marta Lins");
        field(screen, R.id.aqbp_edit_content).setText("PN18999999");
        screen.findViewById(R.id.aqbp_search).performClick();
        String fail = screen.getString(R.string.s_query_scan_fail);
        // Only the most recent toast is compared, because an earlier toast in this test has not
        // been cleared.
        Screens.waitUntil("\"" + fail + "\" shown", () -> fail.equals(Screens.latestToast()));
    }

    @Test
    public void sorterGridBagSealsItsParcelsAfterTheRefusedOneIsTakenOut() {
        Activity screen = open("driver01", "abc12345", "收袋");
        // Scanning the grid code lists the parcels that belong to it.
        Screens.scan("1801");
        shows(screen, "AJ180000005BR");
        shows(screen, "AJ180000006BR");
        Screens.waitUntil("focus on the bag field", () -> field(screen, R.id.lss_second_edit).hasFocus());
        int mark = mark();
        Screens.scan("PN18000003");
        sent(mark, "scanBagNumber");
        // The test waits a fixed wall-clock second after the scanBagNumber request so its answer
        // can be taken before the seal tap.
        long answered = System.currentTimeMillis() + 1000;
        Screens.waitUntil("the bag's answer taken", () -> System.currentTimeMillis() > answered);
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_cover));
        // The first seal attempt is refused, and a check dialog naming the site lists the parcels.
        sent(mark, "bagSealing");
        shows(screen, "São Paulo Centro");
        // The delete button belongs to the row holding the refused waybill and is reached through
        // that text's parent view.
        Dialog check = ShadowDialog.getLatestDialog();
        ((View) Screens.findText(check.getWindow().getDecorView(), "AJ180000006BR").getParent())
                .findViewById(R.id.btv_delete).performClick();
        check.findViewById(R.id.iv_close).performClick();
        // A new mark makes sent find the second bagSealing request instead of the first, refused
        // one.
        mark = mark();
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_cover));
        String sealed = sent(mark, "bagSealing");
        shows(screen, screen.getString(R.string.s_upload_success));
        // The accepted seal names the scanned bag and leaves out the deleted waybill.
        assertTrue(sealed, sealed.contains("\"transitBagNumber\":\"PN18000003\"") && !sealed.contains("AJ180000006BR"));
    }

    @Test
    public void manualCollectBagSealsWaybillsOfOneStation() {
        Activity screen = open("driver01", "abc12345", "手动收袋");
        Screens.scan("AJ180000007BR");
        listed(screen, R.id.fl_base_aj_scan_upload, "AJ180000007BR");
        // A waybill bound for a different delivery site than the first one is refused.
        Screens.scan("AJ180000008BR");
        shows(screen, screen.getString(R.string.s_delivery_site_not_same));
        // Uploading before a bag number is scanned only prompts for one.
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_upload));
        shows(screen, screen.getString(R.string.s_pls_scan_bag_num_begain));
        // Scans go to the focused field, so focus is moved to the bag field first.
        field(screen, R.id.lss_second_edit).requestFocus();
        int mark = mark();
        Screens.scan("PN18000004");
        sent(mark, "queryTransitBagNumber");
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_upload));
        // The request search starts from the same mark, which already covers the
        // queryTransitBagNumber call.
        String saved = sent(mark, "saveTransitBag");
        shows(screen, screen.getString(R.string.s_upload_success));
        assertTrue(saved, saved.contains("\"transitBagNumber\":\"PN18000004\"") && saved.contains("\"orderWaybill\":\"AJ180000007BR\""));
    }

    @Test
    public void reBagAddsWaybillsToTheScannedBag() {
        Activity screen = open("driver01", "abc12345", "重新集包加件");
        // The bag is scanned first, and focus then moves to the waybill field for the parcels to
        // add.
        Screens.scan("PN18000002");
        Screens.waitUntil("the waybill field open", () -> field(screen, R.id.cet_input).hasFocus());
        Screens.scan("AJ180000004BR");
        // A parcel already in a bag is refused with the server's message.
        shows(screen, "Parcel already in a bag: AJ180000004BR");
        Screens.scan("AJ180000009BR");
        listed(screen, R.id.fl_base_aj_scan_upload, "AJ180000009BR");
        int mark = mark();
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_upload));
        String added = sent(mark, "replenishment/upload");
        shows(screen, screen.getString(R.string.s_upload_success));
        assertTrue(added, added.contains("\"transitBagNumber\":\"PN18000002\"") && added.contains("\"orderWaybill\":\"AJ180000009BR\""));
    }

    @Test
    public void detainedBagAuditShowsHeldParcelsAndRecordsTheHandling() {
        Activity screen = open("driver01", "abc12345", "滞留袋");
        Screens.scan("PN18000005");
        listed(screen, R.id.fl_base_aj_scan_upload, "PN18000005");
        Screens.scan("PN18999999");
        shows(screen, "Number not found: PN18999999");
        // Uploading the listed bag shows its held parcels in a result dialog.
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_upload));
        shows(screen, "AJ180000010BR");
        Dialog result = ShadowDialog.getLatestDialog();
        // Confirming with no handling result entered only prompts for one.
        result.findViewById(R.id.tv_confirm).performClick();
        shows(screen, screen.getString(R.string.s_pls_input_deal_result));
        ((EditText) result.findViewById(R.id.et_process_result)).setText("Liberado");
        int mark = mark();
        result.findViewById(R.id.tv_confirm).performClick();
        assertTrue(sent(mark, "pcInspectSubmitResult").contains("\"result\":\"Liberado\""));
        // After the handling is submitted, the scanned bag disappears from the screen.
        Screens.waitUntil("the list cleared", () -> !shown(screen, "PN18000005"));
    }

    @Test
    public void masterOrderGathersSealedBags() {
        Activity screen = open("driver01", "abc12345", "创建主单");
        // Done on an empty number only prompts for one.
        type(field(screen, R.id.acmo_edit_num), "");
        shows(screen, screen.getString(R.string.s_order_num_cant_null));
        Screens.scan("PN18000006");
        listed(screen, R.id.acmo_list, "PN18000006");
        // A repeat of a bag already listed is refused on the screen; a bag that is unsealed or
        // already in a master is refused by the server.
        Screens.scan("PN18000006");
        shows(screen, screen.getString(R.string.s_bag_num_has_scan));
        Screens.scan("PN18000007");
        shows(screen, "Bag not sealed or already in a master: PN18000007");
        int mark = mark();
        screen.findViewById(R.id.acmo_upload).performClick();
        assertTrue(sent(mark, "createBigBagNo").contains("\"transitBagNumber\":\"PN18000006\""));
        shows(screen, screen.getString(R.string.s_upload_success));
    }

    /** A photo picked from the device's files through the app's image picker (ImageSelectActivity). */
    private void choosePhoto(Activity screen, int button) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // With these permissions granted and storage mounted, the picker can go straight to
        // choosing a file.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        try {
            // The temporary file's URI is what the file chooser hands back.
            File photo = File.createTempFile("parcel", ".png");
            // 20 px wide: Robolectric measures text by its length, and PictureUtil grows the date stamp until it
            // is wider than 30% of the photo.
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
                        .compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The button launches the picker screen, which is then started and tracked like any
            // other screen.
            screen.findViewById(button).performClick();
            Intent pick = Screens.nextStarted(screen);
            Activity picker = start(pick);
            // The picker in turn launches a file chooser, and that chooser's answer is the picked
            // photo.
            Intent files = shadowOf(picker).getNextStartedActivity();
            shadowOf(picker).receiveResult(files, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
            // As on a device: the finished picker goes, the screen gets the result and is in front again.
            ActivityController<?> pickerScreen = started.remove(started.size() - 1);
            pickerScreen.pause().stop().destroy();
            // The screen's result comes back under the original pick intent, so it matches the
            // request it made.
            shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(),
                    shadowOf(picker).getResultIntent());
            // Only the controller that owns the screen gets the pause and resume.
            for (ActivityController<?> c : started) {
                if (c.get() == screen) {
                    c.pause().resume();
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A signature drawn on the pad, as a finger draws it. */
    @Test
    public void nonForecastParcelsAreSignedFor() {
        Activity screen = open("driver01", "abc12345", "非预报扫描揽收");
        // Signing before anything is scanned is refused.
        screen.findViewById(R.id.anfc_sign).performClick();
        shows(screen, screen.getString(R.string.s_please_scan_num_first));
        Screens.scan("NF18000001");
        listed(screen, R.id.anfc_list, "NF18000001");
        Screens.scan("NF18000001");
        shows(screen, "Already scanned: NF18000001");
        screen.findViewById(R.id.anfc_sign).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting an empty signature pad is refused.
        dialog.findViewById(R.id.dnfc_submit_sign).performClick();
        shows(screen, screen.getString(R.string.s_no_sign));
        // Screens.sign draws strokes on the signature view so it counts as signed.
        Screens.sign(dialog.findViewById(R.id.dnfc_sign_view));
        int mark = mark();
        dialog.findViewById(R.id.dnfc_submit_sign).performClick();
        String committed = sent(mark, "signCommit");
        shows(screen, screen.getString(R.string.s_upload_success));
        // The commit carries the scanned record ids and a link to the uploaded signature image
        // under the AjApp path.
        assertTrue(committed, committed.contains("\"recordIdList\":[") && committed.contains("myqcloud.com/AjApp/"));
    }

    @Test
    public void problemParcelIsRegisteredWithItsReason() {
        Activity screen = open("driver01", "abc12345", "揽收异常登记");
        // Done with no scanned parcel prompts for a number.
        screen.findViewById(R.id.aun_done).performClick();
        shows(screen, screen.getString(R.string.s_please_input_order_num));
        Screens.scan("AJ180000011BR");
        listed(screen, R.id.rv_scan_list, "AJ180000011BR");
        Screens.scan("AJ180000011BR");
        shows(screen, screen.getString(R.string.s_cant_scan_repeat));
        screen.findViewById(R.id.aun_done).performClick();
        // A reason must be chosen before the parcel can be registered.
        shows(screen, screen.getString(R.string.s_please_choose_reason_first));
        Spinner reasons = screen.findViewById(R.id.aun_spinner);
        // The spinner fills only after the reasons arrive; the test waits for two entries before
        // picking position 1.
        Screens.waitUntil("the reasons", () -> reasons.getCount() == 2);
        reasons.setSelection(1);
        field(screen, R.id.aun_edit_remark).setText("Caixa aberta");
        choosePhoto(screen, R.id.aun_choose_pic);
        Screens.waitUntil("the photo shown", () -> screen.findViewById(R.id.aun_choose_img).isShown());
        // Done opens a confirmation dialog, and the request is sent only after its yes button.
        screen.findViewById(R.id.aun_done).performClick();
        int mark = mark();
        ShadowDialog.getLatestDialog().findViewById(R.id.dsn_yes).performClick();
        String registered = sent(mark, "problemPdaRegistration");
        shows(screen, screen.getString(R.string.s_upload_success));
        // The chosen reason becomes problemId 1801, and the uploaded photo's link is sent with the
        // parcel number.
        assertTrue(registered, registered.contains("\"problemId\":1801") && registered.contains("\"packageNumbers\":[\"AJ180000011BR\"]")
                && registered.contains("myqcloud.com/AjApp/"));
    }

    @Test
    public void problemParcelIsRegisteredInTheProviderSystem() {
        MainActivity main = mainScreen("pda01", "abc34567", true);
        Activity screen = start(Screens.openMenu(main, main.getString(R.string.s_un_normal_save)));
        Screens.scan("AJ189999999BR");
        shows(screen, "Number not found: AJ189999999BR");
        Screens.scan("AJ180000008BR");
        listed(screen, R.id.rv_scan_list, "AJ180000008BR");
        // Each check clicks the selector again and looks in the newest dialog, until that dialog
        // lists the reason.
        Screens.waitUntil("the reasons", () -> {
            screen.findViewById(R.id.tv_select_reason).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog.isShowing() && Screens.findText(dialog.getWindow().getDecorView(), "Endereço incompleto") != null;
        });
        // Tapping the reason's text in the dialog picks it; in the request it becomes problemId
        // 1802.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Endereço incompleto");
        screen.findViewById(R.id.aun_done).performClick();
        int mark = mark();
        ShadowDialog.getLatestDialog().findViewById(R.id.dsn_yes).performClick();
        String registered = sent(mark, "dispatch/problemItem/upload");
        shows(screen, screen.getString(R.string.s_upload_success));
        assertTrue(registered, registered.contains("\"problemId\":1802") && registered.contains("\"packageNumbers\":[\"AJ180000008BR\"]"));
    }

    @Test
    public void arrivedWaybillIsWeighedAndMeasured() {
        Activity arrive = open("driver01", "abc12345", "到件");
        // Done scans the typed waybill, which puts it on the list.
        type(field(arrive, R.id.cet_input), "AJ180000012BR");
        listed(arrive, R.id.fl_base_aj_scan_upload, "AJ180000012BR");
        // Weighing opens a separate screen for the listed waybill.
        Screens.tap(arrive.getWindow().getDecorView(), arrive.getString(R.string.s_weighing));
        Intent weighing = Screens.nextStarted(arrive);
        Activity weigh = start(weighing);
        shows(weigh, "AJ180000012BR");
        field(weigh, R.id.et_weigh).setText("2.5");
        field(weigh, R.id.et_volume).setText("30");
        field(weigh, R.id.et_volume_width).setText("20");
        // Submit stays disabled while the height is empty, and filling it enables submit.
        assertTrue(!weigh.findViewById(R.id.submit).isEnabled());
        field(weigh, R.id.et_volume_height).setText("10");
        int mark = mark();
        weigh.findViewById(R.id.submit).performClick();
        String submitted = sent(mark, "warehouse/receive/submit");
        // Only the prefix 1.8 of the volume weight is checked, so the digits after it do not
        // matter.
        assertTrue(submitted, submitted.contains("\"waybillId\":18012") && submitted.contains("\"transportWeight\":\"2.5\"")
                && submitted.contains("\"receiveVolumeWeight\":\"1.8"));
        shows(weigh, weigh.getString(R.string.s_comm_invite_code_submit));
        // The weighing screen closes itself after the success message.
        Screens.waitUntil("the screen closed", weigh::isFinishing);
        // Back on the arrival screen (request 101, which sets no result): its scanned row stays for upload.
        shadowOf(arrive).receiveResult(weighing, shadowOf(weigh).getResultCode(), shadowOf(weigh).getResultIntent());
        assertTrue(!arrive.isFinishing());
        listed(arrive, R.id.fl_base_aj_scan_upload, "AJ180000012BR");
    }

    @Test
    public void parcelsAreSealedIntoANewBag() {
        Activity screen = open("driver01", "abc12345", "封袋");
        // Sealing with an empty list is refused.
        screen.findViewById(R.id.acb_cover).performClick();
        shows(screen, screen.getString(R.string.s_no_pkg_to_cover));
        Screens.scan("AJ180000013BR");
        listed(screen, R.id.acb_list_bag, "AJ180000013BR");
        Screens.scan("AJ182710001BR");
        listed(screen, R.id.acb_list_bag, "AJ182710001BR");
        // A row deleted from the list is left out of the seal.
        Screens.deleteRow(screen.findViewById(R.id.acb_list_bag), "AJ182710001BR");
        Screens.waitUntil("the deleted row gone", () -> Screens.findText(screen.findViewById(R.id.acb_list_bag), "AJ182710001BR") == null);
        // A parcel already in a bag is refused on scanning.
        Screens.scan("AJ180000004BR");
        shows(screen, "Parcel already in a bag: AJ180000004BR");
        screen.findViewById(R.id.acb_cover).performClick();
        Dialog cover = ShadowDialog.getLatestDialog();
        // The bag number is scanned while the cover dialog is open, so it goes into the dialog's
        // field.
        Screens.scan("PN18000002");
        cover.findViewById(R.id.dcb_cover).performClick();
        shows(screen, "Bag not usable: PN18000002");
        Screens.scan("PN18000008");
        int mark = mark();
        cover.findViewById(R.id.dcb_cover).performClick();
        String sealed = sent(mark, "pdaSealBagSubmit");
        shows(screen, screen.getString(R.string.s_upload_cover_data_success));
        // Only the remaining waybill, id 18013, is sealed into the new bag.
        assertTrue(sealed, sealed.contains("\"bagNumber\":\"PN18000008\"") && sealed.contains("\"orderIdList\":[18013]"));
        // The deleted waybill was never sealed, so it can be scanned onto the list again.
        Screens.scan("AJ182710001BR");
        listed(screen, R.id.acb_list_bag, "AJ182710001BR");

        // The warehouse menu's cover button opens the same sealing screen class.
        Activity warehouse = open("driver01", "abc12345", "仓库菜单");
        warehouse.findViewById(R.id.awh_cover_bag).performClick();
        assertEquals(screen.getClass().getName(), Screens.nextStarted(warehouse).getComponent().getClassName());
    }

    @Test
    public void systemCreatedBagNumberIsTheBagSealed() {
        Activity screen = open("driver01", "abc12345", "封袋");
        Screens.scan("AJ182710002BR");
        listed(screen, R.id.acb_list_bag, "AJ182710002BR");
        screen.findViewById(R.id.acb_cover).performClick();
        Dialog cover = ShadowDialog.getLatestDialog();
        int mark = mark();
        // Ticking system-create asks the server for a bag number for the listed parcels.
        cover.findViewById(R.id.cb_system_create).performClick();
        String asked = sent(mark, "collectNumber/creator");
        assertTrue(asked, asked.contains("\"scanNumber\":\"AJ182710002BR\"") && asked.contains("\"totalPackages\":1"));
        EditText number = cover.findViewById(R.id.dcb_barcode);
        // The created number arrives asynchronously into the barcode field and is then sealed as
        // typed.
        Screens.waitUntil("the created bag number", () -> number.getText().length() > 0);
        String bag = number.getText().toString();
        cover.findViewById(R.id.dcb_cover).performClick();
        String sealed = sent(mark, "pdaSealBagSubmit");
        shows(screen, screen.getString(R.string.s_upload_cover_data_success));
        assertTrue(sealed, sealed.contains("\"bagNumber\":\"" + bag + "\"") && sealed.contains("\"orderIdList\":[1827102]"));

        Activity query = open("driver01", "abc12345", "扫描记录查询");
        ((Spinner) query.findViewById(R.id.aqbp_spinner)).setSelection(1);
        // Lets the query type from spinner position 1 apply before the search, as in
        // queryByBagListsItsParcels.
        ShadowLooper.idleMainLooper();
        field(query, R.id.aqbp_edit_content).setText(bag);
        query.findViewById(R.id.aqbp_search).performClick();
        shows(query, "AJ182710002BR");
    }

    @Test
    public void cachedRowsOfAnEarlierVersionAreSealedIntoTheirBagOnFinish() {
        MainActivity main = mainScreen("driver01", "abc12345", false);
        CoverPkgData cached = new CoverPkgData();
        cached.setPackageNumber("AJ182710003BR");
        cached.setBagNumber("PN18271003");
        cached.setOrderId(1827103L);
        // Saved through Sugar ORM before the screen opens, so the screen loads this row at start.
        cached.save();
        Activity screen = start(Screens.openMenu(main, "封袋"));
        listed(screen, R.id.acb_list_bag, "AJ182710003BR");
        int mark = mark();
        // Finishing seals each cached row into the bag stored with it, through individualSealBag.
        screen.findViewById(R.id.acb_over).performClick();
        String sealed = sent(mark, "individualSealBag");
        shows(screen, screen.getString(R.string.s_upload_cover_data_success));
        assertTrue(sealed, sealed.contains("\"bagNumber\":\"PN18271003\"") && sealed.contains("\"packageNumber\":\"AJ182710003BR\""));
    }

    @Test
    public void warehouseSignsForScannedBags() {
        Activity screen = open("driver01", "abc12345", "签收");
        // Finishing before any bag is scanned only shows the signing tip.
        screen.findViewById(R.id.aso_done).performClick();
        shows(screen, screen.getString(R.string.s_sign_tip));
        Screens.scan("PN18000010");
        // A bag bound for another site is refused; a repeat of a listed bag is refused on the
        // screen.
        shows(screen, "Bag not bound for this site: PN18000010");
        Screens.scan("PN18000009");
        listed(screen, R.id.aso_list_bag, "PN18000009");
        Screens.scan("PN18000009");
        shows(screen, screen.getString(R.string.s_bag_has_use));
        screen.findViewById(R.id.aso_done).performClick();
        // The summary in the signing dialog is built with the per-bag string resource.
        shows(screen, "2 (1" + screen.getString(R.string.s_per_bag) + ")");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting requires a drawn signature, which Screens.sign supplies.
        Screens.sign(dialog.findViewById(R.id.drs_sign_view));
        int mark = mark();
        dialog.findViewById(R.id.drs_submit_sign).performClick();
        String signed = sent(mark, "warehouseSign");
        assertTrue(signed, signed.contains("\"bagNumberList\":[\"PN18000009\"]") && signed.contains("myqcloud.com/AjApp/"));
        shows(screen, screen.getString(R.string.s_receive_success));
    }
}
