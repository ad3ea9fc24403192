/*
 * Drives the app's vehicle workflows end to end under Robolectric. Each test opens a menu entry
 * from the main screen, scans codes through Screens and taps views, then asserts on toasts, lists,
 * dialogs and the HTTP requests the screens send. A stack of ActivityControllers models the back
 * stack: start pauses the top screen and pushes the new one, and settle pops finished screens and
 * resumes the one they uncover. scan settles first, so each scan reaches the screen really on top.
 * Request checks take the request count before an action as a mark and search only requests sent
 * after it.
 */
package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Activity.CarActionActivity;
import com.dorrelin.ajapp.Activity.CheckBoxCarActivity;
import com.dorrelin.ajapp.Activity.CheckCarActivity;
import com.dorrelin.ajapp.Activity.LargeLoadingActivity;
import com.dorrelin.ajapp.Activity.LargeLoadingContinueActivity;
import com.dorrelin.ajapp.Activity.LargeLoadingFinishActivity;
import com.dorrelin.ajapp.Activity.LargeLoadingSignActivity;
import com.dorrelin.ajapp.Activity.LoadCarActivity;
import com.dorrelin.ajapp.Activity.MainActivity;
import com.dorrelin.ajapp.Activity.SealCarActivity;
import com.dorrelin.ajapp.Activity.SealCarFinishActivity;
import com.dorrelin.ajapp.Activity.SealCarScanActivity;
import com.dorrelin.ajapp.Activity.SelectPicsActivity;
import com.dorrelin.ajapp.Activity.UnLoadCarActivity;
import com.dorrelin.ajapp.Activity.UnSealCarActivity;
import com.dorrelin.ajapp.Activity.WareToWareScanActivity;
import com.dorrelin.ajapp.Activity.WareToWareSignActivity;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/** The vehicle jobs from their menu entries against the stand-in (rows of seed-vehicle.json). */
@RunWith(RobolectricTestRunner.class)
public class VehicleJobsTest {
    /** The screens started over the main screen, top first. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Created by the first open call and reused by every later open in the same test, so the login
     * with these credentials happens once per test.
     */
    private MainActivity main;

