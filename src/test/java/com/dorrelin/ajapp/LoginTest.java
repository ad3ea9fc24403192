/*
 * Drives the login screen through its views and checks where the app goes next. typeAndLogin fills
 * the account and password fields on a fresh login screen and clicks the login button. The tests
 * then inspect started intents, toasts, the request log and stored values through the Screens
 * helpers and MmkvUtlis. On success, MainActivity is built from the forwarded intent, and its
 * bottom navigation is switched while the test checks which fragment is visible. Other cases cover
 * an empty account, a wrong password and a language change, which restarts the launcher.
 */
package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Activity.LoginActivity;
import com.dorrelin.ajapp.Activity.MainActivity;
import com.dorrelin.ajapp.Fragment.FragmentMenu;
import com.dorrelin.ajapp.Fragment.FragmentMine;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.blankj.utilcode.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login from the launcher screen against the stand-in backend (seeded user driver01 / abc12345). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity typeAndLogin(String account, String password) {
        // Each call gets a new login screen, so the fields start empty whatever an earlier test
        // typed.
        LoginActivity login = Screens.loginScreen();
        ((EditText) login.findViewById(R.id.al_edit_account)).setText(account);
        ((EditText) login.findViewById(R.id.al_edit_password)).setText(password);
        // performClick runs the click handler at once, but the server's answer arrives later, so
        // callers wait before checking results.
        login.findViewById(R.id.al_login).performClick();
        return login;
    }

    @Test
    public void seededUserReachesMainMenuAndTabsSwitch() {
        LoginActivity login = typeAndLogin("driver01", "abc12345");
        Intent next = Screens.nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen must finish itself once it hands over to the main screen.
        assertTrue(login.isFinishing());
        assertNotNull(MmkvUtlis.getInstance().getValues("tag_user_login_token"));

        // Building MainActivity from the forwarded intent passes on whatever extras the login put
        // into it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView menu = main.findViewById(R.id.fm_menu_list);
        assertTrue("menu groups from the granted permissions", menu.getAdapter().getItemCount() > 0);
        // The tab label comes from resources, so the tap finds the right item in any app language.
        Screens.tap(main.findViewById(R.id.am_nav), main.getString(R.string.s_mine));
        assertTrue(fragment(main, FragmentMine.class).isVisible());
        assertFalse(fragment(main, FragmentMenu.class).isVisible());
        Screens.tap(main.findViewById(R.id.am_nav), main.getString(R.string.s_home));
        assertTrue(fragment(main, FragmentMenu.class).isVisible());
    }

    @Test
    public void emptyAccountShowsHintAndSendsNothing() {
        // The request count before the click; only requests after this index are inspected below.
        int sent = Screens.requestsSent().size();
        LoginActivity login = typeAndLogin("", "abc12345");
        Screens.waitUntil("a toast", () -> Screens.latestToast() != null);
        assertEquals(StringUtils.getString(R.string.s_account_hint), Screens.latestToast());
        // the account is stored just before the request is sent
        assertNull(MmkvUtlis.getInstance().getValues("tag_account_input"));
        // Waits for at least one later request, so the log has caught up before the loop checks
        // that no login request is among the new entries.
        Screens.waitUntil("the update check", () -> Screens.requestsSent().size() > sent);
        for (String request : Screens.requestsSent().subList(sent, Screens.requestsSent().size())) {
            assertFalse(request, request.contains("login"));
        }
        // null means the click started no further screen.
        assertNull(Screens.nextOwnStarted(login));
    }

    @Test
    public void wrongPasswordShowsRefusalAndStays() {
        LoginActivity login = typeAndLogin("driver01", "wrong-password");
        View decor = login.getWindow().getDecorView();
        // The refusal view is searched from the decor view and polled until it exists, because it
        // appears only after the server answers.
        Screens.waitUntil("the refusal", () -> decor.findViewById(R.id.itd_tip) != null);
        String shown = ((android.widget.TextView) decor.findViewById(R.id.itd_tip)).getText().toString();
        // Both texts are accepted because the message follows the language the app is set to.
        assertTrue(shown, shown.equals("Conta ou senha incorreta") || shown.equals("Wrong account or password"));
        assertNull(Screens.nextOwnStarted(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void switchingLanguageShowsTheChosenStrings() {
        LoginActivity login = Screens.loginScreen();
        EditText account = login.findViewById(R.id.al_edit_account);
        assertEquals("Digite a conta", account.getHint().toString());
        // Picking this entry in the language chooser makes the app start its launcher again.
        Screens.tap(login.findViewById(R.id.al_language_choose), "中文");
        // the app relaunches at its launcher, now in Chinese
        Intent relaunch = Screens.nextStarted(login);
        assertEquals(LoginActivity.class.getName(), relaunch.getComponent().getClassName());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, relaunch).setup().get();
        assertEquals("请输入账号", ((EditText) again.findViewById(R.id.al_edit_account)).getHint().toString());
        // The stored language index is a string, and "1" is what this entry stores.
        assertEquals("1", MmkvUtlis.getInstance().getValues("tag_language_index"));
    }

    /**
     * Returns the first added fragment of the given type. If there is none, the test fails instead
     * of returning null.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
