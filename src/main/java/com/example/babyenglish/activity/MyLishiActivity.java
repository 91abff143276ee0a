/*
 * Lists every LishiInfo row returned by DbUtil.searchAll in a vertical RecyclerView, and shows an
 * empty-state label when there are no rows. initData finds the views and then loads. onRestart
 * reloads, so rows written on other screens, such as the history and collect entries
 * PictureBookActivity stores, show up on return.
 */
package com.example.babyenglish.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.babyenglish.R;
import com.example.babyenglish.adapter.MyLishiAdapter;
import com.example.babyenglish.base.BaseActivity;
import com.example.babyenglish.entity.LishiInfo;
import com.example.babyenglish.util.DbUtil;

import java.util.List;

public class MyLishiActivity extends BaseActivity {

    private TextView tvEmpty;
    private RecyclerView reList;

    private MyLishiAdapter adapter;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initView();
        setData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setData();
    }

    /**
     * Each call queries the database again and builds a new adapter and layout manager, rather
     * than updating the old adapter.
     */
    private void setData() {
        List<LishiInfo> lishiInfoList = DbUtil.getInstance(this).searchAll();
        adapter = new MyLishiAdapter(this,lishiInfoList);
        reList.setLayoutManager(new LinearLayoutManager(this));
        reList.setAdapter(adapter);
        setEm(lishiInfoList);
    }

    private void setEm(List<LishiInfo> list) {
        if(list.size() == 0 || list.isEmpty()){
            // Only the label's visibility changes. reList keeps its (empty) adapter.
            tvEmpty.setVisibility(View.VISIBLE);
        }else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Must run before setData, which uses reList and tvEmpty.
        tvEmpty = findViewById(R.id.tv_empty);
        reList = findViewById(R.id.re_mylishi);
    }
    @Override
    protected int getContentId() {
        return R.layout.activity_mylishi;
    }
}
