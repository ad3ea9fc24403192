/*
 * Drives the app's warehouse and transport screens under Robolectric and checks what each one
 * shows and what requests it sends. Each test reaches the main screen with an account and
 * password, opens one screen from a menu entry, then feeds it scans, typed codes, dialog input and
 * taps in a fixed order, because each check relies on the state the step before left behind. The
 * private helpers wrap that input and the waits, and sent() matches fragments of the request text
 * the Screens helper records. Results depend on the backend's answers for each waybill, bag, site
 * and return code used.
 */
package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Activity.ArriveGoodsActivity;
import com.dorrelin.ajapp.Activity.BigPackageDeliveryActivity;
import com.dorrelin.ajapp.Activity.ExpressReturnActivity;
import com.dorrelin.ajapp.Activity.LoginActivity;
import com.dorrelin.ajapp.Activity.MainActivity;
import com.dorrelin.ajapp.Activity.ManualSortActivity;
import com.dorrelin.ajapp.Activity.ReturnTransitWareActivity;
import com.dorrelin.ajapp.Activity.ScanReturnCodeActivity;
import com.dorrelin.ajapp.Activity.SendGoodActivity;
import com.dorrelin.ajapp.Activity.SignReturnWareActivity;
import com.dorrelin.ajapp.Activity.SiteOutWareActivity;
import com.dorrelin.ajapp.Activity.SiteScanWareActivity;

