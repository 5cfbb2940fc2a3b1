package com.mobile.new_monikatai.Activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;


import com.mobile.new_monikatai.R;
import com.mobile.new_monikatai.TestDb;
import com.mobile.new_monikatai.unitydb.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        TestDb.wipe();
    }

    @Test
    public void firstRunCreatesSchemaAndOpensRegistration() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TestDb.settle(3);
        assertEquals("0", TestDb.value("select count(*) from MatadarFirstYadi"));
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        int[] granted = new int[asked.requestedPermissions.length];
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        TestDb.settle(1);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }
}
