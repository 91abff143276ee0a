/*
 * Shows one string resource in activity_text's text view. Subclasses swap the text by overriding
 * getTextId, which initData reads after the layout is set.
 */
package com.example.babyenglish.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.babyenglish.R;
import com.example.babyenglish.base.BaseActivity;

/**
 * The FAQ; MyGuanyuActivity shows About us the same way.
 */
public class MyWentiActivity extends BaseActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ((TextView) findViewById(R.id.tv_text)).setText(getTextId());
    }

    /**
     * Hook for subclasses; the default is the FAQ string.
     */
    protected int getTextId() {
        return R.string.wenti;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_text;
    }
}
