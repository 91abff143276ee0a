/*
 * Shows every history record stored through DbUtil in a vertical list, and shows the tv_empty
 * label in its place when there are none. The list is built once when the view is created and
 * rebuilt whenever a MessageHistory event is posted on EventBus; the event's text is never read.
 * The fragment is subscribed only between onCreateView and onDestroyView, so refreshes happen only
 * while its views exist.
 */
package com.example.babyenglish.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.babyenglish.R;
import com.example.babyenglish.adapter.MyLishiAdapter;
import com.example.babyenglish.entity.LishiInfo;
import com.example.babyenglish.even.MessageHistory;
import com.example.babyenglish.util.DbUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends Fragment {

    private View view;
    private RecyclerView reList;
    private MyLishiAdapter adapter;
    private TextView tvEmpty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 注册事件
        EventBus.getDefault().register(this);
        // Registration above runs on every view creation and is undone in onDestroyView, so a
        // view created again (as a pager does) registers once more.
        view = inflater.inflate(R.layout.activity_mylishi, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化控件
        initView();
        // 填充数据
        setData();
    }

    // 监听事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageHistory messageHistory) {
        // 更新数据
        setData();
    }

    /**
     * 填充数据
     */
    private void setData() {
        // Each call reads the full table again and replaces the adapter and layout manager, so a
        // refresh after an event rebuilds the whole list rather than patching it; reList and
        // tvEmpty must already have been found by initView.
        List<LishiInfo> lishiInfos = DbUtil.getInstance(getActivity()).searchAll();
        adapter = new MyLishiAdapter(getActivity(),lishiInfos);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        reList.setLayoutManager(manager);
        reList.setAdapter(adapter);
        setEm(lishiInfos);
    }

    private void setEm(List<LishiInfo> lishiInfos) {
        // The label is hidden when at least one record came back; an empty result (size 0) makes
        // it visible again, which matters because this runs on every refresh.
        if(lishiInfos.size() != 0 && !lishiInfos.isEmpty()) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Both lookups go through the view saved in onCreateView, so they only work after
        // inflation, which onViewCreated guarantees.
        tvEmpty = view.findViewById(R.id.tv_empty);
        reList = view.findViewById(R.id.re_mylishi);
    }

    /**
     * Unregistering here pairs with the register in onCreateView, so events stop reaching a
     * fragment whose list views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 注销事件
        EventBus.getDefault().unregister(this);
    }
}
