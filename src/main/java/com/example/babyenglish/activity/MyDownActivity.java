/*
 * Lists the name of each entry under the app's external "huiben" folder in a plain ListView.
 * Tapping a row starts PictureBookActivity with that entry's name as its "name" extra, and the
 * empty text shows only when the folder has no entries.
 */
package com.example.babyenglish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.babyenglish.R;
import com.example.babyenglish.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The books downloaded under huiben/; one opens in PictureBookActivity by its folder name.
 */
public class MyDownActivity extends BaseActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        List<String> names = new ArrayList<>();
        // getExternalFilesDir creates the folder when it is missing; listFiles guarantees no
        // order, so rows follow the file system's order.
        File[] dirs = getExternalFilesDir("huiben").listFiles();
        for (File dir : dirs) {
            names.add(dir.getName());
        }
        ListView lvDown = findViewById(R.id.lv_mydown);
        lvDown.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvDown.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, PictureBookActivity.class).putExtra("name", names.get(position))));
        findViewById(R.id.tv_empty).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_mydown;
    }
}
