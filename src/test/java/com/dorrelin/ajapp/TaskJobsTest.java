package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrelin.ajapp.Activity.LoginActivity;
import com.dorrelin.ajapp.Activity.MainActivity;
import com.dorrelin.ajapp.Activity.MultipleSignActivity;
import com.dorrelin.ajapp.Activity.ReverseDeliveryActivity;
import com.dorrelin.ajapp.Util.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Delivery tasks, distribution, failure, reverse sign and delivery, multiple sign (issue 22); user pda22, service system. */
@RunWith(RobolectricTestRunner.class)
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
        Intent intent = Screens.openMenu(mainScreen(), PermissionUtils.getNewText(menuCode));
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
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
