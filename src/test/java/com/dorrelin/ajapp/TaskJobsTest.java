package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrelin.ajapp.Activity.LoginActivity;
import com.dorrelin.ajapp.Activity.MainActivity;
import com.dorrelin.ajapp.Activity.DeliveryFailureActivity;
import com.dorrelin.ajapp.Activity.DeliveryTaskActivity;
import com.dorrelin.ajapp.Activity.MultipleSignActivity;
import com.dorrelin.ajapp.Activity.ReverseDeliveryActivity;
import com.dorrelin.ajapp.Activity.TaskConfirmActivity;
import com.dorrelin.ajapp.Activity.TaskPkgListActivity;
import com.dorrelin.ajapp.Util.PermissionUtils;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

/** Delivery tasks, distribution, failure, reverse sign and delivery, multiple sign (issue 22); user pda22, service system. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TaskJobsTest {

    /** The main screen of pda22, logged in to the service-provider system as a user chooses it. */
    private static MainActivity mainScreen() {
        LoginActivity login = Screens.loginScreen();
        ((Spinner) login.findViewById(R.id.al_spinner_login_mode)).setSelection(1);
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.al_edit_account)).setText("pda22");
        ((EditText) login.findViewById(R.id.al_edit_password)).setText("abc22222");
        login.findViewById(R.id.al_login).performClick();
        return Robolectric.buildActivity(MainActivity.class, Screens.nextStarted(login)).setup().get();
    }

    /** The screen of a menu function, opened from the menu. */
    private static <T extends Activity> T open(Class<T> screen, String menuCode) {
        return start(screen, Screens.openMenu(mainScreen(), PermissionUtils.getNewText(menuCode)));
    }

    /** The screen the intent names, started as the app starts it. */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A row of the running stand-in's table (outside Robolectric's class loader), as JSON text. */
    private static String row(String table, String key, String value) {
        try {
            Object store = ClassLoader.getSystemClassLoader().loadClass("standin.Backend").getMethod("store").invoke(null);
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
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The view showing one of the texts (a stand-in message: in the language the app asks in). */
    private static View shown(Activity screen, CharSequence... texts) {
        View[] found = new View[1];
        Screens.waitUntil("\"" + texts[0] + "\" shown", () -> {
            for (CharSequence text : texts) {
                found[0] = found[0] != null ? found[0] : Screens.findText(screen.getWindow().getDecorView(), text);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The requests sent since `from` whose path holds the given part. */
    private static String sent(int from, String part) {
        String[] found = new String[1];
        Screens.waitUntil("a request to " + part, () -> {
            List<String> all = Screens.requestsSent();
            for (String s : all.subList(from, all.size())) {
                if (s.contains(part)) {
                    found[0] = s;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String count(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_scan_count)).getText().toString();
    }

    /** The task list's row showing the text, as a finger taps it. */
    private static View row(Activity screen, String text) {
        View view = shown(screen, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void deliveryTaskListSearchAndOpen() {
        DeliveryTaskActivity screen = open(DeliveryTaskActivity.class, "linear_delivery_task");
        View row = row(screen, "2026-12-16 08:00:00");
        assertEquals(screen.getString(R.string.s_to_ware_pkg_num) + 2, text(row, R.id.tv_sum));
        assertEquals(screen.getString(R.string.s_status_seven) + ":1", text(row, R.id.tv_received));
        View decor = screen.getWindow().getDecorView();
        Screens.scan("DT22001");
        Screens.waitUntil("only the task found", () -> Screens.findText(decor, "2026-12-16 08:00:00") == null);
        shown(screen, "2026-12-15 08:00:00");
        EditText search = screen.findViewById(R.id.et_search);
        search.setText("DT22999");
        screen.findViewById(R.id.iv_search).performClick();
        Screens.waitUntil("the not-found toast", () -> screen.getString(R.string.s_not_task).equals(Screens.latestToast()));
        search.setText("");
        Screens.tap(row(screen, "2026-12-16 08:00:00"), "2026-12-16 08:00:00");
        Intent next = Screens.nextStarted(screen);
        assertEquals(TaskPkgListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("22002", next.getStringExtra("deliveryTaskDataId"));
    }

    @Test
    public void confirmTaskOpensItsPackages() {
        DeliveryTaskActivity list = open(DeliveryTaskActivity.class, "linear_delivery_task");
        int from = Screens.requestsSent().size();
        Screens.tap(row(list, "2026-12-15 08:00:00"), "2026-12-15 08:00:00");
        TaskConfirmActivity screen = start(TaskConfirmActivity.class, Screens.nextStarted(list));
        shown(screen, "AJ220000072BR");
        shown(screen, ":DT22001");
        assertTrue(sent(from, "dispatch/task/check ").contains("\"dispatchNo\":\"22001\""));
        screen.findViewById(R.id.tv_confirm).performClick();
        Intent next = Screens.nextStarted(screen);
        assertEquals(TaskPkgListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("22001", next.getStringExtra("deliveryTaskDataId"));
        assertTrue(screen.isFinishing());
        assertTrue(row("deliveryTasks", "id", "22001").contains("\"status\":\"CONFIRMED\""));
    }

    @Test
    public void deliveryFailureSendsTheChosenReason() {
        DeliveryFailureActivity screen = open(DeliveryFailureActivity.class, "linear_delivery_failure");
        screen.findViewById(R.id.tv_select_reason).performClick();
        assertEquals(screen.getString(R.string.s_please_scan_num_first), Screens.latestToast());
        int from = Screens.requestsSent().size();
        enter(screen, "AJ220000122BR");
        Screens.waitUntil("the refusal of a signed package", () -> "Package is not out for delivery".equals(Screens.latestToast())
                || "Pacote não está em entrega".equals(Screens.latestToast()));
        Screens.scan("AJ220000121BR");
        sent(from, "getDeliveryFailedReason");
        screen.findViewById(R.id.tv_upload).performClick();
        Screens.waitUntil("the reason asked for", () -> screen.getString(R.string.s_please_choose_reason_first).equals(Screens.latestToast()));
        screen.findViewById(R.id.tv_select_reason).performClick();
        PopupMenu reasons = ShadowPopupMenu.getLatestPopupMenu();
        Screens.waitUntil("the reasons", () -> reasons.getMenu().size() == 3);
        shadowOf(reasons).getOnMenuItemClickListener().onMenuItemClick(reasons.getMenu().getItem(1));
        ((EditText) screen.findViewById(R.id.et_remark)).setText("Portão fechado");
        screen.findViewById(R.id.tv_upload).performClick();
        Screens.waitUntil("the upload toast", () -> screen.getString(R.string.s_dispatch_sign_data_upload_success).equals(Screens.latestToast()));
        String upload = sent(from, "deliveryfailed/upload");
        assertTrue(upload, upload.contains("\"reason\":\"Endereço não encontrado\"") && upload.contains("Portão fechado"));
        assertTrue(row("waybills", "waybillNumber", "AJ220000121BR").contains("DELIVERY_FAILED"));
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.tv_select_reason));
    }

    @Test
    public void reverseDeliveryScanRepeatAndUpload() {
        ReverseDeliveryActivity screen = open(ReverseDeliveryActivity.class, "linear_reverse_delivery");
        int from = Screens.requestsSent().size();
        Screens.scan("AJ220000141BR");
        Screens.waitUntil("the scan listed", () -> "1".equals(count(screen)));
        assertTrue(sent(from, "reverse/dispatch/scan").contains("\"scanWaybillNumber\":\"AJ220000141BR\""));
        enter(screen, "AJ220000141BR");
        shown(screen, screen.getString(R.string.s_cant_scan_repeat));
        enter(screen, "AJ229999999BR");
        shown(screen, "Pacote não existe", "Package does not exist");
        assertEquals("1", count(screen));

        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_upload));
        Screens.waitUntil("the upload toast", () -> screen.getString(R.string.s_upload_success).equals(Screens.latestToast()));
        String upload = sent(from, "reverse/dispatch/submit");
        assertTrue(upload, upload.contains("AJ220000141BR"));
        List<String> all = Screens.requestsSent();
        assertEquals("the repeat is not sent", 2, all.subList(from, all.size()).stream()
                .filter(s -> s.contains("reverse/dispatch/scan")).count());
    }

    @Test
    public void multipleSignScanRepeatAndUpload() {
        MultipleSignActivity screen = open(MultipleSignActivity.class, "linear_multiple_sign");
        int from = Screens.requestsSent().size();
        enter(screen, "AJ220000151BR");
        Screens.waitUntil("the scan listed", () -> "1".equals(count(screen)));
        Screens.scan("AJ220000152BR");
        Screens.waitUntil("the second scan listed", () -> "2".equals(count(screen)));
        enter(screen, "AJ220000151BR");
        shown(screen, screen.getString(R.string.s_cant_scan_repeat));

        Screens.tap(screen.getWindow().getDecorView(), screen.getString(R.string.s_upload));
        shown(screen, screen.getString(R.string.s_upload_success));
        String upload = sent(from, "multiple/sign/submit");
        assertTrue(upload, upload.contains("\"waybillId\":22151") && upload.contains("\"waybillId\":22152"));
    }
}
