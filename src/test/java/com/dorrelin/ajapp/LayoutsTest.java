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

/** Every layout of the app inflates; the data-binding ones give a binding whose view fields are all there. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesAndBindingsFindTheirViews() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int bindings = 0;
        List<String> own = Arrays.asList(new File("src/main/res/layout").list());
        for (Field layout : R.layout.class.getFields()) {
            if (!own.contains(layout.getName() + ".xml")) {
                continue; // a library's layout
            }
            int id = layout.getInt(null);
            try {
                FrameLayout parent = new FrameLayout(activity);
                View root = inflater.inflate(id, parent, false);
                Object tag = root.getTag();
                if (tag instanceof String && ((String) tag).startsWith("layout/")) {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                    assertNotNull(layout.getName(), binding);
                    for (Field field : binding.getClass().getFields()) {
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
        assertEquals(String.join("\n", failed), 0, failed.size());
        assertEquals(57, bindings);
    }
}
