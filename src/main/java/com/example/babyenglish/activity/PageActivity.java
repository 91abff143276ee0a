/*
 * Hosts the guide pager with PageFragment3 as its only page, paged through ViewPagerAdapter on the
 * support fragment manager.
 */
package com.example.babyenglish.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.babyenglish.R;
import com.example.babyenglish.adapter.ViewPagerAdapter;
import com.example.babyenglish.base.BaseActivity;
import com.example.babyenglish.fragment.page.PageFragment3;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide shown on a first run; its last page's button opens MainActivity.
 */
public class PageActivity extends BaseActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        List<Fragment> list = new ArrayList<>();
        // With one fragment the pager has a single page, so there is nothing to swipe to.
        list.add(new PageFragment3());
        ViewPager vp = findViewById(R.id.vp_page);
        vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list));
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_page;
    }
}
