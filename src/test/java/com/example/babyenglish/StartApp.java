package com.example.babyenglish;

import android.app.Dialog;

import com.example.babyenglish.activity.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test: LauncherActivity in Robolectric, its host here, with the content
 * stand-in on loopback; prints the screen that it reaches.
 */
public class StartApp extends AppHost {

    @Test
    public void start() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Reached: LauncherActivity" + (dialog != null && dialog.isShowing() ? " with " + dialog.getClass().getSimpleName() : ""));
    }
}
