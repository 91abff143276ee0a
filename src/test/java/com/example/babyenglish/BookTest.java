/*
 * Robolectric tests drive PictureBookActivity and the history, collection and download list
 * screens against shared app state. Each test opens a book through open, which builds the intent
 * the activity reads and returns only once the pager is filled. The tests then act through view
 * clicks and dialog buttons, and check the pager, the title view, MediaHelper, DbUtil records,
 * toasts and files under the external "huiben" folders. Several tests reopen a book to check that
 * a collect flag, a history record or a downloaded file outlasts the activity.
 */
package com.example.babyenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.example.babyenglish.activity.MyCollActivity;
import com.example.babyenglish.activity.MyDownActivity;
import com.example.babyenglish.activity.MyLishiActivity;
import com.example.babyenglish.activity.PictureBookActivity;
import com.example.babyenglish.entity.LishiInfo;
import com.example.babyenglish.util.DbUtil;
import com.example.babyenglish.view.MediaHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

public class BookTest extends AppHost {

    /** Opens a book as the home's adapters do: by index with type 1, else by name. */
    private static PictureBookActivity open(Object book) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureBookActivity.class);
        // An Integer chooses the index path, so open(0) sends type 1 with pic 0. Any other
        // argument is cast to String and sent as "name", so an object that is not a String fails
        // here with ClassCastException.
        if (book instanceof Integer) {
            intent.putExtra("type", 1).putExtra("pic", (int) book);
        } else {
            intent.putExtra("name", (String) book);
        }
        PictureBookActivity activity = start(PictureBookActivity.class, intent);
        // Page counts and the current item are read through getAdapter(), which stays null until
        // the activity has filled the pager, so callers would fail without this wait.
        waitFor(() -> pager(activity).getAdapter() != null);
        return activity;
    }

    private static ViewPager pager(PictureBookActivity book) {
        return book.findViewById(R.id.vp_pic);
    }

    /**
     * The collect flag is compared as a String, with "1" for collected and "0" for not.
     */
    private static String isColl(PictureBookActivity book) {
        return DbUtil.getInstance(book).searchIsCollByName("Apple Tree");
    }

    @Test
    public void opensByIndexOrByNameWithPagesAndARecord() throws InterruptedException {
        PictureBookActivity book = open(0);
        assertEquals("Apple Tree", text(book, R.id.tv_pic_title));
        assertEquals(4, pager(book).getAdapter().getCount());
        // Opening a book must by itself leave a history record, and the first row of searchAll is
        // expected to be the book just opened.
        assertEquals("Apple Tree", DbUtil.getInstance(book).searchAll().get(0).getName());
        book = open("cat");
        assertEquals("Cat and Hat", text(book, R.id.tv_pic_title));
        assertEquals(3, pager(book).getAdapter().getCount());
    }

    @Test
    public void playTurnsPagesInStepAndPausesAndResumes() throws InterruptedException {
        PictureBookActivity book = open(0);
        click(book, R.id.rl_pic_bofang);
        MediaHelper media = MediaHelper.getInstance(book);
        assertTrue(media.isPlaying());
        // Two seconds of main-looper time during playback are expected to leave the pager on item
        // 2 and the title on "2/3", so pages follow the audio without any swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2/3", text(book, R.id.tv_pic_title));
        assertEquals(2, pager(book).getCurrentItem());
        // The same button pauses and then resumes, and both states are read from the one
        // MediaHelper object fetched above.
        click(book, R.id.im_pic_pl);
        assertFalse(media.isPlaying());
        click(book, R.id.im_pic_pl);
        assertTrue(media.isPlaying());
        book = open(1);
        assertEquals(1, pager(book).getAdapter().getCount());
        click(book, R.id.rl_pic_bofang);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // media is still the object fetched for the first book, so this expects it to be playing
        // two seconds after play is pressed on the one-page book at index 1.
        assertTrue(media.isPlaying());
    }

    @Test
    public void bookWithoutAudioToasts() throws InterruptedException {
        click(open("cat"), R.id.rl_pic_bofang);
        assertTrue(ShadowToast.showedToast("没有音频"));
    }

    @Test
    public void collectConfirmsAndSticksAndUncollectIsImmediate() throws InterruptedException {
        PictureBookActivity book = open(0);
        click(book, R.id.im_pic_coll);
        // Collecting takes effect only after the dialog's yes button. The flag is then "1" and
        // stays "1" when the book is opened again.
        clickDialog(R.id.im_dialog_yes);
        assertEquals("1", isColl(book));
        book = open(0);
        assertEquals("1", isColl(book));
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(book, R.id.im_pic_coll);
        assertEquals("0", isColl(book));
        // Uncollecting clears the flag on the tap itself, so the number of dialogs shown must not
        // grow.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void downloadSavesEveryPageOnceThenSaysTheyExist() throws Exception {
        PictureBookActivity book = open(0);
        click(book, R.id.rl_pic_xiazai);
        clickDialog(R.id.im_dialog_yes);
        waitFor(() -> ShadowToast.showedToast("下载完成"));
        for (int i = 0; i < 4; i++) {
            // Downloading book 0 must write one non-empty file per page, apple0.png to apple3.png,
            // matching its four pages.
            assertTrue(new File(book.getExternalFilesDir("huiben/apple"), "apple" + i + ".png").length() > 0);
        }
        click(book, R.id.rl_pic_xiazai);
        clickDialog(R.id.im_dialog_yes);
        waitFor(() -> ShadowToast.showedToast("文件已存在"));
        try (ServerSocket server = new ServerSocket(0)) {
            // downLoad must return without waiting for the reply, because this thread accepts and
            // answers the connection only after the call.
            book.downLoad("http://localhost:" + server.getLocalPort() + "/", "cut", ".png", "apple");
            try (Socket cutOff = server.accept()) {
                // The request is read before the reply is written, so the client has finished
                // sending before the response arrives.
                cutOff.getInputStream().read(new byte[4096]);
                // The reply announces a chunk of 0x400, that is 1024 bytes, but sends only the
                // four bytes "part" before the socket closes, so the body breaks off mid-chunk.
                cutOff.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\npart".getBytes());
            }
        }
        waitFor(() -> ShadowToast.showedToast("下载失败"));
        // A broken download must end with the failure toast and leave no cut.png behind in the
        // apple folder.
        assertFalse(new File(book.getExternalFilesDir("huiben/apple"), "cut.png").exists());
    }

    @Test
    public void myHistoryListsEveryRecordOrTheEmptyText() throws InterruptedException {
        assertEquals(View.VISIBLE, visibility(start(MyLishiActivity.class, null)));
        open(0);
        open(1);
        MyLishiActivity lishi = start(MyLishiActivity.class, null);
        assertEquals(2, list(lishi, R.id.re_mylishi).getAdapter().getItemCount());
        // Opening books 0 and 1 gives two records, and the empty-state view goes away once the
        // list has rows.
        assertEquals(View.GONE, visibility(lishi));
    }

    @Test
    public void myCollectionListsOnlyCollectedBooks() {
        assertEquals(View.VISIBLE, visibility(start(MyCollActivity.class, null)));
        for (String isColl : new String[]{"0", "1"}) {
            LishiInfo info = new LishiInfo();
            info.setName("book" + isColl);
            info.setIsColl(isColl);
            DbUtil.getInstance(RuntimeEnvironment.getApplication()).insertOrReplace(info);
        }
        MyCollActivity coll = start(MyCollActivity.class, null);
        assertEquals(1, list(coll, R.id.re_mylishi).getAdapter().getItemCount());
        assertEquals(View.GONE, visibility(coll));
    }

    @Test
    public void myDownloadsListsDownloadedBooksThatOpenByName() throws Exception {
        MyDownActivity down = start(MyDownActivity.class, null);
        assertEquals(View.VISIBLE, visibility(down));
        // An empty bear0.png is enough to make the bear folder count as a download. createNewFile
        // returning true shows the file did not exist before.
        assertTrue(new File(down.getExternalFilesDir("huiben/bear"), "bear0.png").createNewFile());
        // A new MyDownActivity is started so that its list is built after the file exists.
        down = start(MyDownActivity.class, null);
        ListView list = down.findViewById(R.id.lv_mydown);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        PictureBookActivity book = next(down, PictureBookActivity.class);
        // Tapping the row opens the book by name, and its title must become "Brown Bear".
        waitFor(() -> text(book, R.id.tv_pic_title).equals("Brown Bear"));
    }
}
