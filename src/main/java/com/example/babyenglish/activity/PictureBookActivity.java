/*
 * Shows one picture book. It fetches the English list, picks one entry, records it in history
 * through DbUtil, then fetches that entry's pages and fills a non-swiping ViewPager with
 * PictureFragments. Playing the audio starts a Handler loop that moves the pager one page per
 * slice of the audio's duration while the player is playing. The collect button toggles the stored
 * isColl flag, and the download button, after a confirmation and a reward video, saves every page
 * image on background threads whose shared counter decides which toast downloadHandler shows.
 * name, imgUri, url, size and wordList are filled by the network callbacks and read later by the
 * click handlers.
 */
package com.example.babyenglish.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.example.babyenglish.R;
import com.example.babyenglish.adapter.ViewPagerAdapter;
import com.example.babyenglish.base.BaseActivity;
import com.example.babyenglish.dialog.GeneralDialog;
import com.example.babyenglish.entity.EnglishList;
import com.example.babyenglish.entity.LishiInfo;
import com.example.babyenglish.entity.WordList;
import com.example.babyenglish.fragment.picture.PictureFragment;
import com.example.babyenglish.https.RequestManager;
import com.example.babyenglish.listener.OnEnglishListener;
import com.example.babyenglish.listener.OnWordlishListener;
import com.example.babyenglish.util.DbUtil;
import com.example.babyenglish.view.MediaHelper;
import com.example.babyenglish.view.NoScrollViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PictureBookActivity extends BaseActivity {
    private ImageView imPicBreak;
    private ImageView imPlayPause;
    private TextView tvPicTitle;
    private ImageView imColl;
    private NoScrollViewPager vp;
    private RelativeLayout rlXiazai;
    private RelativeLayout rlBofang;
    private RelativeLayout rlBottom;
    private FrameLayout fl_ad;
    private Intent intent;
    private String name;
    private String imgUri;
    private String url;
    private ViewPagerAdapter adapter;
    private List<Fragment> list;
    private WordList wordList;
    /**
     * Number of entries in wordList, set when the page list arrives. The page title, the page loop
     * and the download batch all use it.
     */
    private int size;
    /**
     * Audio length from mediaHelper, read once by the page loop; 0 means it has not been read yet.
     */
    private int duration = 0;
    /**
     * Index of the current pager page. It starts at 0 and only grows, through setVP.
     */
    private int nowSize = 0;
    private MediaHelper mediaHelper;

    private void setVP() {
        // The pre-increment moves before showing. With size 5, successive calls show 1/4, 2/4, 3/4
        // and 4/4.
        vp.setCurrentItem(++nowSize);
        tvPicTitle.setText(nowSize+"/"+(size-1));
    }
    /**
     * Each message moves one page if audio is playing, then re-posts itself while pages remain.
     * While paused it still re-posts, so the loop keeps ticking without moving. Example: a
     * duration of 20000 and size 5 give a delay of 5000, so four steps cover the track.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(mediaHelper.isPlaying()){
                setVP();
            }
            // The divisor size - 1 is reached only when nowSize < size - 1, so size is at least 2
            // there and never divides by zero.
            if((nowSize < size - 1)) {
                // onDestroy clears handler, which stops the re-posting.
                if (handler != null) {
                    if (duration == 0) {
                        duration = mediaHelper.getDuration();
                    }
                    handler.sendEmptyMessageDelayed(0, duration / (size - 1));
                }
            }
            return true;
        }
    });
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initView();
        setData();
        setListener();
        ADHelper.getInstance().showBannerAD(this, fl_ad);
    }

    private void setListener() {
        imPicBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlBofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // url stays null or empty until a list callback sets it, so a tap before the data
                // arrives only shows a toast.
                if(url == null || "".equals(url)){
                    Toast.makeText(PictureBookActivity.this, "没有音频", Toast.LENGTH_SHORT).show();
                } else {
                    rlBottom.setVisibility(View.GONE);
                    mediaHelper = MediaHelper.getInstance(PictureBookActivity.this);
                    mediaHelper.setPath(url);
                    imPlayPause.setImageResource(R.drawable.pic_stop);
                    imPlayPause.setVisibility(View.VISIBLE);
                    // The first page step comes 1000 after starting; later steps use the duration
                    // slice.
                    handler.sendEmptyMessageDelayed(0,1000);
                    // Attached after setPath, to whichever mMediaPlayer mediaHelper holds at that
                    // point.
                    setPlayerListeners();
                }
            }
        });

        imColl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setColl both refreshes the icon and returns the stored flag, where "1" means
                // collected.
                String s = setColl();
                LishiInfo info = new LishiInfo();
                info.setName(name);
                info.setIsColl("0");
                info.setImageUrl(imgUri);
                info.setUrl(url);
                info.setType("1");
                // Un-collecting writes at once. Collecting waits for the dialog's confirm
                // callback, so cancelling the dialog changes nothing.
                if(s.equals("1")){
                    //取消收藏
                    imColl.setImageResource(R.drawable.un_coll);
                    info.setIsColl("0");
                    DbUtil.getInstance(PictureBookActivity.this).insertOrReplace(info);
                } else {
                    //收藏
                    GeneralDialog dialog = new GeneralDialog(PictureBookActivity.this,()->{
                        imColl.setImageResource(R.drawable.coll);
                        info.setIsColl("1");
                        DbUtil.getInstance(PictureBookActivity.this).insertOrReplace(info);
                    });
                    dialog.setTextAndImg(R.drawable.dialog_coll,R.drawable.coll_yes, R.drawable.coll_no,"确定收藏?",true);
                    dialog.show();
                }
            }
        });

        rlXiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralDialog dialog = new GeneralDialog(PictureBookActivity.this,()->{
                    if (mediaHelper!=null) {
                        mediaHelper.pause();
                    }
                    imPlayPause.setImageResource(R.drawable.pic_play);

                    // Downloads start only in onVideoClose, after the reward video closes.
                    ADHelper.getInstance().showVideoAD(PictureBookActivity.this, new RewardVideoHelper.OnRewardVideoListener() {
                        @Override
                        public void onVideoClose() {
                            // Resetting count starts a new batch, so both the done check and the
                            // exists check count from zero.
                            count.set(0);
                            //点确认，下载
                            Toast.makeText(PictureBookActivity.this, "开始下载", Toast.LENGTH_SHORT).show();
                            // Starts one download thread per page, index 0 to size - 1. Each file
                            // is named by the page's eresources plus its index and stored in a
                            // folder named by eresources. For example, eresources "cat" at index 2
                            // gives huiben/cat/cat2.png.
                            for (int i = 0; i < size; i++) {
                                try {
                                    downLoad(wordList.getData().get(i).getUrl(), wordList.getData().get(i).getEresources() + i, ".png", wordList.getData().get(i).getEresources());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                });
                dialog.setTextAndImg(R.drawable.dialog_xiazai,R.drawable.querenxiazai, R.drawable.quxiaoxiazai,"确定下载?",true);
                dialog.show();
            }
        });
        imPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mediaHelper is set only by the play button, and imPlayPause is shown only after
                // that.
                if(mediaHelper.isPlaying()){
                    imPlayPause.setImageResource(R.drawable.pic_play);
                    mediaHelper.pause();

                    ADHelper.getInstance().showScreenAD(PictureBookActivity.this, 300, 450);

                } else{
                    imPlayPause.setImageResource(R.drawable.pic_stop);
                    mediaHelper.start();
                }
            }
        });
    }

    private void setPlayerListeners() {
        mediaHelper.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setColl();
                imPlayPause.setVisibility(View.INVISIBLE);
            }
        });
        mediaHelper.mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return true;
            }
        });
    }

    /**
     * Any value other than "1", including "0", shows un_coll. equals is called on the result, so
     * it must not be null.
     */
    private String setColl() {
        String searchIsCollByName = DbUtil.getInstance(this).searchIsCollByName(name);
        if(searchIsCollByName.equals("1")){
            imColl.setImageResource(R.drawable.coll);
        } else {
            imColl.setImageResource(R.drawable.un_coll);
        }
        return searchIsCollByName;
    }

    private void setData() {
        intent = getIntent();
        if(intent == null) return;
        list = new ArrayList<>();
        int type = intent.getIntExtra("type", 0);
        // Type 1 picks an entry by the index in the "pic" extra. Any other type matches the "name"
        // extra against each entry's eresources.
        if(type == 1){
            urlData();
        }else{
            localData();
        }

    }

    private void localData() {
        String eresources = intent.getStringExtra("name");
        new RequestManager().requestEnglishList(1,4, new OnEnglishListener() {
            @Override
            public void onEnglishSuccess(EnglishList bean) {
                // pi ends at the last matching index. With no match it stays 0, so the first entry
                // is used.
                int pi = 0;
                for (int i = 0; i < bean.getData().getList().size(); i++) {
                    if(bean.getData().getList().get(i).getEresources().equals(eresources)){
                        pi = i;
                    }
                }
                name = bean.getData().getList().get(pi).getResources();
                imgUri = bean.getData().getList().get(pi).getUrl();
                url = bean.getData().getList().get(pi).getRurl();
                tvPicTitle.setText(name);

                LishiInfo info = new LishiInfo();
                    info.setName(name);
                    info.setIsColl("0");
                    info.setImageUrl(imgUri);
                    info.setUrl(url);
                    info.setType("1");
                    // Opening the book records it in history with isColl "0". This uses insert,
                    // while the collect button uses insertOrReplace.
                    DbUtil.getInstance(PictureBookActivity.this).insert(info);

                // Runs after the insert so the icon reflects what is stored for this name.
                setColl();

                new RequestManager().requestVideoList(bean.getData().getList().get(pi).getRid(), 0, new OnWordlishListener() {
                    @Override
                    public void onEnglishSuccess(WordList bean) {
                        size = bean.getData().size();
                        wordList = bean;
                        // Replaces the entry's url with the first page's rurl, which the play
                        // button will then use.
                        url = String.valueOf(bean.getData().get(0).getRurl());
                        // Pages start at index 1 here, so entry 0 gets no fragment and the pager
                        // holds size - 1 pages. urlData starts at 0 and holds size pages.
                        for (int i = 1; i < size; i++) {
                            list.add(new PictureFragment(bean.getData().get(i).getUrl(),""));
                        }
                        adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
                        vp.setAdapter(adapter);
                    }
                    @Override
                    public void onEnglishFail(int code, String msg) {

                    }
                });
            }
            @Override
            public void onEnglishFail(int code, String msg) {

            }
        });
    }

    private void urlData(){
        new RequestManager().requestEnglishList(1,4, new OnEnglishListener() {
            @Override
            public void onEnglishSuccess(EnglishList bean) {
                // Must be a valid index into the list; it defaults to 0.
                int startfrag = intent.getIntExtra("pic", 0);
                name = bean.getData().getList().get(startfrag).getResources();
                imgUri = bean.getData().getList().get(startfrag).getUrl();
                url = bean.getData().getList().get(startfrag).getRurl();
                tvPicTitle.setText(name);

                LishiInfo info = new LishiInfo();
                info.setName(name);
                info.setIsColl("0");
                info.setImageUrl(imgUri);
                info.setUrl(url);
                info.setType("1");
                DbUtil.getInstance(PictureBookActivity.this).insert(info);

                setColl();

                new RequestManager().requestVideoList(bean.getData().getList().get(startfrag).getRid(), 0, new OnWordlishListener() {
                    @Override
                    public void onEnglishSuccess(WordList bean) {
                        size = bean.getData().size();
                        wordList = bean;
                        url = String.valueOf(bean.getData().get(0).getRurl());
                        for (int i = 0; i < size; i++) {
                            list.add(new PictureFragment(bean.getData().get(i).getUrl(),""));
                        }

                        adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
                        vp.setAdapter(adapter);
                    }

                    @Override
                    public void onEnglishFail(int code, String msg) {

                    }
                });
            }
            @Override
            public void onEnglishFail(int code, String msg) {

            }
        });
    }
    private void initView() {
        imPicBreak = findViewById(R.id.im_pic_break);
        tvPicTitle = findViewById(R.id.tv_pic_title);
        vp = findViewById(R.id.vp_pic);
        rlXiazai = findViewById(R.id.rl_pic_xiazai);
        rlBofang = findViewById(R.id.rl_pic_bofang);
        imColl = findViewById(R.id.im_pic_coll);
        imPlayPause = findViewById(R.id.im_pic_pl);
        rlBottom = findViewById(R.id.rl_bottom);
        fl_ad = findViewById(R.id.fl_ad);
    }

    /**
     * Shared by the download threads of one batch. It is reset before the batch starts and again
     * when a download lands it on size.
     */
    AtomicInteger count = new AtomicInteger();
    /**
     * Built with the activity on the main thread, so the toasts run there. what 1 means a file
     * already exists, 3 means a download failed, and anything else, here 2, means the batch is
     * done.
     */
    Handler downloadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1){
                Toast.makeText(PictureBookActivity.this, "文件已存在", Toast.LENGTH_SHORT).show();
            }else if(msg.what == 3){
                Toast.makeText(PictureBookActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(PictureBookActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });
    public void downLoad(String fileUrl, String filename, String fileType, String folder) throws Exception {
        // Returns at once and does the work on a new thread per call, so onVideoClose runs size
        // downloads at the same time. The connection opens before the existence check, so an
        // existing file still costs a request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    URL url = new URL(fileUrl);
                    URLConnection connection = url.openConnection();
                    InputStream in = connection.getInputStream();
                    connection.getContentLength();

                    // Files go in this app's external files directory under huiben/<folder>/.
                    String sdCard = getExternalFilesDir("huiben/" + folder) + "/";
                    File file = new File(sdCard + filename + fileType);
                    if(!file.exists()){
                        byte[] bs = new byte[1024];
                        //创建写出流
                        OutputStream os = new FileOutputStream(sdCard + filename + fileType);
                        //开始读取
                        int len;
                        //写出数据
                        try {
                            while ((len = in.read(bs)) != -1) {
                                os.write(bs, 0, len);
                            }
                        } catch (Exception e) {
                            // A cut-off read leaves no part file that would later count as there.
                            os.close();
                            file.delete();
                            in.close();
                            throw e;
                        }
                        // The done message comes from whichever downloaded file's increment lands
                        // count exactly on size. Files that already exist also add to count, on
                        // the else path.
                        if(count.incrementAndGet() == size){
                            downloadHandler.sendEmptyMessage(2);
                            count.set(0);
                        }
                        //完毕，关闭所有链接
                        os.close();
                        in.close();
                    }else {
                        in.close();
                        // Only the first existing file in a batch shows the "exists" toast, and
                        // every existing file counts toward size.
                        if(count.getAndIncrement() == 0){
                            downloadHandler.sendEmptyMessage(1);
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    downloadHandler.sendEmptyMessage(3);
                }
            }
        }).start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, handleMessage finds handler null and stops re-posting, so at most one
        // pending step still runs.
        if(handler!=null){
            handler = null;
        }
        // Pauses the audio when the page is left. mediaHelper stays null if play was never
        // pressed.
        if(mediaHelper != null) mediaHelper.pause();
    }
    @Override
    protected int getContentId() {
        return R.layout.activity_picturebook;
    }
}
