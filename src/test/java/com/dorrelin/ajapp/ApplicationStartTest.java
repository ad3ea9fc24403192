/*
 * Checks under Robolectric that the application built from the manifest is a
 * SophixControllApplication and that starting it also ran MyApplication's start-up work. The
 * evidence is that a static context is set, two MmkvUtlis keys hold their first-start values and
 * the Sugar ORM context exists.
 */
package com.dorrelin.ajapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorrelin.ajapp.Base.MyApplication;
import com.dorrelin.ajapp.Base.SophixControllApplication;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.orm.SugarContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void manifestApplicationStartsMyApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SophixControllApplication);
        // MyApplication.onCreate ran through the Sophix entry: its first-start defaults are there
        assertNotNull(MyApplication.getContext());
        // Both values are compared exactly as strings, so any change to the defaults written at
        // start-up has to be made here as well.
        assertEquals("pu", MmkvUtlis.getInstance().getValues("tag_language"));
        assertEquals("0", MmkvUtlis.getInstance().getValues("tag_choose_login_system"));
        assertNotNull(SugarContext.getSugarContext());
    }
}
