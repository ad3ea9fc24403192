/*
 * Starts the launcher activity declared in the app's manifest under Robolectric and prints a text
 * outline of its first screen. The launcher is found through the launch intent of the app's own
 * package, and the outline comes from a walk of the activity's view tree. The test then asserts
 * that the launcher is LoginActivity and that the outline names the al_login view.
 */
package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrelin.ajapp.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The README's start: the launcher activity of the manifest, started, and what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAppTest {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and the
        // next line would then throw NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the layout is attached
        // before the tree is read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted to the main looper during startup, so views filled in that way are
        // already set when the outline is taken.
        ShadowLooper.idleMainLooper();
        StringBuilder screen = new StringBuilder();
        describe(activity.getWindow().getDecorView(), screen);
        System.out.println("Started " + launcher.getName() + ", showing:\n" + screen);
        assertEquals(LoginActivity.class, launcher);
        assertTrue(screen.toString().contains("al_login"));
    }

    /**
     * Depth-first walk that writes one line for each visible TextView, EditText or Button that has
     * text or a hint. A view that is not VISIBLE ends the walk of its whole subtree, so children
     * of a GONE container are left out.
     */
    static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A view without an id gets an empty name, because resolving View.NO_ID as a resource
            // would throw.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            String hint = text.getHint() == null ? "" : " (hint: " + text.getHint() + ")";
            if (text.getText().length() > 0 || !hint.isEmpty()) {
                out.append("  ").append(view.getClass().getSimpleName()).append(' ').append(id)
                        .append(": ").append(text.getText()).append(hint).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
