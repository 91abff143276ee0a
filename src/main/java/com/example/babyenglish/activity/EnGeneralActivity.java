/*
 * Shows a three-column grid of books fetched as page 1, type 4 from the content server, and hands
 * the "age" extra to the adapter as its type. The grid stays empty until the request answers; a
 * failure shows a toast instead.
 */
package com.example.babyenglish.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.babyenglish.R;
import com.example.babyenglish.adapter.MoEarRecycleAdapter;
import com.example.babyenglish.base.BaseActivity;
import com.example.babyenglish.entity.EnglishList;
import com.example.babyenglish.https.RequestManager;
import com.example.babyenglish.listener.OnEnglishListener;

/**
 * The unlocked books; the "age" extra is the adapter's type, so they open by name.
 */
public class EnGeneralActivity extends BaseActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Defaults to 2 when the intent carries no "age" extra; the adapter opens books by index
        // only for type 1 and by name for any other value.
        int age = getIntent().getIntExtra("age", 2);
        RecyclerView reList = findViewById(R.id.re_mylishi);
        reList.setLayoutManager(new GridLayoutManager(this, 3));
        new RequestManager().requestEnglishList(1, 4, new OnEnglishListener() {
            @Override
            public void onEnglishSuccess(EnglishList bean) {
                // Runs on the main thread, because RequestManager posts its callbacks there, so
                // the adapter can be set directly.
                reList.setAdapter(new MoEarRecycleAdapter(EnGeneralActivity.this, bean.getData().getList(), age));
            }

            @Override
            public void onEnglishFail(int code, String msg) {
                // The toast starts with a fixed Chinese network-failure prefix followed by msg,
                // which is the HTTP reason phrase or the exception's message.
                Toast.makeText(EnGeneralActivity.this, "网络连接失败" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_mylishi;
    }
}
