/*
 * Runs the query, complaint and locker screens end to end. Each test logs in as driver01 through
 * Screens.mainScreen and taps a menu entry. open and scanLocker perform that navigation and build
 * the started activity from its intent. Waybills are entered by typing and firing an editor
 * action, or through Screens.scan. The tests then wait for text to appear in the view tree and
 * compare the requests logged since a recorded count. tapDay and pickPhoto reproduce a calendar
 * tap and a gallery pick by driving the views and activity results directly.
 */
package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrelin.ajapp.Activity.BrowseDIRFileActivity;
import com.dorrelin.ajapp.Activity.ComplaintHandlingActivity;
import com.dorrelin.ajapp.Activity.ComplaintHandlingDetailActivity;
import com.dorrelin.ajapp.Activity.ComplaintHandlingProofActivity;
import com.dorrelin.ajapp.Activity.MainActivity;
import com.dorrelin.ajapp.Activity.PickPackageActivity;
import com.dorrelin.ajapp.Activity.ScanDeviceActivity;
import com.dorrelin.ajapp.Activity.SendPackageActivity;
import com.dorrelin.ajapp.Activity.ScanDIRFileActivity;
import com.dorrelin.ajapp.Activity.SignRecordQueryActivity;
import com.dorrelin.ajapp.Activity.SiteQueryActivity;
import com.dorrelin.ajapp.Activity.TrackQueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Complaints, sign-record, track, DIR, site queries and lockers, from their menu entries (driver01). */
@RunWith(RobolectricTestRunner.class)
public class QueryJobsTest {
    /**
     * Waybill most tests look up and expect the server to know.
     */
    private static final String WAYBILL = "AJ160000001BR";

