/*
 * Shows the About-us string in MyWentiActivity's layout by overriding only the text resource id.
 */
package com.example.babyenglish.activity;

import com.example.babyenglish.R;

/**
 * About us.
 */
public class MyGuanyuActivity extends MyWentiActivity {

    @Override
    protected int getTextId() {
        return R.string.guanyu;
    }
}
