/*
 * Lists the collected books. It reads every history record from DbUtil and keeps those whose
 * isColl is "1", in the database's newest-first order. They are shown in a vertical list through
 * MyLishiAdapter, with the empty text only when none is collected.
 */
package com.example.babyenglish.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.babyenglish.R;
import com.example.babyenglish.adapter.MyLishiAdapter;
import com.example.babyenglish.base.BaseActivity;
import com.example.babyenglish.entity.LishiInfo;
import com.example.babyenglish.util.DbUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The collected books, or the empty text when there are none.
 */
public class MyCollActivity extends BaseActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        List<LishiInfo> list = new ArrayList<>();
        for (LishiInfo info : DbUtil.getInstance(this).searchAll()) {
            // The constant is compared first, so a record whose isColl is null is skipped rather
            // than throwing.
            if ("1".equals(info.getIsColl())) {
                list.add(info);
            }
        }
        RecyclerView reList = findViewById(R.id.re_mylishi);
        reList.setLayoutManager(new LinearLayoutManager(this));
        reList.setAdapter(new MyLishiAdapter(this, list));
        // e.g. three history records with one collected give a one-row list and tv_empty GONE.
        findViewById(R.id.tv_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_mylishi;
    }
}
