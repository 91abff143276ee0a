/*
 * Subclasses supply a layout id and fill in initData. onCreate inflates the layout first, so
 * initData can look up views that already exist.
 */
package com.example.babyenglish.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout from getContentId(), then calls initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        initData(savedInstanceState);
    }

    /**
     * Empty by default; the subclasses call super first.
     */
    protected void initData(Bundle savedInstanceState) {
    }

    protected abstract int getContentId();
}