    /** Logs in, taps the menu function and starts the screen it opens. */
    private static <T extends Activity> T open(String menu, Class<T> screen) {
        // Logs in afresh on each call. openMenu returns the intent that tapping the menu label
        // started.
        Intent intent = Screens.openMenu(Screens.mainScreen("driver01", "abc12345"), menu);
        // Fails early if the label opens a different screen than the test expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the screen (or a tip over it) shows the text. */
    private static void shown(Activity screen, String text) {
        // Quoting the text in the description names what was awaited if the wait runs out.
        Screens.waitUntil("\"" + text + "\" shown", () -> Screens.findText(screen.getWindow().getDecorView(), text) != null);
    }

    /** The requests sent since the given count. */
    private static List<String> sentSince(int count) {
        List<String> all = Screens.requestsSent();
        // A count larger than the log size makes subList throw.
        return all.subList(count, all.size());
    }

    /** The stand-in's message in the language the app asks in (Accept-Language). */
    private static String say(String pt, String en) {
        // Only an English default locale picks the second text; any other language gets the first.
        return java.util.Locale.getDefault().getLanguage().equals("en") ? en : pt;
    }

    /**
     * Sets the text and then fires the editor action, as the keyboard's action key would. What
     * happens next is up to the screen's action listener.
     */
    private static void type(Activity screen, int field, String text, int action) {
        EditText input = screen.findViewById(field);
        input.setText(text);
        input.onEditorAction(action);
    }

    @Test
    public void siteQueryShowsTheWaybillsSiteAndChecks() {
        SiteQueryActivity screen = open("网点查询", SiteQueryActivity.class);
        // Counted after the screen opens, so get(0) below is the search request and not a startup
        // request.
        int sent = Screens.requestsSent().size();
        type(screen, R.id.asq_edit_content, WAYBILL, EditorInfo.IME_ACTION_SEARCH);
        shown(screen, "Campinas");
        assertEquals("Entregue", ((TextView) screen.findViewById(R.id.asq_pkg_status)).getText().toString());
        assertEquals("AJ Express", ((TextView) screen.findViewById(R.id.asq_service_provider)).getText().toString());
        shown(screen, "Endereço conferido");
        // The expected GET line ends in a space after the query, as logged GET lines do. Because
        // of that space, the prefix must match the whole query string.
        assertTrue(sentSince(sent).get(0).startsWith("GET newmanage.example /admin/site/querySiteInfo?waybillNumber=" + WAYBILL + " "));
    }

    @Test
    public void siteQueryShowsAWaybillWithoutChecks() {
        SiteQueryActivity screen = open("网点查询", SiteQueryActivity.class);
        type(screen, R.id.asq_edit_content, "AJ160000004BR", EditorInfo.IME_ACTION_SEARCH);
        // This waybill brings no checks, so the wait is on the site field itself.
        Screens.waitUntil("the site", () -> "São Paulo Centro".equals(((TextView) screen.findViewById(R.id.asq_belong_site)).getText().toString()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.asq_nest).getVisibility());
        // The result area is shown while the check list stays empty.
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.asq_list_check)).getAdapter().getItemCount());
    }

    @Test
    public void siteQueryRefusesEmptyInputAndAnUnknownWaybill() {
        SiteQueryActivity screen = open("网点查询", SiteQueryActivity.class);
        int sent = Screens.requestsSent().size();
        // Searching with an empty field only shows a toast, and the request count stays the same.
        screen.findViewById(R.id.asq_search).performClick();
        assertEquals(screen.getString(R.string.s_order_num_cant_null), Screens.latestToast());
        assertEquals(sent, Screens.requestsSent().size());

        // Screens.scan delivers the code as the hardware scanner would, here for a waybill the
        // server does not know.
        Screens.scan("AJ169999999BR");
        shown(screen, screen.getString(R.string.s_no_query_data));
        // After a failed lookup the result area is hidden again.
        assertEquals(View.GONE, screen.findViewById(R.id.asq_nest).getVisibility());
        // The refusal comes from the server in the app's language, hence say.
        Screens.waitUntil("the refusal", () -> say("Pedido não existe: AJ169999999BR", "Waybill does not exist: AJ169999999BR").equals(Screens.latestToast()));
    }

    @Test
    public void trackQueryShowsTheTrackOfAWaybillAndOfABag() {
        TrackQueryActivity screen = open("轨迹查询", TrackQueryActivity.class);
        type(screen, R.id.cet_input, WAYBILL, EditorInfo.IME_ACTION_DONE);
        // A track row shows status and place joined with a semicolon.
        shown(screen, "Entregue;Campinas");
        shown(screen, "2026-12-09 08:05:00");

        ((Spinner) screen.findViewById(R.id.aqbp_spinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        Screens.scan("PN16000801");
        shown(screen, "Saca fechada; " + screen.getString(R.string.s_comm_track_bag_part) + "; LACRE16; "
                + screen.getString(R.string.s_spinner_bag_num) + ": PN16000801");
        List<String> sent = Screens.requestsSent();
        // POST lines carry the JSON body after the path, so the whole request must match exactly.
        assertTrue(sent.contains("POST newsupplier.logistics.example /admin/track/pda/getWaybillNumberTrack {\"wayBillNumber\":\"" + WAYBILL + "\"}"));
        assertTrue(sent.contains("GET newsupplier.logistics.example /admin/track/bagTrack/PN16000801 "));
    }

    @Test
    public void trackQueryShowsTheRefusalForAnUnknownWaybill() {
        TrackQueryActivity screen = open("轨迹查询", TrackQueryActivity.class);
        Screens.scan("AJ169999999BR");
        shown(screen, say("Pedido não existe: AJ169999999BR", "Waybill does not exist: AJ169999999BR"));
    }

    @Test
    public void dirQueryOpensTheWaybillsDocument() throws Exception {
        ScanDIRFileActivity screen = open("DIR查询", ScanDIRFileActivity.class);
        ((EditText) screen.findViewById(R.id.cet_input)).setText(WAYBILL);
        // The search button is found by its label inside the button container.
        Screens.tap(screen.findViewById(R.id.fl_buttons), screen.getString(R.string.s_search_need));
        Intent browse = Screens.nextStarted(screen);
        assertEquals(BrowseDIRFileActivity.class.getName(), browse.getComponent().getClassName());
        BrowseDIRFileActivity browser = Robolectric.buildActivity(BrowseDIRFileActivity.class, browse).setup().get();
        android.webkit.WebView web = browser.findViewById(R.id.web_view);
        // The loaded URL is built from the waybill number, and the screen opens it directly in the
        // web view.
        assertEquals("https://config-bucket.example/dir/AJ160000001BR.pdf",
                shadowOf(web).getLastLoadedUrl());
        // what the web view then fetches: the document, not the bucket's NoSuchKey
        try (okhttp3.Response document = new okhttp3.OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build()).execute()) {
            // Fetched with a plain OkHttp client, outside the app, to check what the URL serves.
            assertEquals(200, document.code());
            assertEquals("application/pdf", document.header("Content-Type"));
            assertTrue(document.body().string().contains("DIR AJ160000001BR"));
        }
        // The DIR lookup itself goes to the server before the browser screen starts.
        assertTrue(Screens.requestsSent().contains("GET newmanage.logistics.example /admin/orderWaybill/getWaybillDirByWayNum/" + WAYBILL + " "));
    }

    @Test
    public void dirQueryRefusesEmptyInputAndAnUnknownWaybill() {
        ScanDIRFileActivity screen = open("DIR查询", ScanDIRFileActivity.class);
        int sent = Screens.requestsSent().size();
        Screens.tap(screen.findViewById(R.id.fl_buttons), screen.getString(R.string.s_search_need));
        assertEquals(screen.getString(R.string.s_pkg_num), Screens.latestToast());
        assertEquals(sent, Screens.requestsSent().size());
        Screens.scan("AJ169999999BR");
        Screens.waitUntil("the refusal", () -> say("Pedido não existe: AJ169999999BR", "Waybill does not exist: AJ169999999BR").equals(Screens.latestToast()));
        assertNull(Screens.nextOwnStarted(screen));
    }

    @Test
    public void signRecordQueryLoadsTheLastSevenDaysThenFindsAWaybill() {
        // Counted before opening, because the screen loads its records while it starts.
        int sent = Screens.requestsSent().size();
        SignRecordQueryActivity screen = open("签收记录查询", SignRecordQueryActivity.class);
        shown(screen, "AJ160000002BR");
        shown(screen, WAYBILL);
        assertNull("signed 20 days ago", Screens.findText(screen.findViewById(R.id.fl_list), "AJ160000003BR"));
        // The range starts six days back, so today and the six days before make seven. On day D
        // the body carries D−6 with 00:00:00.
        String start = com.dorrelin.ajapp.Util.DateUtils.toDateStr(com.dorrelin.ajapp.Util.DateUtils.dayReduceNum(new java.util.Date(), 6));
        List<String> loads = sentSince(sent).stream().filter(r -> r.contains("/admin/orderWaybill/getSignedRecords")).collect(java.util.stream.Collectors.toList());
        // Opening the screen must send exactly one record load.
        assertEquals(1, loads.size());
        assertTrue(loads.get(0), loads.get(0).contains("\"startDateTime\":\"" + start + " 00:00:00\""));

        type(screen, R.id.cet_input, "AJ160000002BR", EditorInfo.IME_ACTION_DONE);
        // Searching one waybill narrows the list, and the wait ends once the other waybill is
        // gone.
        Screens.waitUntil("one record", () -> Screens.findText(screen.findViewById(R.id.fl_list), WAYBILL) == null);
        shown(screen, "AJ160000002BR");
        // The total label reflects the narrowed list of one record.
        assertEquals(screen.getString(R.string.s_total) + ":1", ((TextView) screen.findViewById(R.id.tv_total)).getText().toString());

        // a range of days picked in the date dialog: the query ends on its last day
        screen.findViewById(R.id.ll_date).performClick();
        // The dialog opened by the click is the latest dialog Robolectric has seen.
        android.app.Dialog dates = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Days tapped 25 and then 15 days ago, so the later day is 15 days back. The query's end
        // is today minus 15, with 23:59:59.
        tapDay(dates, 25);
        tapDay(dates, 15);
        dates.findViewById(R.id.tv_confirm).performClick();
        String end = com.dorrelin.ajapp.Util.DateUtils.toDateStr(com.dorrelin.ajapp.Util.DateUtils.dayReduceNum(new java.util.Date(), 15));
        // Searches the whole log instead of counting from an index, since only the end field
        // matters.
        Screens.waitUntil("the range's end sent", () -> Screens.requestsSent().stream().anyMatch(r -> r.contains("\"endDateTime\":\"" + end + " 23:59:59\"")));
    }

    /** Taps the day so many days ago in the date dialog's calendar, as a finger does. */
    private static void tapDay(android.app.Dialog dialog, int daysAgo) {
        // The target day is today minus daysAgo, with the month and year rolling back as needed.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, -daysAgo);
        android.widget.ListView months = dialog.findViewById(R.id.cpv_date);
        // The index assumes one list row per month counted from January 1900: (year − 1900) × 12
        // plus the zero-based month.
        int month = (day.get(java.util.Calendar.YEAR) - 1900) * 12 + day.get(java.util.Calendar.MONTH);
        months.setSelection(month);
        // Idling lets the list lay out the selected month before its child view is read.
        ShadowLooper.idleMainLooper();
        // getChildAt counts from the first visible row, so the month's absolute index is offset by
        // it.
        View view = months.getChildAt(month - months.getFirstVisiblePosition());
        java.util.Calendar first = (java.util.Calendar) day.clone();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // Grid cell of the day: the number of blank cells before day 1, then day − 1. For example,
        // with Sunday first and a month that starts on Wednesday, the offset is (4 − 1 + 7) % 7 =
        // 3. Day 10 is then cell 12, which is row 1, column 5.
        int cell = (first.get(java.util.Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7 + day.get(java.util.Calendar.DAY_OF_MONTH) - 1;
        float density = view.getResources().getDisplayMetrics().density;
        // Horizontal centre of the cell's column, with the view's width split into 7 equal
        // columns.
        float x = (cell % 7 + 0.5f) * view.getWidth() / 7f;
        // Vertical centre assuming a 40 dp header and 44 dp rows, converted to pixels. Row 1's
        // centre is 40 + 1.5 × 44 = 106 dp.
        float y = (40 + (cell / 7 + 0.5f) * 44) * density;
        long t = android.os.SystemClock.uptimeMillis();
        // A press and a release at the same point and time, as a finger tap sends them.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the locker function, scans the locker at the scanner screen; returns the main screen. */
    private static MainActivity scanLocker(String menu, String locker) {
        MainActivity main = Screens.mainScreen("driver01", "abc12345");
        Intent intent = Screens.openMenu(main, menu);
        assertEquals(ScanDeviceActivity.class.getName(), intent.getComponent().getClassName());
        // The scanner screen only has to exist to take the scan. Callers read the screen that
        // follows from the main screen's started intents.
        Robolectric.buildActivity(ScanDeviceActivity.class, intent).setup();
        Screens.scan(locker);
        return main;
    }

    @Test
    public void lockerCollectOpensTheChosenDoor() {
        MainActivity main = scanLocker("揽件", "LK16001");
        PickPackageActivity screen = Robolectric.buildActivity(PickPackageActivity.class, Screens.nextStarted(main)).setup().get();
        TextView waiting = screen.findViewById(R.id.appa_pick_num);
        String two = screen.getString(R.string.s_wait_pick_num) + "2";
        // Waits until the waiting-count label reads its caption followed by 2.
        Screens.waitUntil("the doors", () -> two.contentEquals(waiting.getText()));
        assertNull("door 22 is not shown", Screens.findText(screen.findViewById(R.id.appa_list_box), "22"));
        assertNull("the caption only beside the number", Screens.findText(screen.getWindow().getDecorView(), screen.getString(R.string.s_locker_num)));

        screen.findViewById(R.id.appa_open_box).performClick();
        // Opening with no door chosen only shows a toast.
        assertEquals(screen.getString(R.string.s_choose_box_num_first), Screens.latestToast());
        // Door 2 is chosen, and the server refuses to open it.
        Screens.tap(screen.findViewById(R.id.appa_list_box), "2");
        screen.findViewById(R.id.appa_open_box).performClick();
        Screens.waitUntil("the refusal", () -> say("Não há encomenda a coletar nesta porta",
                "No parcel to collect behind this door").equals(Screens.latestToast()));

        // Door 1 succeeds; the doors are then reloaded, and the waiting count drops to 1.
        Screens.tap(screen.findViewById(R.id.appa_list_box), "1");
        screen.findViewById(R.id.appa_open_box).performClick();
        String one = screen.getString(R.string.s_wait_pick_num) + "1";
        Screens.waitUntil("the reloaded doors", () -> one.contentEquals(waiting.getText()));
        assertEquals(screen.getString(R.string.s_open_box_success), Screens.latestToast());
        // Here doorNum is sent as a number, whereas the delivery request below sends it as a
        // string.
        assertTrue(Screens.requestsSent().contains("POST locker.service.example /api/express/v1/locker/collectLocker/collect/openLocker "
                + "{\"doorNum\":1,\"lockerNum\":\"LK16001\"}"));
    }

    @Test
    public void lockerScanRefusesAnUnknownLocker() {
        MainActivity main = scanLocker("揽件", "LK16999");
        Screens.waitUntil("the refusal", () -> say("Armário não existe", "The locker does not exist").equals(Screens.latestToast()));
        // null means the refused scan started no further screen.
        assertNull(Screens.nextOwnStarted(main));
    }

    @Test
    public void lockerDeliveryPutsTheParcelBehindAnEmptyDoor() {
        MainActivity main = scanLocker("派送", "LK16002");
        SendPackageActivity screen = Robolectric.buildActivity(SendPackageActivity.class, Screens.nextStarted(main)).setup().get();
        type(screen, R.id.aspa_edit_scanNum, "", EditorInfo.IME_ACTION_DONE);
        // An empty scan gets this toast before any lookup.
        assertEquals("请先扫描包裹！", Screens.latestToast());
        type(screen, R.id.aspa_edit_scanNum, "AJ169999999BR", EditorInfo.IME_ACTION_DONE);
        Screens.waitUntil("the refusal", () -> say("Pedido não existe: AJ169999999BR", "Waybill does not exist: AJ169999999BR").equals(Screens.latestToast()));

        type(screen, R.id.aspa_edit_scanNum, "AJ160000004BR", EditorInfo.IME_ACTION_DONE);
        TextView phone = screen.findViewById(R.id.aspa_edit_receive_phone);
        // Looking up a known waybill fills in the receiver's phone, which the open-door request
        // then carries.
        Screens.waitUntil("the receiver's phone", () -> "11991600004".contentEquals(phone.getText()));
        assertNull("door 1 is taken", Screens.findText(screen.findViewById(R.id.aspa_list_box), "1"));
        Screens.tap(screen.findViewById(R.id.aspa_list_box), "3");
        screen.findViewById(R.id.aspa_open_box).performClick();
        // Once the door is opened, the door list is hidden.
        Screens.waitUntil("the doors hidden", () -> screen.findViewById(R.id.aspa_list_box).getVisibility() == View.GONE);
        assertTrue(Screens.requestsSent().contains("POST locker.service.example /api/express/v1/locker/collectLocker/deliveryOpenDoor "
                + "{\"scanNumber\":\"AJ160000004BR\",\"lockerNum\":\"LK16002\",\"doorNum\":\"3\",\"phoneNumber\":\"11991600004\"}"));
    }

    private static View list(Activity screen) {
        // These screens share the fl_list id for their result list.
        return screen.findViewById(R.id.fl_list);
    }

    @Test
    public void complaintListShowsOpenOrFinishedOnesOfTheLastSevenDays() {
        // Counted before opening, because the complaint list loads while the screen starts.
        int sent = Screens.requestsSent().size();
        ComplaintHandlingActivity screen = open("投诉处理", ComplaintHandlingActivity.class);
        shown(screen, "AJ160000002BR");
        assertNull("registered 30 days ago", Screens.findText(list(screen), "AJ160000004BR"));
        // get() throws NoSuchElementException if no complaint request was sent at all.
        String first = sentSince(sent).stream().filter(r -> r.contains("/admin/complaintWorkOrder/getComplaintWorkOrder")).findFirst().get();
        assertTrue(first, first.contains("\"appFlag\":1") && first.contains("\"delivererId\":\"1001\""));

        // The finished tab swaps the list from open complaints to finished ones.
        screen.findViewById(R.id.rb_finished).performClick();
        Screens.waitUntil("the finished ones", () -> Screens.findText(list(screen), WAYBILL) != null);
        assertNull(Screens.findText(list(screen), "AJ160000002BR"));
        // The result caption and its text are joined by a full-width colon.
        shown(screen, screen.getString(R.string.s_deal_result) + "：Entrega comprovada");

        screen.findViewById(R.id.rb_unfinished).performClick();
        shown(screen, "AJ160000002BR");
        // Dropping the date filter brings back the complaint registered 30 days ago.
        screen.findViewById(R.id.tv_all_date).performClick();
        Screens.waitUntil("all dates", () -> Screens.findText(list(screen), "AJ160000004BR") != null);
    }

    /** Opens the complaint list and taps the row of the waybill; returns the detail screen. */
    private static ComplaintHandlingDetailActivity complaint(String waybill) {
        ComplaintHandlingActivity screen = open("投诉处理", ComplaintHandlingActivity.class);
        shown(screen, waybill);
        // Tapping the row starts the detail screen, which is then built from that intent.
        Screens.tap(list(screen), waybill);
        Intent intent = Screens.nextStarted(screen);
        return Robolectric.buildActivity(ComplaintHandlingDetailActivity.class, intent).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void complaintDetailShowsItemsAndThreadAndContactsTheCustomer() {
        ComplaintHandlingDetailActivity detail = complaint("AJ160000002BR");
        shown(detail, detail.getString(R.string.s_product_name) + ": Fone de ouvido");
        shown(detail, "(+2)");
        shown(detail, "Cliente diz que não recebeu");
        // Clicking the product row expands it to show the complaint's other item.
        detail.findViewById(R.id.ll_product_info).performClick();
        shown(detail, "Capa de celular");

        detail.findViewById(R.id.cv_whatsapp).performClick();
        // The contact button starts an ACTION_VIEW intent whose link carries the customer's
        // number.
        Intent whatsapp = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        assertTrue(whatsapp.getDataString(), whatsapp.getDataString().startsWith("https://api.whatsapp.com/send?phone=5511991600002&text="));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void complaintDetailsProductRowTappedBeforeItsItemsArriveDoesNothing() {
        ComplaintHandlingActivity complaints = open("投诉处理", ComplaintHandlingActivity.class);
        shown(complaints, "AJ160000002BR");
        Screens.tap(list(complaints), "AJ160000002BR");
        // started and resumed, the main looper not yet idled: the item request's answer waits in its queue
        ActivityController<ComplaintHandlingDetailActivity> started = Robolectric.buildActivity(
                ComplaintHandlingDetailActivity.class, Screens.nextStarted(complaints)).create().start().postCreate(null).resume();
        // The activity is resumed but not yet visible, and its item answer has not been processed.
        ComplaintHandlingDetailActivity detail = started.get();
        // Clicking before the items arrive must neither throw nor expand the row.
        detail.findViewById(R.id.ll_product_info).performClick();
        started.visible();
        shown(detail, detail.getString(R.string.s_product_name) + ": Fone de ouvido");
        // Once the items are shown, the same click expands the row as usual.
        detail.findViewById(R.id.ll_product_info).performClick();
        shown(detail, "Capa de celular");
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void complaintEvidenceIsSentAndShownInTheThread() throws Exception {
        ComplaintHandlingDetailActivity detail = complaint("AJ160000002BR");
        detail.findViewById(R.id.tv_proof).performClick();
        Intent intent = Screens.nextStarted(detail);
        ComplaintHandlingProofActivity proof = Robolectric.buildActivity(ComplaintHandlingProofActivity.class, intent).setup().get();
        // Counted after the proof screen opens, so only requests caused by the uploads are
        // examined.
        int sent = Screens.requestsSent().size();
        proof.findViewById(R.id.tv_upload).performClick();
        // Sending without a description only shows a toast, and no request is sent.
        assertEquals(proof.getString(R.string.s_please_enter_text_description), Screens.latestToast());
        assertEquals(sent, Screens.requestsSent().size());

        pickPhoto(proof, "door16.png");
        pickPhoto(proof, "gate16.png");
        ((EditText) proof.findViewById(R.id.et_content)).setText("Entregue ao porteiro");
        proof.findViewById(R.id.tv_upload).performClick();
        // The proof screen finishes only after it has sent the evidence.
        Screens.waitUntil("the evidence sent", proof::isFinishing);
        List<String> since = sentSince(sent);
        java.util.Set<String> urls = since.stream().filter(r -> r.startsWith("PUT ")).map(r -> "https://" + r.split(" ")[1] + r.split(" ")[2])
                .collect(java.util.stream.Collectors.toSet());
        // The two photos must make two distinct uploads to the expected storage host.
        assertTrue(urls.toString(), urls.size() == 2 && urls.stream().allMatch(u -> u.contains(".myqcloud.com/")));
        // the two uploads end in either order: the message joins both URLs
        String message = "POST newsupplier.logistics.example /admin/complaintWorkOrder/sendMessageRiderProvider "
                + "{\"msgId\":\"16001\",\"content\":\"Entregue ao porteiro\",\"imgPaths\":\"";
        String sentMessage = since.stream().filter(r -> r.startsWith(message)).findFirst().get();
        // Strips the prefix and the closing "} from the body, then splits on commas. A body ending
        // "imgPaths":"a,b"} gives the set {a, b}, so comparing sets ignores the order of the
        // uploads.
        assertEquals(urls, java.util.Set.of(sentMessage.substring(message.length(), sentMessage.length() - 2).split(",")));
        // Hands RESULT_OK back to the detail screen, whose thread must then show the sent text.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        shown(detail, "Entregue ao porteiro");
    }

    /** Chooses a photo through the picker (the system's gallery hands back a file). */
    private static void pickPhoto(Activity proof, String name) throws Exception {
        // Grants the camera and storage permissions first, so permission checks on the way to the
        // picker pass.
        shadowOf(proof.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The picked image is written to the app's cache folder.
        java.io.File photo = new java.io.File(proof.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // small: the watermark grows its text until it is 30 % of the width, and Robolectric's text measure ignores the size
            android.graphics.Bitmap.createBitmap(20, 15, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // This button starts the image selector, whose intent is then used to build it.
        proof.findViewById(R.id.vsp_choose).performClick();
        Intent select = Screens.nextStarted(proof);
        Activity selector = Robolectric.buildActivity(com.dorrelin.ajapp.Activity.ImageSelectActivity.class, select).setup().get();
        // The selector starts the gallery for a result, and the test answers that request itself
        // with the file's URI.
        Intent gallery = shadowOf(selector).getNextStartedActivityForResult().intent;
        shadowOf(selector).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        // Passes the selector's own result on to the proof screen, as the system would after the
        // selector finishes.
        shadowOf(proof).receiveResult(select, Activity.RESULT_OK,
                shadowOf(selector).getResultIntent());
        // Idling runs the work the result handler posted, such as loading and marking the image.
        ShadowLooper.idleMainLooper();
    }
}
