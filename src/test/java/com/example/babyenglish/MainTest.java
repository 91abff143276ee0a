/*
 * Robolectric tests of MainActivity cover its three fragments, the home lists, how loading fails
 * when "content.server" points at a dead or failing address, the unlock dialog leading to
 * EnGeneralActivity, the history tab reloading after a book opens, and the rows of the mine tab.
 * startMain stores the started activity in main and waits until the fragment manager holds three
 * fragments. When asked, it also waits until both home lists show three rows.
 */
package com.example.babyenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.babyenglish.activity.EnGeneralActivity;
import com.example.babyenglish.activity.MyCollActivity;
import com.example.babyenglish.activity.MyDownActivity;
import com.example.babyenglish.activity.MyGuanyuActivity;
import com.example.babyenglish.activity.MyLishiActivity;
import com.example.babyenglish.activity.MyWentiActivity;
import com.example.babyenglish.activity.PictureBookActivity;
import com.example.babyenglish.dialog.GeneralDialog;
import com.example.babyenglish.fragment.HistoryFragment;
import com.example.babyenglish.fragment.MoEarFragment;
import com.example.babyenglish.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

public class MainTest extends AppHost {

    /**
     * Each startMain call replaces main, so views are always looked up in the latest activity.
     */
    private MainActivity main;

    private void startMain(boolean waitForHome) throws InterruptedException {
        main = start(MainActivity.class, null);
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() == 3);
        if (waitForHome) {
            // Three rows in each home list is the sign that both home requests have answered.
            waitFor(() -> list(main, R.id.re_moear_huiben).getChildCount() == 3 && list(main, R.id.re_moear_erge).getChildCount() == 3);
        }
    }

    @Test
    public void mainHoldsThreeTabsAndMineShowsItsBanner() throws InterruptedException {
        startMain(false);
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0) instanceof MoEarFragment && fragments.get(1) instanceof HistoryFragment && fragments.get(2) instanceof MyFragment);
        click(main, R.id.tv_tab_my);
        // The banner check relies on ADHelper.showBannerAD writing the message "banner" under tag
        // "ADHelper".
        assertTrue(ShadowLog.getLogsForTag("ADHelper").stream().anyMatch(log -> log.msg.equals("banner")));
    }

    @Test
    public void homeListsBooksInThreeColumnsAndRhymes() throws InterruptedException {
        startMain(true);
        assertEquals(3, ((GridLayoutManager) list(main, R.id.re_moear_huiben).getLayoutManager()).getSpanCount());
    }

    @Test
    public void homeWithServerDownOrFailingStaysBlankAndToastsBothFailures() throws Exception {
        // The second case is built from "content.server" before the loop changes it, so it adds
        // "gone/" to the configured address. The first case uses localhost port 1, where the
        // connection is refused.
        String[][] cases = {{"http://localhost:1/", "Connection refused"}, {System.getProperty("content.server") + "gone/", "Not Found"}};
        for (String[] failure : cases) {
            System.setProperty("content.server", failure[0]);
            startMain(false);
            // Both home requests must fail, and the name of each list is joined to the failure
            // text, for example "MoEar网络连接失败Not Found".
            waitFor(() -> ShadowToast.showedToast("MoEar网络连接失败" + failure[1]) && ShadowToast.showedToast("erge网络连接失败" + failure[1]));
            assertNull(list(main, R.id.re_moear_huiben).getAdapter());
            assertNull(list(main, R.id.re_moear_erge).getAdapter());
        }
        // This socket accepts no connections and never replies, so the activity's requests are
        // still waiting when it is paused, stopped and destroyed.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("content.server", "http://localhost:" + silent.getLocalPort() + "/");
            ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> left.get().getSupportFragmentManager().getFragments().size() == 3);
            left.pause().stop().destroy();
        }
        // The loop polls up to 500 times at 20 ms, about 10 seconds, until work is posted to the
        // main looper, then idle() runs it. Anything the requests post after the activity is gone
        // therefore runs inside this test.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moreUnlocksBooksThatOpenByName() throws InterruptedException {
        startMain(false);
        click(main, R.id.tv_moear_more);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GeneralDialog);
        clickDialog(R.id.im_dialog_yes);
        EnGeneralActivity general = next(main, EnGeneralActivity.class);
        // The unlock opens EnGeneralActivity with an "age" extra of 2.
        assertEquals(2, general.getIntent().getIntExtra("age", 0));
        waitFor(() -> list(general, R.id.re_mylishi).getChildCount() == 3);
        // The second of the three rows is expected to open "Brown Bear" by name.
        list(general, R.id.re_mylishi).getChildAt(1).performClick();
        PictureBookActivity book = next(general, PictureBookActivity.class);
        waitFor(() -> text(book, R.id.tv_pic_title).equals("Brown Bear"));
    }

    @Test
    public void cancellingTheUnlockOpensNothing() throws InterruptedException {
        startMain(false);
        click(main, R.id.tv_moear_more);
        clickDialog(R.id.im_dialog_no);
        // "No" must close the dialog without starting any activity.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void historyTabReloadsWhenABookIsOpened() throws InterruptedException {
        startMain(true);
        Fragment history = main.getSupportFragmentManager().getFragments().get(1);
        // The detach and attach with commitNow rebuild the history fragment's view at once, before
        // the empty state is checked.
        main.getSupportFragmentManager().beginTransaction().detach(history).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(history).commitNow();
        assertEquals(View.VISIBLE, visibility(main));
        list(main, R.id.re_moear_huiben).getChildAt(2).performClick();
        next(main, PictureBookActivity.class);
        // The history list inside main must reach one row after the book opens, without main being
        // restarted.
        waitFor(() -> list(main, R.id.re_mylishi).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, visibility(main));
    }

    @Test
    public void mineRowsOpenTheirScreens() throws InterruptedException {
        startMain(false);
        int[] rows = {R.id.rl_my_down, R.id.rl_my_lishi, R.id.rl_my_shoucang, R.id.rl_my_wenti, R.id.rl_my_women};
        Class<?>[] screens = {MyDownActivity.class, MyLishiActivity.class, MyCollActivity.class, MyWentiActivity.class, MyGuanyuActivity.class};
        // rows and screens are paired by index. getNextStartedActivity removes the intent it
        // returns, so each pass reads the activity started by its own click.
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void faqAndAboutShowTheirTexts() {
        MyWentiActivity faq = start(MyWentiActivity.class, null);
        // The FAQ and about screens must each show their string resource in tv_text.
        assertEquals(faq.getString(R.string.wenti), text(faq, R.id.tv_text));
        MyGuanyuActivity about = start(MyGuanyuActivity.class, null);
        assertEquals(about.getString(R.string.guanyu), text(about, R.id.tv_text));
    }
}
