/*
 * Checks the app's own layouts and screens under Robolectric. The first test inflates each layout
 * file found in the module's res/layout folder. When a root tag marks a data-binding layout, it
 * inflates that layout again through DataBindingUtil and requires each public instance View field
 * of the binding to be non-null. It also counts those bindings. The second test reads the
 * activities listed in the manifest and starts each one of the app that needs no extras. Both
 * tests collect failures in a list, so a single run reports every broken item.
 */
package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every layout of the app inflates, the data-binding ones give a binding whose view fields are all
 * there, and every screen of the manifest starts with the views its code looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesAndBindingsFindTheirViews() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int bindings = 0;
        // The path is relative to the working directory, so the test must run from the module
        // folder. If the folder is absent, list() returns null and Arrays.asList throws.
        List<String> own = Arrays.asList(new File("src/main/res/layout").list());
        for (Field layout : R.layout.class.getFields()) {
            // R.layout also holds library layouts merged into the app. Only names with a matching
            // .xml file in this module are checked.
            if (!own.contains(layout.getName() + ".xml")) {
                continue; // a library's layout
            }
            int id = layout.getInt(null);
            try {
                FrameLayout parent = new FrameLayout(activity);
                // With attachToRoot false, the parent only supplies layout params, and the parent
                // is discarded after each layout.
                View root = inflater.inflate(id, parent, false);
                Object tag = root.getTag();
                // A data-binding layout is recognised only by a String tag on its root that starts
                // with "layout/". Any other root keeps to the plain inflate above.
                if (tag instanceof String && ((String) tag).startsWith("layout/")) {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                    assertNotNull(layout.getName(), binding);
                    for (Field field : binding.getClass().getFields()) {
                        // Static fields are skipped, so only the binding's per-instance view
                        // references must be bound.
                        if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                            assertNotNull(layout.getName() + "." + field.getName(), field.get(binding));
                        }
                    }
                    bindings++;
                }
            } catch (Throwable e) {
                failed.add(layout.getName() + ": " + e);
            }
        }
        // The joined failures become the assertion message, which lists every broken layout at
        // once.
        assertEquals(String.join("\n", failed), 0, failed.size());
        // An exact count: adding or removing a data-binding layout requires updating this number.
        assertEquals(57, bindings);
    }

    /** Screens that need a login, a scan plan or other extras from the screen that starts them. */
    private static final List<String> NEED_STATE = Arrays.asList(
            "CarActionActivity", "LookBagActivity", "LookBagPackageActivity", "LookCustomerActivity",
            "MainActivity", "ScanCustomerActivity", "ScanPackageActivity", "SealCarScanActivity",
            "StartScanActivity", "SystemMessageDetailsActivity", "TodayDispatchInfoActivity",
            "TodayScanInfoActivity", "UnLoadCarActivity",
            // never started; shares activity_site_dispatch, whose asd_scan is the ImageView the live screens use
            "SiteDispatchBakActivity");

    @Test
    public void everyScreenStartsWithItsViews() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        List<String> failed = new ArrayList<>();
        for (android.content.pm.ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            // Skips activities merged in from libraries and those named in NEED_STATE. The simple
            // name is the text after the last dot.
            if (!info.name.startsWith("com.dorrelin.") || NEED_STATE.contains(name)) {
                continue;
            }
            try {
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
                // Idling the looper runs startup work that was posted, so an exception thrown
                // there is recorded against this screen as well.
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