import com.kongzue.dialogx.dialogs.WaitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Transport/warehouse jobs, each from its menu entry against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseJobsTest {

    /**
     * The cast to Class<T> is unchecked, so a call site that assigns the result to the wrong
     * activity type fails with a ClassCastException there rather than here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(String account, String password, String menu) {
        // The Intent must name an explicit component, since its class name is read below to pick
        // the activity to build.
        Intent intent = Screens.openMenu(Screens.mainScreen(account, password), menu);
        try {
            // setup() takes the activity through create, start and resume with the menu's Intent,
            // so the screen is live before the test scans or types into it.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Wrapping the checked exception as an AssertionError fails the test without every
            // test having to declare it.
            throw new AssertionError(e);
        }
    }

    /**
     * The id must belong to a TextView or a subclass such as EditText or Button, or the cast
     * throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the text shows anywhere in the activity's window (PopTip tips show there). */
    private static void waitShown(Activity activity, String text) {
        // The search covers the whole decor view rather than only the content layout, so text
        // placed on the window outside the activity's own views is found as well.
        Screens.waitUntil("\"" + text + "\" shown", () -> Screens.findText(activity.getWindow().getDecorView(), text) != null);
    }

    private static void waitToast(String text) {
        try {
            // Only an exact match with the most recent toast counts; an earlier toast with the
            // same text does not.
            Screens.waitUntil("toast \"" + text + "\"", () -> text.equals(Screens.latestToast()));
        } catch (AssertionError e) {
            // The rethrown error keeps the original message and adds whatever Screens.latestToast
            // returns at that moment, so a failure shows which toast appeared instead.
            throw new AssertionError(e.getMessage() + "; shown: " + Screens.latestToast());
        }
    }

    /** Types into the bottom "add order" dialog and taps its add button. */
    private static void addByHand(String code) {
        // The add dialog must be the latest dialog shown, so this follows the click that opens it;
        // the tests call it twice in a row on the same open dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dao_edit_order)).setText(code);
        dialog.findViewById(R.id.dao_add).performClick();
    }

    /** Types into a field and presses the keyboard's Done. */
    private static void typeDone(Activity activity, int id, String code) {
        EditText edit = activity.findViewById(id);
        edit.setText(code);
        // setText alone does not run the field's editor-action listener; onEditorAction hands the
        // Done action to it the way the soft keyboard would.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Opens a site spinner (its search dialog) and taps the entry with the given name. */
    private static void pick(Spinner spinner, String name) {
        // Until the entries arrive the adapter may be null or empty, and the search below would
        // find nothing.
        Screens.waitUntil("the spinner's entries", () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 0);
        spinner.performClick();
        // Clicking the spinner is expected to show a dialog that holds a ListView; if none is
        // found listIn returns null and the next line throws.
        ListView list = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared with equals, so only an item equal to the string given matches;
            // "Campinas" picks the entry whose item is exactly "Campinas".
            if (name.equals(list.getAdapter().getItem(i))) {
                // No row view is passed, and the position doubles as the row id.
                list.performItemClick(null, i, i);
                Screens.waitUntil("the choice", () -> true);
                return;
            }
        }
        throw new AssertionError("no " + name + " to pick");
    }

    /**
     * Depth-first search in child order that returns the first ListView met, or null when the tree
     * has none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof check is repeated on each pass, so a leaf that is not a ViewGroup ends
        // the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Logs in as pda01 on the login screen's service-provider system and returns the main screen. */
    private static MainActivity providerMainScreen() {
        // Index 1 of the login-mode spinner is the service-provider mode named in this method's
        // comment.
        LoginActivity login = Screens.loginScreen();
        ((Spinner) login.findViewById(R.id.al_spinner_login_mode)).setSelection(1);
        ((EditText) login.findViewById(R.id.al_edit_account)).setText("pda01");
        ((EditText) login.findViewById(R.id.al_edit_password)).setText("abc34567");
        login.findViewById(R.id.al_login).performClick();
        // The main screen is built from the Intent the login screen started, so it gets whatever
        // extras the login put there.
        return Robolectric.buildActivity(MainActivity.class, Screens.nextStarted(login)).setup().get();
    }

    private static boolean sent(String request) {
        List<String> all = Screens.requestsSent();
        // A substring match against every recorded request, so a path plus the start of a body is
        // enough: "\"scanRecordIds\":[200" matches any first id that begins with 200.
        return all.stream().anyMatch(s -> s.contains(request));
    }

    @Test
    public void manualSortShowsGridOfScannedParcel() {
        // The menu text is matched as given, and the expected grid comes from the backend's answer
        // for this waybill.
        ManualSortActivity sort = open("driver01", "abc12345", "人工分拣");
        Screens.scan("AJ200000001BR");
        Screens.waitUntil("the grid", () -> text(sort, R.id.tv_pre_deliver_site).equals("Campinas"));
        assertEquals("São Paulo Centro", text(sort, R.id.tv_transfer_center));
        RecyclerView list = sort.findViewById(R.id.ams_list_pkg);
        Screens.waitUntil("the parcel listed", () -> list.getChildCount() == 1);
        assertEquals("G-07", ((TextView) list.getChildAt(0).findViewById(R.id.ims_norm_num)).getText().toString());
        // The grid lookup must post exactly this JSON body to this host and path.
        assertTrue(sent("POST newmanage.parcel-app.example /api/wms/console/v1/wms/getGridNum {\"code\":\"AJ200000001BR\"}"));

        // This opens the bottom add-order dialog that addByHand fills in.
        sort.findViewById(R.id.ams_edit_num).performClick();
        addByHand("");
        waitToast(sort.getString(R.string.s_pkg_empty));
        addByHand("AJ209999999BR");
        // An unknown code is reported on the window rather than as a toast, hence waitShown.
        waitShown(sort, "Waybill does not exist: AJ209999999BR");

        sort.findViewById(R.id.ams_upload).performClick();
        // Uploading empties the list; this is checked straight away with no wait.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void returnWareSignInSignsAReturningWaybillOnce() {
        SignReturnWareActivity sign = open("driver01", "abc12345", "退件仓库签收");
        // An empty code typed with Done gives the empty-number message before any scan is tried.
        typeDone(sign, R.id.cet_input, "");
        waitShown(sign, sign.getString(R.string.s_order_num_cant_null));
        Screens.scan("AJ200000004BR");
        Screens.waitUntil("the signed waybill", () -> text(sign, R.id.tv_last_num).equals("AJ200000004BR"));
        // The signed waybill's line appears on the window along with the last-number field.
        waitShown(sign, "AJ200000004BR · Diego Farias");
        assertTrue(sent("GET newmanage.logistics.example /order/logistics/order/return/transitWarehouseSignScanAndUpload"));

        // Signing the same waybill again by typing is refused, since it is no longer on its way
        // back.
        typeDone(sign, R.id.cet_input, "AJ200000004BR");
        waitShown(sign, "Waybill is not on its way back to the warehouse");
    }

    @Test
    public void bigBagLeavesWarehouseOnItsVehicle() {
        BigPackageDeliveryActivity out = open("driver01", "abc12345", "大包出库");
        out.findViewById(R.id.abpd_upload).performClick();
        // Upload with nothing listed is refused first, then an empty bag number, then a bag the
        // backend will not release.
        waitToast(out.getString(R.string.s_please_scan_bag_first));
        typeDone(out, R.id.abpd_edit_order_num, "");
        waitToast(out.getString(R.string.s_bag_num_null));
        typeDone(out, R.id.abpd_edit_order_num, "PN20000802");
        waitToast("Bag cannot leave the warehouse: PN20000802");

        Screens.scan("PN20000801");
        // The scan count reads "1" once the bag is listed, and goes back to "0" after a successful
        // upload.
        Screens.waitUntil("the bag listed", () -> text(out, R.id.abpd_scan_count).equals("1"));
        out.findViewById(R.id.abpd_upload).performClick();
        Screens.waitUntil("the upload", () -> text(out, R.id.abpd_scan_count).equals("0"));
        // The body carries the bag's package count and the vehicle the backend gave for it.
        assertTrue(sent("/api/v2/wms/wms/scanOut/saveScanOut {\"scanOutDTOList\":[{\"outstoreBigBagNo\":\"PN20000801\",\"packageCount\":2,\"vehicleNumber\":\"FJK2A31\",\"vehicleName\":\"Roberto Nunes\"}]}"));
    }

    @Test
    public void siteCollectionIntoWarehouseTakesTheWeight() {
        SiteScanWareActivity in = open("driver01", "abc12345", "网点揽收入库");
        // Finishing before any scan is refused with a toast.
        in.findViewById(R.id.assw_over).performClick();
        waitToast(in.getString(R.string.s_cant_upload_first_scan_pkg));
        in.findViewById(R.id.assw_order_num).performClick();
        addByHand("");
        waitToast(in.getString(R.string.s_pkg_empty));
        // The add dialog is closed so that the wait below can tell the weight dialog apart by its
        // done button.
        ShadowDialog.getLatestDialog().dismiss();
        Screens.scan("AJ200000002BR");
        Screens.waitUntil("the weight dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dam_done) != null);
        Dialog weight = ShadowDialog.getLatestDialog();
        weight.findViewById(R.id.dam_done).performClick();
        // Pressing done with both weight fields blank asks for a weight.
        waitToast(in.getString(R.string.s_enter_weight_first));
        ((EditText) weight.findViewById(R.id.dam_edit_left)).setText("0");
        ((EditText) weight.findViewById(R.id.dam_edit_right)).setText("0");
        weight.findViewById(R.id.dam_done).performClick();
        // A weight of 0 and 0 is refused as not above zero.
        waitToast(in.getString(R.string.s_weight_cant_small_equal_zero));
        ((EditText) weight.findViewById(R.id.dam_edit_left)).setText("2");
        ((EditText) weight.findViewById(R.id.dam_edit_right)).setText("5");
        // The two fields are the parts on either side of the decimal point: 2 and 5 are sent as
        // weight "2.5".
        weight.findViewById(R.id.dam_done).performClick();
        // The scan count is shown padded to four digits, so one parcel reads "0001".
        Screens.waitUntil("the parcel listed", () -> text(in, R.id.assw_scan_num).equals("0001"));

        in.findViewById(R.id.assw_over).performClick();
        waitToast(in.getString(R.string.s_site_scan_ware_data_upload_success));
        // The submit body pairs the backend's waybill id with the scanned number and the weight.
        assertTrue(sent("/pdaSiteCollectWarehouseSubmit {\"warbillList\":[{\"waybillId\":20002,\"scanWaybillNumber\":\"AJ200000002BR\",\"weight\":\"2.5\"}]}"));
    }

    @Test
    public void siteCollectionOutOfWarehouseListsDeletesAndSubmits() {
        SiteOutWareActivity out = open("driver01", "abc12345", "网点揽收出库");
        out.findViewById(R.id.asow_over).performClick();
        waitToast(out.getString(R.string.s_cant_upload_first_scan_pkg));
        Screens.scan("AJ200000003BR");
        Screens.waitUntil("the parcel listed", () -> text(out, R.id.asow_scan_num).equals("0001"));
        Screens.scan("AJ200000003BR");
        // Scanning a waybill that is already listed is refused by toast rather than listed twice.
        waitToast("Waybill already scanned");
        RecyclerView list = out.findViewById(R.id.asow_list_stock);
        // The first row's delete button removes the only listed parcel.
        list.getChildAt(0).findViewById(R.id.isow_delete).performClick();
        Screens.waitUntil("the parcel deleted", () -> list.getAdapter().getItemCount() == 0);
        Screens.scan("AJ200000001BR");
        // A waybill whose status forbids leaving is refused and not listed.
        waitToast("The waybill's status does not allow this operation");

        Screens.scan("AJ200000003BR");
        // A deleted waybill can be scanned again and lists as the first parcel once more.
        Screens.waitUntil("the parcel listed again", () -> text(out, R.id.asow_scan_num).equals("0001"));
        out.findViewById(R.id.asow_over).performClick();
        waitToast(out.getString(R.string.s_site_out_ware_data_upload_success));
        assertTrue(sent("/pdaSiteCollectOutboundSubmit {\"warbillList\":[{\"waybillId\":20003,\"scanWaybillNumber\":\"AJ200000003BR\"}]}"));
    }

    @Test
    public void arrivalReceivesAWaybillOnItsWayHere() {
        ArriveGoodsActivity arrive = open("driver01", "abc12345", "到件");
        typeDone(arrive, R.id.cet_input, "");
        // An empty number is refused, then a waybill that is not headed for this centre.
        waitToast(arrive.getString(R.string.s_run_order_num_cant_null));
        typeDone(arrive, R.id.cet_input, "AJ200000001BR");
        waitShown(arrive, "Waybill is not on its way to this centre");
        Screens.scan("AJ200000005BR");
        // The transit centre's name appears only after a waybill is accepted.
        Screens.waitUntil("the transit centre", () -> text(arrive, R.id.vag_site_name).equals("São Paulo Centro"));
        Screens.scan("AJ200000005BR");
        // A repeat scan of an accepted waybill is refused on the window.
        waitShown(arrive, arrive.getString(R.string.s_cant_scan_repeat));

        // The upload control is found by its label text and tapped, not by id.
        Screens.tap(arrive.getWindow().getDecorView(), arrive.getString(R.string.s_upload));
        waitToast(arrive.getString(R.string.s_upload_success));
        // Only the start of the record-id list is checked, since the ids come from the backend.
        assertTrue(sent("/api/wms/console/v1/warehouse/receive/upload {\"scanNumbers\":[\"AJ200000005BR\"],\"scanRecordIds\":[200"));
    }

    @Test
    public void expressReturnGoesBackToTheChosenSite() {
        ExpressReturnActivity ret = open("driver01", "abc12345", "快递退回");
        ret.findViewById(R.id.aer_upload).performClick();
        // Upload before any scan is refused, then an empty number, then a waybill that cannot be
        // returned.
        waitToast(ret.getString(R.string.s_please_scan_num_first));
        typeDone(ret, R.id.aer_edit_pkg_num, "");
        waitToast(ret.getString(R.string.s_order_num_cant_null));
        typeDone(ret, R.id.aer_edit_pkg_num, "AJ200000005BR");
        waitToast("Waybill cannot be returned");
        Screens.scan("AJ200000006BR");
        Screens.waitUntil("the parcel listed", () -> text(ret, R.id.aer_scan_count).equals("1"));
        // the site the spinner shows before any pick is the one sent
        ret.findViewById(R.id.aer_upload).performClick();
        Screens.waitUntil("the upload", () -> text(ret, R.id.aer_scan_count).equals("0"));
        // The driver's return goes to this path with site id 101 and source type 0.
        assertTrue(sent("/api/v2/order/logistics/order/deliver/return {\"sourceType\":0,\"siteId\":101,\"wayillNumerList\":[\"AJ200000006BR\"]}"));
    }

    @Test
    public void expressReturnOfTheProviderSystemGoesBackToTheChosenSite() {
        // The provider account's menu is opened by its localised label, and the screen is built
        // from the Intent that entry starts.
        MainActivity main = providerMainScreen();
        ExpressReturnActivity ret = Robolectric.buildActivity(ExpressReturnActivity.class,
                Screens.openMenu(main, main.getString(R.string.s_express_return))).setup().get();
        typeDone(ret, R.id.aer_edit_pkg_num, "AJ200000008BR");
        waitToast("Waybill cannot be returned");
        typeDone(ret, R.id.aer_edit_pkg_num, "AJ209999999BR");
        // Unlike the first refusal, an unknown waybill names the number in the toast.
        waitToast("Waybill does not exist: AJ209999999BR");
        Screens.scan("AJ200000010BR");
        Screens.waitUntil("the parcel listed", () -> text(ret, R.id.aer_scan_count).equals("1"));
        // Choosing the site in the spinner changes the site sent: picking it here gives site id
        // 102.
        pick(ret.findViewById(R.id.aer_search_spinner), "Campinas");
        ret.findViewById(R.id.aer_upload).performClick();
        Screens.waitUntil("the upload", () -> text(ret, R.id.aer_scan_count).equals("0"));
        // The provider system posts to a different path than the driver's return above, with the
        // same body layout.
        assertTrue(sent("/api/wms/console/v1/storage/pda/returnParcel {\"sourceType\":0,\"siteId\":102,\"wayillNumerList\":[\"AJ200000010BR\"]}"));
    }

    @Test
    public void returnToWarehouseSendsStraightUp() {
        ReturnTransitWareActivity send = open("driver01", "abc12345", "退件发往仓库");
        send.findViewById(R.id.artw_upload).performClick();
        // Upload before any scan is refused, and an empty number is reported on the window.
        waitToast(send.getString(R.string.s_please_scan_num_first));
        typeDone(send, R.id.artw_edit_num, "");
        waitShown(send, send.getString(R.string.s_order_num_cant_null));
        Screens.scan("AJ200000007BR");
        Screens.waitUntil("the parcel listed", () -> text(send, R.id.artw_scan_count).equals("1"));
        Screens.scan("AJ200000007BR");
        // A repeat scan is refused on the window while the count stays at one.
        waitShown(send, send.getString(R.string.s_cant_scan_repeat));

        send.findViewById(R.id.artw_upload).performClick();
        waitToast(send.getString(R.string.s_upload_success));
        // The count is already "0" once the success toast has shown.
        assertEquals("0", text(send, R.id.artw_scan_count));
        assertTrue(sent("/order/logistics/order/return/transitWarehouseSendSubmit {\"waybillNumbers\":[\"AJ200000007BR\"],\"scanIds\":[200"));
        // The next-site id is matched as a separate fragment of the request text.
        assertTrue(sent("\"nextSiteId\":20301,"));
    }

    @Test
    public void returnToWarehouseWithReturnCodeAndDriverSignature() {
        MainActivity main = providerMainScreen();
        Intent next = Screens.openMenu(main, main.getString(R.string.s_return_ware_send));
        // For the provider account this menu entry first opens the return-code scan screen.
        ScanReturnCodeActivity code = Robolectric.buildActivity(ScanReturnCodeActivity.class, next).setup().get();
        Screens.scan("RC20999999");
        // An unknown return code is refused and the scan screen stays open.
        waitToast("Invalid return code");
        Screens.scan("RC20000001");
        // A valid return code starts the send screen; it is built from the Intent the scan screen
        // started.
        ReturnTransitWareActivity send = Robolectric.buildActivity(ReturnTransitWareActivity.class, Screens.nextStarted(code)).setup().get();
        // With a return code present, the upload button reads as the next step rather than upload.
        assertEquals(send.getString(R.string.s_next_step), text(send, R.id.artw_upload));

        Screens.scan("AJ200000008BR");
        Screens.waitUntil("the parcel listed", () -> text(send, R.id.artw_scan_count).equals("1"));
        pick(send.findViewById(R.id.artw_search_spinner), "Armazém de Devoluções (SP)");
        send.findViewById(R.id.artw_upload).performClick();
        // Pressing next step opens the driver signature dialog, which shows the vehicle number.
        Dialog sign = ShadowDialog.getLatestDialog();
        assertEquals("GHT5B72", ((TextView) sign.findViewById(R.id.btv_file)).getText().toString());
        sign.findViewById(R.id.ddss_submit_sign).performClick();
        // Submitting an empty signature pad is refused.
        waitToast(send.getString(R.string.s_no_sign));
        View pad = sign.findViewById(R.id.ddss_sign_view);
        // Down, move and up events, each with its own time and coordinates, draw one stroke so the
        // pad holds a signature.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200, 40, 0));
        sign.findViewById(R.id.ddss_submit_sign).performClick();
        // After a signed submit the screen starts a new screen of its own, and the success toast
        // is checked after that.
        Screens.waitUntil("back to the main screen", () -> Screens.nextOwnStarted(send) != null);
        assertEquals(send.getString(R.string.s_upload_success), Screens.latestToast());
        assertTrue(sent("/api/wms/console/v1/storage/pda/return/transitWarehouseUpload {\"waybillNumbers\":[\"AJ200000008BR\"],\"scanIds\":[200"));
        // The body carries the vehicle, driver, return code and an uploaded signature image
        // address along with the next site.
        assertTrue(sent("\"nextSiteId\":20301,\"vehicleNumber\":\"GHT5B72\",\"sourceType\":0,\"driverName\":\"Sérgio Matos\",\"returnCode\":\"RC20000001\",\"driverSignImg\":\"https://"));
    }

    @Test
    public void sendGoodsToTheNextStation() {
        SendGoodActivity send = open("driver01", "abc12345", "发件");
        Screens.tap(send.getWindow().getDecorView(), send.getString(R.string.s_upload));
        // Upload before any scan is refused on the window.
        waitShown(send, send.getString(R.string.s_please_scan_num_first));
        typeDone(send, R.id.lns_edit_next_station, "XX99");
        // An unknown station code is refused and the next station stays unset.
        waitShown(send, "Site does not exist");
        typeDone(send, R.id.lns_edit_next_station, "CP01");
        // Scanning waits until the station lookup has been sent and no wait dialog is showing.
        Screens.waitUntil("the station checked", () -> sent("/admin/site/selectSite/CP01")
                && (WaitDialog.getInstance() == null || !WaitDialog.getInstance().isShow()));
        Screens.scan("AJ200000001BR");
        Screens.waitUntil("the not-arrived list", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dssf_list) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dssf_close).performClick();
        // Closing that dialog leaves the send list empty.
        assertEquals(0, send.getAdapter().getItemCount());

        Screens.scan("AJ200000009BR");
        Screens.waitUntil("the parcel listed", () -> send.getAdapter().getItemCount() == 1);
        Screens.tap(send.getWindow().getDecorView(), send.getString(R.string.s_upload));
        // A listed waybill uploads with the station's code in the body.
        waitShown(send, send.getString(R.string.s_send_good_upload_success));
        assertTrue(sent("/api/wms/console/v1/wmsApi/transitBag/uploadShipment {\"waybillBagNumbers\":[\"AJ200000009BR\"],\"scanIds\":[200"));
        assertTrue(sent("\"code\":\"CP01\""));
    }
}
