/*
 * Builds the main screen from three pages in a pager that ignores swipes, with three bottom tabs
 * in the same order, so tab i shows page i. A tab click jumps straight to its page without
 * animation and marks only that tab selected. The MyFragment instance is kept in a field so the
 * third tab can message its handler each time it is chosen.
 */
package com.example.babyenglish;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.example.babyenglish.adapter.ViewPagerAdapter;
import com.example.babyenglish.base.BaseActivity;
import com.example.babyenglish.fragment.HistoryFragment;
import com.example.babyenglish.fragment.MoEarFragment;
import com.example.babyenglish.fragment.MyFragment;
import com.example.babyenglish.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Home, history and mine, switched by the bottom bar.
 */
public class MainActivity extends BaseActivity {

    /**
     * Held as a field as well as in the page list, so the click listener can reach its handler.
     */
    private final MyFragment myFragment = new MyFragment();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        List<Fragment> list = new ArrayList<>();
        list.add(new MoEarFragment());
        list.add(new HistoryFragment());
        list.add(myFragment);
        NoScrollViewPager vp = findViewById(R.id.vp_main);
        // Keeps all three pages alive: HistoryFragment registers with EventBus on each view
        // creation and unregisters only in onDestroy.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), list));
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_history, R.id.tv_tab_my};
        for (int i = 0; i < tabs.length; i++) {
            // A fresh local for each pass, because the lambda needs an effectively final copy of
            // i.
            int index = i;
            findViewById(tabs[i]).setOnClickListener(v -> {
                vp.setCurrentItem(index, false);
                for (int tab : tabs) {
                    // Selection is decided by comparing view ids, so exactly one tab ends
                    // selected; e.g. clicking tv_tab_history selects index 1 and clears 0 and 2.
                    findViewById(tab).setSelected(tab == v.getId());
                }
                // Index 2 is myFragment, which gets an empty message 0 on every click of that tab,
                // even when it is already showing.
                if (index == 2) {
                    myFragment.handler.sendEmptyMessage(0);
                }
            });
        }
        // Home starts selected to match the pager's first page, index 0.
        findViewById(R.id.tv_tab_home).setSelected(true);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }
}
