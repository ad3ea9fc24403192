package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Activity.CheckListDeliverActivity;
import com.dorrelin.ajapp.Activity.DispatchScanActivity;
import com.dorrelin.ajapp.Activity.MainActivity;
import com.dorrelin.ajapp.Activity.SiteDispatchNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Issue 21: dispatch out-scan, dispatch sign, offline sign, site dispatch and delivery checklist, from the menu. */
@RunWith(RobolectricTestRunner.class)
public class DispatchJobsTest {

    private static <T extends Activity> T open(String account, String menu, Class<T> screen) {
        MainActivity main = Screens.mainScreen(account, "abc12345");
        Intent intent = Screens.openMenu(main, menu);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The requests sent since the given count. */
    private static List<String> sentSince(int before) {
        List<String> all = Screens.requestsSent();
        return all.subList(before, all.size());
    }

    private static boolean anySent(List<String> sent, String part) {
        return sent.stream().anyMatch(s -> s.contains(part));
    }

    private static boolean waitDialogShown() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing);
    }

    /** Whether a row of the list shows the text, scrolling through it as a user does. */
    private static boolean listShows(RecyclerView list, String text) {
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
        return roots(screen).stream().anyMatch(root -> contains(root, part));
    }

    private static List<View> roots(Activity screen) {
        List<View> roots = new java.util.ArrayList<>();
        roots.add(screen.getWindow().getDecorView());
        ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).forEach(d -> roots.add(d.getWindow().getDecorView()));
        return roots;
    }

    private static boolean contains(View root, String part) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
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
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void checklistListsTheUsersDeliveriesUnderTheServerDate() {
        int before = Screens.requestsSent().size();
        CheckListDeliverActivity screen = open("driver21", "交付清单", CheckListDeliverActivity.class);
        RecyclerView list = screen.findViewById(R.id.acld_list);
        Screens.waitUntil("the orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(listShows(list, "Order: AJ210000011BR"));
        assertTrue(listShows(list, "Order: AJ210000012BR"));
        assertTrue(listShows(list, "Complement: Loja 2"));
        Screens.waitUntil("the date", () -> !text(screen, R.id.acld_order_time).isEmpty());
        assertEquals(new SimpleDateFormat("d-M-yyyy").format(new Date()), text(screen, R.id.acld_order_time));
        assertTrue(anySent(sentSince(before), "GET order.courier.example /delivery/deliveryPDA"));
    }

    @Test
    public void checklistOfAUserWithoutDeliveriesSaysSo() {
        CheckListDeliverActivity screen = open("idle21", "交付清单", CheckListDeliverActivity.class);
        Screens.waitUntil("a toast", () -> Screens.latestToast() != null);
        String lang = java.util.Locale.getDefault().getLanguage();
        assertEquals(lang.equals("pt") ? "Esse usuário de PDA não tinha pedidos de entrega naquele dia (horário padrão brasileiro)!"
                : lang.equals("zh") ? "该PDA用户在当天（中国标准时间）没有送货订单！" : "No delivery orders today", Screens.latestToast());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.acld_list)).getChildCount());
    }

    @Test
    public void dispatchScanThenFinishHandsTheWaybillToTheDriver() {
        DispatchScanActivity screen = open("driver21", "派件", DispatchScanActivity.class);
        int before = Screens.requestsSent().size();
        Screens.scan("AJ210000001BR");
        Screens.waitUntil("the row", () -> text(screen, R.id.ads_scan_num).equals("0001") && !waitDialogShown());
        assertNotNull(Screens.findText(screen.findViewById(R.id.ads_list_stock), "AJ210000001BR"));
        screen.findViewById(R.id.ads_over).performClick();
        Screens.waitUntil("the upload", () -> text(screen, R.id.ads_scan_num).equals("0000") && !waitDialogShown());
        assertEquals(screen.getString(R.string.s_dispatch_scan_data_upload_success), Screens.latestToast());
        List<String> sent = sentSince(before);
        assertTrue(anySent(sent, "GET order.parcel-app.example /api/v2/order/logistics/order/client/pdaScanWaybillNumberTow"));
        assertTrue(sent.toString(), anySent(sent, "POST order.parcel-app.example /api/v2/order/logistics/order/client/pdaDispatchSubmit {\"warbillList\":[{\"waybillId\":21101,\"scanWaybillNumber\":\"AJ210000001BR\""));
    }

    @Test
    public void dispatchScanRefusesUnknownRepeatedAndEmptyNumbers() {
        DispatchScanActivity screen = open("driver21", "派件", DispatchScanActivity.class);
        Screens.scan("AJ219999999BR");
        Screens.waitUntil("the refusal", () -> shows(screen, "AJ219999999BR") && !waitDialogShown()
                && text(screen, R.id.ads_order_num).equals("AJ219999999BR"));
        assertTrue(shows(screen, "AJ219999999BR"));
        roots(screen).stream().map(root -> (View) root.findViewById(R.id.dsst_tv_done)).filter(v -> v != null).findFirst().get().performClick();
        Screens.scan("AJ210000002BR");
        Screens.waitUntil("the row", () -> text(screen, R.id.ads_scan_num).equals("0001") && !waitDialogShown());
        int before = Screens.requestsSent().size();
        Screens.scan("AJ210000002BR");
        Screens.waitUntil("the repeat refused", () -> shows(screen, screen.getString(R.string.s_cant_scan_repeat)));
        screen.findViewById(R.id.ads_order_num).performClick();
        Dialog entry = ShadowDialog.getLatestDialog();
        entry.findViewById(R.id.dao_add).performClick();
        assertEquals(screen.getString(R.string.s_pkg_empty), Screens.latestToast());
        assertEquals("0001", text(screen, R.id.ads_scan_num));
        assertFalse(anySent(sentSince(before), "pdaScanWaybillNumberTow"));
    }

    @Test
    public void siteDispatchScanDeleteWeighAndFinishPutsTheWaybillAtTheSite() {
        SiteDispatchNewActivity screen = open("driver21", "网点派件入库", SiteDispatchNewActivity.class);
        int before = Screens.requestsSent().size();
        RecyclerView list = screen.findViewById(R.id.asd_list_stock);
        typeDone(screen, R.id.asd_order_num, "AJ210000022BR");
        Screens.waitUntil("the row", () -> text(screen, R.id.asd_scan_num).equals("0001") && Screens.findText(list, "AJ210000022BR") != null);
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
        typeDone(screen, R.id.asd_order_num, "AJ210000021BR");
        Screens.waitUntil("the refusal", () -> !screen.getString(R.string.s_site_dispatch_data_upload_success).equals(Screens.latestToast()));
        assertTrue(Screens.latestToast(), Screens.latestToast().contains("入库") || Screens.latestToast().contains("entrada") || Screens.latestToast().contains("warehouse"));
    }
}
