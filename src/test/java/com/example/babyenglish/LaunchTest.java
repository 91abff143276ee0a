/*
 * Tests LauncherActivity's first-run flow. Agreeing to the policy dialog sets both ad switches,
 * saves IS_FIRST_START and opens the PageActivity guide. Refusing finishes the launcher without
 * starting anything or saving. Once the flag is saved, the launcher skips the dialog and opens
 * MainActivity. firstStartSaved reads that flag, with false when it was never written.
 */
package com.example.babyenglish;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.babyenglish.activity.LauncherActivity;
import com.example.babyenglish.activity.PageActivity;
import com.example.babyenglish.dialog.UserPolicyDialog;
import com.example.babyenglish.util.Constants;
import com.example.babyenglish.util.SharedPreUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppHost {

    private static boolean firstStartSaved() {
        return SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
    }

    @Test
    public void firstLaunchAgreeingSetsAdSwitchesAndOpensGuide() {
        // Both switches start at false, so finding them true after agreeing shows that this launch
        // set them.
        Constants.AD_JRTT_OFF = false;
        Constants.AD_Tencent_OFF = false;
        LauncherActivity launcher = start(LauncherActivity.class, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserPolicyDialog);
        clickDialog(R.id.bt_policy_agree);
        assertTrue(Constants.AD_JRTT_OFF && Constants.AD_Tencent_OFF);
        next(launcher, PageActivity.class);
        assertTrue(launcher.isFinishing() && firstStartSaved());
    }

    @Test
    public void refusingThePolicyLeavesWithoutSaving() {
        LauncherActivity launcher = start(LauncherActivity.class, null);
        clickDialog(R.id.bt_policy_refuse);
        assertTrue(launcher.isFinishing());
        // Refusing must start no other activity.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(firstStartSaved());
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // Saving the flag beforehand makes this launch count as a later one.
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        LauncherActivity launcher = start(LauncherActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());
        next(launcher, MainActivity.class);
    }

    @Test
    public void guideButtonOpensMainAndFinishesTheGuide() {
        PageActivity page = start(PageActivity.class, null);
        click(page, R.id.im_page3_bt);
        next(page, MainActivity.class);
        // The guide's button opens MainActivity and also finishes the guide itself.
        assertTrue(page.isFinishing());
    }
}