    /** Starts a screen over the others as Android does: the one below pauses (and stops taking scans). */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // The screen under test must have started exactly this Activity class; a flow that started
        // some other screen fails here instead of at a later, less clear step.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Dropping screens that finished since the last step makes the pause below reach the real
        // top rather than a screen already on its way out.
        settle();
        if (!screens.isEmpty()) {
            screens.peek().pause();
        }
        // setup takes the new screen through create, start and resume, so it is ready for clicks
        // and scans as soon as it is returned.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // push puts the new screen at the head, where peek, settle and pickPhoto look for the top.
        screens.push(screen);
        return screen.get();
    }

    /** Finished screens go, and the one they uncover resumes. */
    private void settle() {
        // Records whether anything was popped, so an untouched top screen is not resumed a second
        // time.
        boolean uncovered = false;
        // Loops because several screens can finish together, for example a finish screen and the
        // scan screen that started it.
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            // Takes the finished screen through the rest of its lifecycle in Android's order
            // before dropping it.
            screens.pop().pause().stop().destroy();
            uncovered = true;
        }
        // Only the newly uncovered top resumes, and only if a screen is still left on the stack.
        if (uncovered && !screens.isEmpty()) {
            screens.peek().resume();
        }
    }

    private void scan(String code) {
        // Settling first means a screen that finished after the last step can no longer swallow
        // this scan.
        settle();
        Screens.scan(code);
    }

    private <T extends Activity> T open(String menu, Class<T> screen) {
        if (main == null) {
            main = Screens.mainScreen("driver01", "abc12345");
        }
        // Each finish followed by settle pops the top and resumes the next, so the stack empties
        // top-down and every menu entry starts from the main screen alone.
        while (!screens.isEmpty()) {
            screens.peek().get().finish();
            settle();
        }
        // openMenu gives the intent the main screen starts for the entry; start then checks it
        // names the expected class, so open("大件装车", CheckCarActivity.class) fails if that entry
        // starts another screen.
        return start(screen, Screens.openMenu(main, menu));
    }

    /** Waits until the screen shows the text (a tip, a toast or a dialog). */
    private static void shown(Activity screen, String text) {
        // Searches the whole decor view, so the text is found wherever the screen's layout shows
        // it.
        Screens.waitUntil("\"" + text + "\" shown", () -> Screens.findText(screen.getWindow().getDecorView(), text) != null);
    }

    private static void toast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text does not count
        // once a newer one has replaced it.
        Screens.waitUntil("toast \"" + text + "\"", () -> text.equals(Screens.latestToast()));
    }

    /** The request sent since `from` whose path ends so. */
    private static String sent(int from, String path) {
        // Each recorded request is a string whose third space-separated word is taken as the URL;
        // the query after "?" is cut off before matching the end of the path.
        List<String> all = Screens.requestsSent();
        // from is a size read before the action, so subList covers only the requests sent after
        // that mark; a request sent before it is never matched.
        for (String request : all.subList(from, all.size())) {
            // For a URL ending in "collection/loadedVehicle?x=1", the query is dropped and the
            // path "collection/loadedVehicle" matches.
            if (request.split(" ")[2].split("\\?")[0].endsWith(path)) {
                // Returns the first match after the mark, so when the same path is requested twice
                // the earlier request is checked.
                return request;
            }
        }
        // The failure lists every request sent after the mark, to show what the screen sent
        // instead.
        throw new AssertionError("no request to " + path + " in " + all.subList(from, all.size()));
    }

    private static void assertSent(String request, String... parts) {
        for (String part : parts) {
            // Parts are matched as raw substrings, so "\"vehicleId\":19302" matches only with no
            // space after the colon and with the number unquoted.
            assertTrue(part + " in " + request, request.contains(part));
        }
    }

    private static int count(View list) {
        // The view must be a RecyclerView; a list with no adapter yet counts as empty, so a wait
        // for zero items also passes before any data has loaded.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /** The drawable a vehicle's icon shows. */
    private static int icon(Activity screen, int view) {
        // The shadow records which resource the drawable was loaded from, so tests compare the
        // icon against R.drawable ids.
        return shadowOf(((ImageView) screen.findViewById(view)).getDrawable()).getCreatedFromResId();
    }

    private static Dialog dialogWith(int view) {
        // Besides showing, the latest dialog must hold the wanted view, which tells it apart from
        // an earlier dialog that may still be the latest.
        Screens.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(view) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens a screen's type-in dialog, taps its add button with the field left empty, and closes it again. */
    private static void addEmpty(View opener, int add, int close) {
        opener.performClick();
        Dialog dialog = dialogWith(add);
        // The field is left empty, so add should be refused; callers then check the latest toast
        // for the refusal message.
        dialog.findViewById(add).performClick();
        dialog.findViewById(close).performClick();
    }

    /** A photo from the gallery through a photo view's choose button; the screen comes back to the front after. */
    private void pickPhoto(View choose) {
        Screens.pickPhoto(screens.peek().get(), choose);
        // Pausing and resuming the top screen puts it back in front after the gallery pick, as the
        // method comment says.
        screens.peek().pause().resume();
    }

    /** Photos through the app's photo screen (SelectPicsActivity): pick one, upload it, confirm it in the check dialog. */
    private void takePhotos(Activity screen) {
        // The photo screen is the next one started by the screen passed in, and start checks it
        // really is SelectPicsActivity.
        SelectPicsActivity pics = start(SelectPicsActivity.class, Screens.nextStarted(screen));
        pickPhoto(pics.findViewById(R.id.asps_choose));
        pics.findViewById(R.id.asps_linear_upload).performClick();
        // Confirming in the check dialog is what makes the photo screen finish; the assertion
        // below needs it.
        dialogWith(R.id.cpd_yes).findViewById(R.id.cpd_yes).performClick();
        assertTrue(pics.isFinishing());
        // Pops the finished photo screen and resumes the screen that started it, so later scans
        // and clicks reach that screen.
        settle();
    }

    /** Checks the vehicle on CheckCarActivity (large loading: also picks the next station) and passes on. */
    private Intent checkCar(CheckCarActivity check, String vehicleId, String station) {
        // An unknown id is scanned first, so every vehicle check also covers the error toast
        // before the real lookup.
        scan("19399999");
        toast("Vehicle does not exist");
        scan(vehicleId);
        // The car info panel turns visible only once the lookup for the scanned id has come back.
        Screens.waitUntil("the vehicle", () -> check.findViewById(R.id.acc_linear_car_info).getVisibility() == View.VISIBLE);
        // Exactly one car-id label must be shown, so a panel shown twice fails too.
        assertEquals(1, Screens.countShown(check.getWindow().getDecorView(), check.getString(R.string.s_car_id)));
        // Only large loading passes a station; the ordinary load and unload checks pass null and
        // skip the picker.
        if (station != null) {
            pickStation(check, check.findViewById(R.id.ll_next_station), station);
        }
        check.findViewById(R.id.acc_check_pass).performClick();
        // The intent started by the pass button is handed to the caller, whose start call checks
        // which screen it names.
        return Screens.nextStarted(check);
    }

    /** The next-station picker (a search list of the stand-in's sites). */
    private static void pickStation(Activity screen, View opener, String station) {
        opener.performClick();
        // The list of sites fills in after opening, so the wait is for the wanted name before
        // tapping it.
        Screens.waitUntil("the stations", () -> Screens.findText(screen.getWindow().getDecorView(), station) != null);
        Screens.tap(screen.getWindow().getDecorView(), station);
    }

    @Test
    public void loadBagsOntoVehicle() {
        CheckCarActivity check = open("装车", CheckCarActivity.class);
        LoadCarActivity load = start(LoadCarActivity.class, checkCar(check, "19302", null));
        // The vehicle icon is checked on the check screen, which stays below the load screen, and
        // must be the middle-car drawable for this vehicle.
        assertEquals(R.drawable.ic_middle_car, icon(check, R.id.acc_car_img));
        scan("PN19000001");
        // A bag scanned before any next station is chosen is refused with the choose-station
        // toast.
        toast(load.getString(R.string.s_please_choose_next_state));
        pickStation(load, load.findViewById(R.id.alc_linear_choose), "CD Guarulhos");
        addEmpty(load.findViewById(R.id.alc_bag_num), R.id.dab_add, R.id.dab_close);
        assertEquals(load.getString(R.string.s_bag_num_cant_null), Screens.latestToast());
        // The mark is taken only now, so the request checked at the end belongs to this loading.
        int from = Screens.requestsSent().size();
        scan("PN19000001");
        Screens.waitUntil("the bag listed", () -> count(load.findViewById(R.id.alc_list_bag)) == 1);
        // The same bag a second time is refused with a tip; the check above showed the list
        // holding it once.
        scan("PN19000001");
        shown(load, "Bag already loaded");
        load.findViewById(R.id.alc_done).performClick();
        // Finishing before any photo is uploaded is refused with a toast asking for load photos.
        toast(load.getString(R.string.s_upload_load_car_pics));
        load.findViewById(R.id.alc_take_photo).performClick();
        takePhotos(load);

        load.findViewById(R.id.alc_done).performClick();
        Dialog sign = dialogWith(R.id.dlcs_sign_view);
        // The sign dialog sums the load as text, one bag and two packages: "1" plus the per-bag
        // label, then "(2" plus the per-package label and ")".
        assertEquals("1" + load.getString(R.string.s_per_bag) + " (2" + load.getString(R.string.s_per_pkg_num) + ")",
                ((TextView) sign.findViewById(R.id.dlcs_tv_car_sum_text)).getText().toString());
        Screens.sign(sign.findViewById(R.id.dlcs_sign_view));
        sign.findViewById(R.id.dlcs_submit_sign).performClick();
        // After signing, a dialog with a close button waits for the car tag, which the next scan
        // supplies.
        dialogWith(R.id.dsct_close);
        scan("CT19000003");
        // Scanning the tag ends the loading, and the bag list is cleared for the next vehicle.
        toast(load.getString(R.string.s_loaded_car_end));
        assertEquals(0, count(load.findViewById(R.id.alc_list_bag)));
        // nextSiteId 201 is the id sent for the station picked above, and both the photos and the
        // signature must be sent as https URLs.
        assertSent(sent(from, "collection/loadedVehicle"), "\"bagNumber\":\"PN19000001\"", "\"vehicleId\":19302",
                "\"vehicleTag\":\"CT19000003\"", "\"nextSiteId\":201", "\"imgList\":[\"https://", "\"loadSignImg\":\"https://");

        // then unloaded from the vehicle: its orders are its waybills
        check = open("卸车", CheckCarActivity.class);
        UnLoadCarActivity unload = start(UnLoadCarActivity.class, checkCar(check, "19302", null));
        // The same vehicle on the unload screen now shows the bag just loaded; its counters end in
        // ":2" and ":1".
        Screens.waitUntil("the parcels to unload", () -> text(unload, R.id.tv_need_unload).endsWith(":2"));
        assertTrue(text(unload, R.id.tv_need_unload_pkg).endsWith(":1"));
        from = Screens.requestsSent().size();
        scan("PN19000001");
        shown(unload, unload.getString(R.string.s_upload_data_success));
        // After the accepted scan, the unloaded counters match the counters of what was to be
        // unloaded.
        assertTrue(text(unload, R.id.tv_unloaded).endsWith(":2"));
        assertTrue(text(unload, R.id.tv_unloaded_pkg).endsWith(":1"));
        unload.findViewById(R.id.auc_done).performClick();
        Dialog unloadSign = dialogWith(R.id.dulcs_sign_view);
        Screens.sign(unloadSign.findViewById(R.id.dulcs_sign_view));
        unloadSign.findViewById(R.id.dulcs_submit_sign).performClick();
        shown(unload, unload.getString(R.string.s_upload_success));
        // The unload sign upload carries two order ids for the single bag unloaded.
        assertSent(sent(from, "admin/bag/updateUnloadSignImg"), "\"vehicleId\":19302", "\"unloadBagNumber\":\"PN19000001\"",
                "\"orderIds\":[19901,19902]");
    }

    @Test
    public void unloadBagsAndSign() {
        CheckCarActivity check = open("卸车", CheckCarActivity.class);
        UnLoadCarActivity unload = start(UnLoadCarActivity.class, checkCar(check, "19303", null));
        TextView needUnload = unload.findViewById(R.id.tv_need_unload);
        Screens.waitUntil("the parcels to unload", () -> needUnload.getText().toString().endsWith(":3"));
        assertTrue(text(unload, R.id.tv_need_unload_pkg).endsWith(":2"));
        // The current-vehicle label must appear exactly once on the unload screen.
        assertEquals(1, Screens.countShown(unload.getWindow().getDecorView(), unload.getString(R.string.s_current_unload_car)));
        addEmpty(unload.findViewById(R.id.auc_bag_num), R.id.dab_add, R.id.dab_close);
        assertEquals(unload.getString(R.string.s_bag_num_cant_null), Screens.latestToast());
        scan("PN19000001");
        // A bag not on this vehicle is refused with a tip, yet it still appears as a row in the
        // list.
        shown(unload, "Bag is not on this vehicle");
        Screens.waitUntil("the refused bag listed", () -> count(unload.findViewById(R.id.auc_list_bag)) == 1);
        // Marked after the refused scan, so the request checked later belongs to the accepted bag.
        int from = Screens.requestsSent().size();
        scan("PN19000003");
        shown(unload, unload.getString(R.string.s_upload_data_success));
        assertTrue(text(unload, R.id.tv_unloaded).endsWith(":2"));
        assertTrue(((TextView) unload.findViewById(R.id.tv_unloaded_pkg)).getText().toString().endsWith(":1"));
        scan("PN19000003");
        // Scanning an accepted bag again is refused with a tip.
        shown(unload, "Bag already unloaded");

        unload.findViewById(R.id.auc_done).performClick();
        Dialog sign = dialogWith(R.id.dulcs_sign_view);
        assertEquals("1" + unload.getString(R.string.s_per_bag) + " (2" + unload.getString(R.string.s_per_pkg_num) + ")",
                ((TextView) sign.findViewById(R.id.dulcs_tv_car_sum_text)).getText().toString());
        Screens.sign(sign.findViewById(R.id.dulcs_sign_view));
        sign.findViewById(R.id.dulcs_submit_sign).performClick();
        shown(unload, unload.getString(R.string.s_upload_success));
        // The refused bag does not appear in the request: only PN19000003 and its two order ids,
        // plus the signature URL.
        assertSent(sent(from, "admin/bag/updateUnloadSignImg"), "\"vehicleId\":19303", "\"unloadBagNumber\":\"PN19000003\"",
                "\"orderIds\":[19904,19905]", "\"unloadSignImg\":\"https://");
    }

    @Test
    public void unsealCarListsItsSealsAndUploadsWithPhoto() {
        UnSealCarActivity screen = open("解封车", UnSealCarActivity.class);
        screen.findViewById(R.id.aulc_tv_enter_unseal).performClick();
        // Trying to unseal before any tag is scanned shows a tip asking for the tag first.
        shown(screen, screen.getString(R.string.s_scan_car_tag_num_first));
        scan("CT19999999");
        shown(screen, "Car tag does not exist");

        int from = Screens.requestsSent().size();
        scan("CT19000001");
        // A known tag lists its seals; this tag has two.
        Screens.waitUntil("the seals", () -> count(screen.findViewById(R.id.aulc_list_unseal_num)) == 2);
        // The same button that gave the tip earlier now goes ahead, since a tag and its seals are
        // loaded.
        screen.findViewById(R.id.aulc_tv_enter_unseal).performClick();
        pickPhoto(screen.findViewById(R.id.aulc_select_pic_view).findViewById(R.id.vsp_choose));
        screen.findViewById(R.id.aulc_tv_over_unseal_car).performClick();
        shown(screen, screen.getString(R.string.s_upload_success));
        // Both listed seals are sent in order, with the photo URL as a plain string.
        assertSent(sent(from, "unsealVehicle/upload"), "\"tagNumber\":\"CT19000001\"",
                "\"sealNumberList\":[\"SL19000011\",\"SL19000012\"]", "\"imgUrl\":\"https://");
    }

    private void carAction(String menu, String vehicleId, int icon, String siteId, int operationType, int noPhotoTip) {
        CarActionActivity screen = open(menu, CarActionActivity.class);
        // Uploading before any vehicle or photo is refused with the photo tip that each caller
        // passes in.
        screen.findViewById(R.id.aca_upload).performClick();
        assertEquals(screen.getString(noPhotoTip), Screens.latestToast());
        scan("19399999");
        toast("Vehicle does not exist");

        int from = Screens.requestsSent().size();
        scan(vehicleId);
        Spinner sites = screen.findViewById(R.id.aca_choose_site_spinner);
        // The site spinner fills with two entries only after the vehicle lookup returns.
        Screens.waitUntil("the transit centres", () -> sites.getCount() == 2);
        assertEquals(icon, icon(screen, R.id.aca_car_img));
        assertEquals(1, Screens.countShown(screen.getWindow().getDecorView(), screen.getString(R.string.s_car_number)));
        // Choosing the site here decides the reachOrLeaveSiteId of 201 checked in the request.
        Screens.choose(sites, "CD Guarulhos");
        screen.findViewById(R.id.aca_take_photo).performClick();
        takePhotos(screen);
        screen.findViewById(R.id.aca_upload).performClick();
        toast(screen.getString(R.string.s_upload_success));
        // After a good upload the scan panel shows again, ready for the next vehicle.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.aca_linear_scan_car).getVisibility());
        // reachOrLeaveSiteId is sent as a number and siteId as a quoted string, and operationType
        // is 0 for arrival and 1 for departure, as the two callers pass.
        assertSent(sent(from, "checkVehiclePhotographic"), "\"vehicleId\":" + vehicleId, "\"operationType\":" + operationType,
                "\"reachOrLeaveSiteId\":201", "\"siteId\":\"" + siteId + "\"", "\"imgUrls\":[\"https://");
    }

    @Test
    public void carArrivalWithPhotos() {
        carAction("车辆到达", "19306", R.drawable.ic_middle_car, "201", 0, R.string.s_pls_upload_car_pics_arrive);
    }

    @Test
    public void carDepartureWithPhotos() {
        // Departure uses a different vehicle, drawn with the small-car icon, and expects siteId
        // "101" rather than "201".
        carAction("车辆离开", "19305", R.drawable.ic_small_car, "101", 1, R.string.s_pls_upload_car_pics_leave);
    }

    /** Warehouse to warehouse: the plate, a box (twice: refused), then the signature and its upload. views: the screen's
     * sign button and list, the sign dialog's pad and submit, the screen's type-in field. */
    private void wareToWare(String menu, Class<? extends Activity> type, String box, String id, String path, int... views) {
        CheckBoxCarActivity check = open(menu, CheckBoxCarActivity.class);
        scan("XYZ0000");
        toast("Vehicle does not exist");
        scan("RJA1906");
        Intent next = Screens.nextStarted(check);
        // The plate scanned on the check screen is passed to the next screen under the
        // TAG_CAR_NUMBER extra.
        assertEquals("RJA1906", next.getStringExtra("TAG_CAR_NUMBER"));
        Activity screen = start(type, next);
        // views must hold five ids in the order the method comment gives; views[0] is the sign
        // button and views[1] the list.
        View sign = screen.findViewById(views[0]);
        View list = screen.findViewById(views[1]);
        sign.performClick();
        // Signing with nothing scanned yet is refused with a toast.
        assertEquals(screen.getString(R.string.s_no_pkg_to_sign), Screens.latestToast());
        addEmpty(screen.findViewById(views[4]), R.id.dap_add, R.id.dap_close);
        assertEquals(screen.getString(R.string.s_pkg_cant_null), Screens.latestToast());

        // Marked after the refusals above, so only the box flow's requests are searched.
        int from = Screens.requestsSent().size();
        scan(box);
        Screens.waitUntil("the box listed", () -> count(list) == 1);
        scan(box);
        shown(screen, "Box already scanned");
        sign.performClick();
        Dialog dialog = dialogWith(views[2]);
        // Submitting before anything is drawn on the pad is refused with a no-signature toast.
        dialog.findViewById(views[3]).performClick();
        assertEquals(screen.getString(R.string.s_no_sign), Screens.latestToast());
        Screens.sign(dialog.findViewById(views[2]));
        dialog.findViewById(views[3]).performClick();
        toast(screen.getString(R.string.s_upload_success));
        // A successful upload clears the list of scanned boxes.
        assertEquals(0, count(list));
        // The box is sent by its numeric id, not by the scanned box code.
        assertSent(sent(from, path), "\"tagNumber\":\"RJA1906\"", "\"boxIdList\":[" + id + "]", "\"imageUrl\":\"https://");
    }

    @Test
    public void wareToWareCollectBoxesAndSign() {
        // The two tests share the flow but differ in screen, box, endpoint and view ids.
        wareToWare("仓到仓扫描", WareToWareScanActivity.class, "BX19000001", "19501", "box/collect",
                R.id.awsc_sign, R.id.awsc_list_num, R.id.dwss_sign_view, R.id.dwss_submit_sign, R.id.awsc_txt_scan_num);
    }

    @Test
    public void wareToWareSignInReceivedBoxes() {
        wareToWare("仓到仓签收", WareToWareSignActivity.class, "BX19000002", "19502", "box/sign",
                R.id.awsi_sign, R.id.awsi_list_num, R.id.dwsi_sign_view, R.id.dwsi_submit_sign, R.id.awsi_txt_scan_num);
    }

    @Test
    public void sealCarWithSealsStationAndPhoto() {
        SealCarActivity screen = open("封车", SealCarActivity.class);
        scan("CT19999999");
        shown(screen, "Car tag does not exist");
        int from = Screens.requestsSent().size();
        scan("CT19000002");
        // Scanning a known tag starts the seal scan screen; the unknown tag above only showed a
        // tip.
        SealCarScanActivity seals = start(SealCarScanActivity.class, Screens.nextStarted(screen));
        View root = seals.getWindow().getDecorView();
        scan("SL19000021");
        Screens.waitUntil("the seal listed", () -> Screens.findText(root, "SL19000021") != null);
        Screens.choose(seals.findViewById(R.id.sp_site), "CD Guarulhos");
        // Confirm is tapped by its label text, once a seal is listed and a site chosen.
        Screens.tap(root, seals.getString(R.string.s_confirm_seal_car));

        Intent finishIntent = Screens.nextStarted(seals);
        SealCarFinishActivity finish = start(SealCarFinishActivity.class, finishIntent);
        pickPhoto(finish.findViewById(R.id.vsp_choose));
        finish.findViewById(R.id.tv_finish).performClick();
        toast(finish.getString(R.string.s_seal_car_finish));
        assertTrue(finish.isFinishing());
        // The finish screen's result code is handed back by hand with receiveResult, and the seal
        // scan screen is expected to finish on it.
        shadowOf(seals).receiveResult(finishIntent, shadowOf(finish).getResultCode(), null);
        assertTrue(seals.isFinishing());
        // Here imgUrl is a JSON string that itself holds an escaped JSON array of URLs, unlike the
        // plain string sent when unsealing.
        assertSent(sent(from, "sealVehicle/upload"), "\"tagNumber\":\"CT19000002\"", "\"nextSiteId\":201",
                "\"sealNumberList\":[\"SL19000021\"]", "\"imgUrl\":\"[\\\"https://");
    }

    @Test
    public void largeLoadingPhotosSignAndCarTag() {
        CheckCarActivity check = open("大件装车", CheckCarActivity.class);
        LargeLoadingActivity loading = start(LargeLoadingActivity.class, checkCar(check, "19304", "CD Guarulhos"));
        View root = loading.getWindow().getDecorView();
        int from = Screens.requestsSent().size();
        scan("AJ190000101BR");
        // A listed piece shows its weight, 35.5KG, which is how the test finds its row.
        Screens.waitUntil("the piece listed", () -> Screens.findText(root, "35.5KG") != null);
        // a piece deleted from the list comes off the vehicle, and can be scanned on again
        root.findViewById(R.id.iv_delete).performClick();
        Screens.waitUntil("the piece deleted", () -> Screens.findText(root, "35.5KG") == null);
        // The delete request carries bagNumber and vehicleId as query parameters, not as a JSON
        // body.
        assertSent(sent(from, "admin/bag/deletedVehicleLoadedBagNumber"), "bagNumber=AJ190000101BR", "vehicleId=19304");
        scan("AJ190000101BR");
        Screens.waitUntil("the piece listed", () -> Screens.findText(root, "35.5KG") != null);
        scan("AJ190999999BR");
        shown(loading, "Cargo order does not exist");
        // an order goes on only with all its pieces
        Screens.tap(root, loading.getString(R.string.take_photo_sign));
        Dialog missing = dialogWith(R.id.rv_component);
        Screens.waitUntil("the missing piece", () -> Screens.findText(missing.getWindow().getDecorView(), "AJ190000102BR") != null);
        // Continue closes the dialog, so the missing piece can be scanned onto the vehicle.
        missing.findViewById(R.id.tv_continue).performClick();
        scan("AJ190000102BR");
        Screens.waitUntil("the piece listed", () -> Screens.findText(root, "71KG") != null);

        // photos (at least 3) and the signature, on the sign screen
        Screens.tap(root, loading.getString(R.string.take_photo_sign));
        Intent signIntent = Screens.nextStarted(loading);
        LargeLoadingSignActivity sign = start(LargeLoadingSignActivity.class, signIntent);
        // Three photos are chosen, the least the sign screen needs.
        for (int i = 0; i < 3; i++) {
            pickPhoto(sign.findViewById(R.id.alls_select_pic).findViewById(R.id.vsp_choose));
        }
        sign.findViewById(R.id.tv_next).performClick();
        Dialog pad = dialogWith(R.id.dllcs_sign_view);
        Screens.sign(pad.findViewById(R.id.dllcs_sign_view));
        pad.findViewById(R.id.dllcs_submit_sign).performClick();
        Screens.waitUntil("the signature", sign::isFinishing);
        // The sign screen's result, intent included, is passed back to the loading screen by hand;
        // settle then pops the finished sign screen.
        shadowOf(loading).receiveResult(signIntent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        settle();

        // then the car tag, and the finish screen sends it all
        Screens.waitUntil("the car tag step", () -> Screens.findText(root, loading.getString(R.string.s_bind_car_tag)) != null);
        Screens.tap(root, loading.getString(R.string.s_bind_car_tag));
        // The tag dialog is identified by its image view before the tag is scanned.
        dialogWith(R.id.iv_gif);
        scan("CT19000004");
        Intent finishIntent = Screens.nextStarted(loading);
        LargeLoadingFinishActivity finish = start(LargeLoadingFinishActivity.class, finishIntent);
        finish.findViewById(R.id.tv_finish_loading).performClick();
        Screens.waitUntil("the loading sent", finish::isFinishing);
        // Passing the finish screen's result back is what makes the loading screen show its end
        // toast and finish.
        shadowOf(loading).receiveResult(finishIntent, shadowOf(finish).getResultCode(), null);
        toast(loading.getString(R.string.s_loaded_car_end));
        assertTrue(loading.isFinishing());
        // Both pieces are sent as waybills; vehicleId is a quoted string here, unlike the number
        // sent by ordinary loading.
        assertSent(sent(from, "collection/endCargoLoading"), "\"vehicleId\":\"19304\"", "\"vehicleTag\":\"CT19000004\"",
                "\"waybillNumber\":\"AJ190000101BR\"", "\"waybillNumber\":\"AJ190000102BR\"", "\"nextSiteId\":201", "\"loadSignImg\":\"https://", "\"imgList\":[\"https://");
    }

    @Test
    public void largeLoadingLeftUnfinishedResumesOrCancels() {
        CheckCarActivity check = open("大件装车", CheckCarActivity.class);
        Intent loading = checkCar(check, "19304", "CD Guarulhos");
        // The picked station reaches the loading screen as the int extra nextStationId, 201 here.
        assertEquals(201, loading.getIntExtra("nextStationId", 0));
        // The loading is started and then left, without finishing it, so it stays unfinished.
        start(LargeLoadingActivity.class, loading);

        // back on the menu, the loading left unfinished is offered: continue it ...
        LargeLoadingContinueActivity resume = open("大件装车", LargeLoadingContinueActivity.class);
        assertEquals("RJA1904", ((TextView) resume.findViewById(R.id.tv_car)).getText().toString());
        resume.findViewById(R.id.tv_continue).performClick();
        Intent again = Screens.nextStarted(resume);
        assertEquals(LargeLoadingActivity.class.getName(), again.getComponent().getClassName());
        // Continuing reopens the loading screen for the same vehicle, passing the vehicle id as a
        // string extra.
        assertEquals("19304", again.getStringExtra(IntentKeyConstant.TAG_CAR_ID));

        // ... or cancel it, after which the menu starts from the vehicle check again
        resume = open("大件装车", LargeLoadingContinueActivity.class);
        resume.findViewById(R.id.tv_cancel).performClick();
        // Cancel asks for confirmation in a dialog, and the confirm label is tapped there.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), resume.getString(R.string.s_confirm_cancel));
        assertTrue(resume.isFinishing());
        // After cancelling, this entry again starts the vehicle check, and start fails if it opens
        // any other screen.
        open("大件装车", CheckCarActivity.class);
    }
}
