/*
 * Fills a screen with two lists loaded over the network and a label that unlocks more content.
 * setData starts two RequestManager calls, and each success callback builds its adapter and
 * attaches it to a RecyclerView that initView found earlier, so initView has to run first. The
 * picture-book list uses a three-column grid and the song list a vertical list. Tapping the more
 * label leads through a confirm dialog and a reward video to EnGeneralActivity.
 */
package com.example.babyenglish.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.example.babyenglish.R;
import com.example.babyenglish.activity.EnGeneralActivity;
import com.example.babyenglish.adapter.MoEarErGeRecycleAdapter;
import com.example.babyenglish.adapter.MoEarRecycleAdapter;
import com.example.babyenglish.dialog.GeneralDialog;
import com.example.babyenglish.entity.EnglishList;
import com.example.babyenglish.entity.ErgeEnglishList;
import com.example.babyenglish.https.RequestManager;
import com.example.babyenglish.listener.OnEnglishListener;
import com.example.babyenglish.listener.OnErGeEnglishListener;

public class MoEarFragment extends Fragment {

    private View view;
    private RecyclerView reEnErGe;
    private MoEarErGeRecycleAdapter ergeadapter;
    private MoEarRecycleAdapter adapter;
    private TextView tvMore;
    private RecyclerView reEnHuiBen;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_moear, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setData();
        setListener();
    }

    /**
     * The steps are nested: the dialog's confirm callback starts the reward video, and
     * EnGeneralActivity is started only from onVideoClose, after that video has been shown.
     */
    private void setListener() {
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralDialog dialog = new GeneralDialog(getContext(), new GeneralDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        ADHelper.getInstance().showVideoAD(getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                            @Override
                            public void onVideoClose() {
                                Intent intent = new Intent(getActivity(), EnGeneralActivity.class);
                                // The extra is passed under the key age with the value 2.
                                intent.putExtra("age", 2);
                                startActivity(intent);
                            }
                        });
                    }
                });
                // The three drawables and the prompt text are set before show, so the dialog
                // appears already filled in.
                dialog.setTextAndImg(R.drawable.dialog_huiben, R.drawable.querenjiesuo, R.drawable.quxiaojiesuo, "确定解锁绘本?");
                dialog.show();
            }
        });
    }

    /**
     * The two requests run independently, so either list may appear first or alone, and a failure
     * in one leaves the other untouched.
     */
    private void setData() {
        // 绘本接口
        new RequestManager().requestEnglishList(1, 4, new OnEnglishListener() {
            @Override
            public void onEnglishSuccess(EnglishList englishes) {
                // 添加全部adapter
                adapter = new MoEarRecycleAdapter(getActivity(), englishes.getData().getList(), 1);
                // Three columns per row: a list of 6 items, for example, fills two rows. The
                // trailing 1 is passed to the adapter unchanged.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                reEnHuiBen.setLayoutManager(gridLayoutManager);
                reEnHuiBen.setAdapter(adapter);
            }

            @Override
            public void onEnglishFail(int code, String msg) {
                // On failure no adapter is set, so the list stays blank and only the toast reports
                // the error. A screen already left (no context) shows nothing.
                if (getContext() == null) return;
                Toast.makeText(getContext(), "MoEar网络连接失败" + msg, Toast.LENGTH_SHORT).show();
            }
        });
        // erge接口1002
        new RequestManager().requestErGeList(1, 1002, 1, new OnErGeEnglishListener() {
            @Override
            public void onEnglishSuccess(ErgeEnglishList englishes) {
                ergeadapter = new MoEarErGeRecycleAdapter(getActivity(), englishes.getData());
                // canScrollVertically returning false means drags on the song list do not scroll
                // it by itself.
                LinearLayoutManager llm = new LinearLayoutManager(getContext()){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                reEnErGe.setLayoutManager(llm);
                reEnErGe.setAdapter(ergeadapter);
            }

            @Override
            public void onEnglishFail(int code, String msg) {
                // Same guard as the picture-book request: without a context the toast is skipped.
                if (getContext() == null) return;
                Toast.makeText(getContext(), "erge网络连接失败" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * All three views come from the view saved in onCreateView. setData and setListener both
     * depend on them, which is why onViewCreated calls this first.
     */
    private void initView() {
        reEnErGe = view.findViewById(R.id.re_moear_erge);
        reEnHuiBen = view.findViewById(R.id.re_moear_huiben);
        tvMore = view.findViewById(R.id.tv_moear_more);
    }
}
