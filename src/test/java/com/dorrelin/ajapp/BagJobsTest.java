package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorrelin.ajapp.Activity.LoginActivity;
import com.dorrelin.ajapp.Activity.MainActivity;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Bag, weighing, problem, non-forecast, query and return-code jobs (issue 18), from the menu, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BagJobsTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Screens of a test end with it: they leave the app's event bus and the scanner. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : started) {
            screen.pause().stop().destroy();
        }
    }

    private <A extends Activity> A start(Intent intent) {
        ActivityController<A> screen = Robolectric.buildActivity((Class<A>) classOf(intent), intent).setup();
        started.add(screen);
        return screen.get();
    }

    private <A extends Activity> A open(String account, String password, String menu) {
        return start(Screens.openMenu(mainScreen(account, password, false), menu));
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in on the login screen's express (first) or service-provider (second) system. */
    private MainActivity mainScreen(String account, String password, boolean service) {
        LoginActivity login = Screens.loginScreen();
        ((android.widget.Spinner) login.findViewById(R.id.al_spinner_login_mode)).setSelection(service ? 1 : 0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        field(login, R.id.al_edit_account).setText(account);
        field(login, R.id.al_edit_password).setText(password);
        login.findViewById(R.id.al_login).performClick();
        return start(Screens.nextStarted(login));
    }

    /** Requests sent since the mark, waiting until one holds the path. */
    private static String sent(int mark, String path) {
        String[] found = new String[1];
        Screens.waitUntil(path, () -> {
            List<String> all = Screens.requestsSent();
            for (String s : all.subList(mark, all.size())) {
                if (s.contains(path)) {
                    found[0] = s;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Where the requests and toasts of the next step begin. */
    private static int mark() {
        org.robolectric.shadows.ShadowToast.reset();
        return Screens.requestsSent().size();
    }


    private static void type(EditText field, String text) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Waits until the screen shows the text (a tip, a list row or a dialog over it). */
    private static void shows(Activity screen, String text) {
        try {
            Screens.waitUntil("\"" + text + "\" shown", () -> shown(screen, text));
        } catch (AssertionError e) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            throw new AssertionError(e.getMessage() + "; shown: " + texts(screen.getWindow().getDecorView())
                    + (dialog == null ? "" : " dialog: " + texts(dialog.getWindow().getDecorView())));
        }
    }

    private static boolean shown(Activity screen, String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return org.robolectric.shadows.ShadowToast.showedToast(text)
                || Screens.findText(screen.getWindow().getDecorView(), text) != null
                || dialog != null && dialog.isShowing() && Screens.findText(dialog.getWindow().getDecorView(), text) != null;
    }

    private static String texts(android.view.View root) {
        if (root instanceof android.widget.TextView) {
            return "[" + ((android.widget.TextView) root).getText() + "]";
        }
        StringBuilder sb = new StringBuilder();
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) root).getChildAt(i)));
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
        Screens.scan("AJ180000001BR");
        sent(mark, "storage/scan/retained");
        shows(screen, screen.getString(R.string.s_upload_success));
        shows(screen, "AJ180000001BR");
        assertTrue(sent(mark, "retained").contains("scanOrderNumber=AJ180000001BR&sourceType=0 "));

        Screens.scan("AJ180000001BR");
        shows(screen, screen.getString(R.string.s_cant_scan_repeat));
        Screens.scan("AJ189999999BR");
        shows(screen, "Number not found: AJ189999999BR");
    }

    @Test
    public void returnCodeOfTheSiteOpensReturnTransitWithItsVehicle() {
        MainActivity main = mainScreen("pda01", "abc34567", true);
        Activity screen = start(Screens.openMenu(main, main.getString(R.string.s_return_ware_send)));
        screen.findViewById(R.id.asd_img).performClick();
        shows(screen, screen.getString(R.string.s_scan_or_input_code));
        type(field(screen, R.id.asd_order_num), "RC18999999");
        shows(screen, "Invalid return code");
        type(field(screen, R.id.asd_order_num), "RC18000001");
        Intent next = Screens.nextStarted(screen);
        assertEquals(com.dorrelin.ajapp.Activity.ReturnTransitWareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RC18000001", next.getStringExtra("returnCode"));
        assertEquals("RTA1B18", next.getStringExtra("vehicleNumber"));
    }

    @Test
    public void exchangeBagNumberRenamesTheBagAndRefusesAnUnknownOne() {
        Activity screen = open("driver01", "abc12345", "更换袋号");
        Screens.scan("PN18000001");
        Screens.waitUntil("focus on the new bag field", () -> field(screen, R.id.lss_second_edit).hasFocus());
        Screens.scan("PN18000091");
        int mark = mark();
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_exchange));
        assertTrue(sent(mark, "pcReplaceCollectOrderBag").contains("\"oldBagNumber\":\"PN18000001\""));
        shows(screen, screen.getString(R.string.s_upload_success));

        field(screen, R.id.cet_input).setText("PN18000001");
        field(screen, R.id.lss_second_edit).setText("PN18000092");
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_exchange));
        shows(screen, "Number not found: PN18000001");
    }

    @Test
    public void weighingScanRecordsWeightsAndShowsTheFailedOnes() {
        Activity screen = open("driver01", "abc12345", "称重扫描");
        EditText weight = field(screen, R.id.cet_weight);
        type(weight, "");
        shows(screen, screen.getString(R.string.s_enter_weight_first));
        weight.setText("1.25");
        Screens.scan("AJ180000002BR");
        shows(screen, "AJ180000002BR    1.25KG");
        weight.setText("0");
        Screens.scan("AJ180000003BR");
        shows(screen, "AJ180000003BR    0.0KG");
        weight.setText("2");
        Screens.scan("AJ180000002BR");
        shows(screen, screen.getString(R.string.s_cant_scan_repeat));
        int mark = mark();
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_upload));
        assertTrue(sent(mark, "saveStorageRecordNo").contains("\"packageWeight\":1.25"));
        shows(screen, String.format(screen.getString(R.string.s_pkg_uploaded_do_not_upload_again), "Invalid weight"));
        shows(screen, "AJ180000003BR");
    }

    @Test
    public void parcelDetailShowsSenderAndReceiver() {
        Activity screen = open("driver01", "abc12345", "包裹详情查询");
        screen.findViewById(R.id.aqp_search).performClick();
        shows(screen, screen.getString(R.string.s_order_num_cant_null));
        int mark = mark();
        field(screen, R.id.aqp_edit_content).setText("AJ180000004BR");
        screen.findViewById(R.id.aqp_search).performClick();
        sent(mark, "getInvoiceMsg?scanNumber=AJ180000004BR");
        shows(screen, "Marta Lins");
        shows(screen, "Maria Artesanatos");
        field(screen, R.id.aqp_edit_content).setText("AJ189999999BR");
        screen.findViewById(R.id.aqp_search).performClick();
        shows(screen, screen.getString(R.string.s_query_scan_fail));
    }

    @Test
    public void queryByBagListsItsParcels() {
        Activity screen = open("driver01", "abc12345", "扫描记录查询");
        ((android.widget.Spinner) screen.findViewById(R.id.aqbp_spinner)).setSelection(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int mark = mark();
        field(screen, R.id.aqbp_edit_content).setText("PN18000002");
        screen.findViewById(R.id.aqbp_search).performClick();
        sent(mark, "getPackageByBagNumber?queryType=1&conditions=PN18000002");
        shows(screen, "AJ180000004BR");
        shows(screen, "Marta Lins");
        field(screen, R.id.aqbp_edit_content).setText("PN18999999");
        screen.findViewById(R.id.aqbp_search).performClick();
        Screens.waitUntil("no data", () -> screen.findViewById(R.id.aqbp_no_data).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void sorterGridBagSealsItsParcelsAfterTheRefusedOneIsTakenOut() {
        Activity screen = open("driver01", "abc12345", "收袋");
        Screens.scan("1801");
        shows(screen, "AJ180000005BR");
        shows(screen, "AJ180000006BR");
        Screens.waitUntil("focus on the bag field", () -> field(screen, R.id.lss_second_edit).hasFocus());
        Screens.scan("PN18000003");
        int mark = mark();
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_cover));
        sent(mark, "bagSealing");
        shows(screen, "São Paulo Centro");
        android.app.Dialog check = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.view.View) Screens.findText(check.getWindow().getDecorView(), "AJ180000006BR").getParent())
                .findViewById(R.id.btv_delete).performClick();
        check.findViewById(R.id.iv_close).performClick();
        mark = mark();
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_cover));
        String sealed = sent(mark, "bagSealing");
        shows(screen, screen.getString(R.string.s_upload_success));
        assertTrue(sealed, sealed.contains("\"transitBagNumber\":\"PN18000003\"") && !sealed.contains("AJ180000006BR"));
    }

    @Test
    public void manualCollectBagSealsWaybillsOfOneStation() {
        Activity screen = open("driver01", "abc12345", "手动收袋");
        Screens.scan("AJ180000007BR");
        shows(screen, "AJ180000007BR");
        Screens.scan("AJ180000008BR");
        shows(screen, screen.getString(R.string.s_delivery_site_not_same));
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_upload));
        shows(screen, screen.getString(R.string.s_pls_scan_bag_num_begain));
        field(screen, R.id.lss_second_edit).requestFocus();
        int mark = mark();
        Screens.scan("PN18000004");
        sent(mark, "queryTransitBagNumber");
        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_upload));
        String saved = sent(mark, "saveTransitBag");
        shows(screen, screen.getString(R.string.s_upload_success));
        assertTrue(saved, saved.contains("\"transitBagNumber\":\"PN18000004\"") && saved.contains("\"orderWaybill\":\"AJ180000007BR\""));
    }
}
