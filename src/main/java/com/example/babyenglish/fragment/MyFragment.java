/*
 * Builds a profile menu of five rows, each opening its own activity when tapped. initView finds
 * the rows and the ad container and routes every row's click to this fragment's onClick, which
 * picks the target activity by view id. A Handler held in a public field shows a banner ad in the
 * fl_ad container whenever it handles a message.
 */
package com.example.babyenglish.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.by.zhangying.adhelper.ADHelper;
import com.example.babyenglish.R;
import com.example.babyenglish.activity.MyCollActivity;
import com.example.babyenglish.activity.MyDownActivity;
import com.example.babyenglish.activity.MyGuanyuActivity;
import com.example.babyenglish.activity.MyLishiActivity;
import com.example.babyenglish.activity.MyWentiActivity;

public class MyFragment extends Fragment implements View.OnClickListener {

    private View view;
    private FrameLayout fl_ad;
    private RelativeLayout rlMyDown;
    private RelativeLayout rlMyLiShi;
    private RelativeLayout rlMyShouCang;
    private RelativeLayout rlMyWenTi;
    private RelativeLayout rlMyGuanyu;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Created without a Looper argument, the Handler binds to the looper of the thread that
     * constructs the fragment. The callback ignores the message's content, so any message shows
     * the banner. Returning false lets the Handler's own handleMessage run afterwards. fl_ad is
     * assigned only in initView, so the container exists only once the view has been created.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            ADHelper.getInstance().showBannerAD(getActivity(), fl_ad);
            return false;
        }
    });

    private void initView() {
        // 控件初始化
        rlMyDown = view.findViewById(R.id.rl_my_down);
        rlMyLiShi = view.findViewById(R.id.rl_my_lishi);
        rlMyShouCang = view.findViewById(R.id.rl_my_shoucang);
        rlMyWenTi = view.findViewById(R.id.rl_my_wenti);
        rlMyGuanyu = view.findViewById(R.id.rl_my_women);
        fl_ad = view.findViewById(R.id.fl_ad);

        // 控件点击事件
        rlMyDown.setOnClickListener(this);
        rlMyLiShi.setOnClickListener(this);
        rlMyShouCang.setOnClickListener(this);
        rlMyWenTi.setOnClickListener(this);
        rlMyGuanyu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case starts one activity chosen by its row's id; any other id falls through to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.rl_my_down:
                // 我的下载
                Intent intentDown = new Intent(getContext(), MyDownActivity.class);
                startActivity(intentDown);
                break;
            case R.id.rl_my_lishi:
                // 我的历史
                Intent intentLishi = new Intent(getContext(), MyLishiActivity.class);
                startActivity(intentLishi);
                break;
            case R.id.rl_my_shoucang:
                // 我的收藏
                Intent intentShoucang = new Intent(getContext(), MyCollActivity.class);
                startActivity(intentShoucang);
                break;
            case R.id.rl_my_wenti:
                // 问题
                Intent intentWenti = new Intent(getContext(), MyWentiActivity.class);
                startActivity(intentWenti);
                break;
            case R.id.rl_my_women:
                // 关于我们
                Intent intentAbout = new Intent(getContext(), MyGuanyuActivity.class);
                startActivity(intentAbout);
                break;
            default:
                break;
        }
    }

}
