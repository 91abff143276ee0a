/*
 * Reuses MoEarRecycleAdapter's holder and item layout for rhyme items, but overrides binding so
 * that only the name and cover are set and no click listener is attached.
 */
package com.example.babyenglish.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.example.babyenglish.entity.EnglishList;

import java.util.List;

/**
 * Nursery rhymes with cover and name; they open nothing.
 */
public class MoEarErGeRecycleAdapter extends MoEarRecycleAdapter {

    /**
     * Kept here because the parent's list is private; it is the same list passed to super.
     */
    private final List<EnglishList.ListBean> list;

    public MoEarErGeRecycleAdapter(Activity activity, List<EnglishList.ListBean> list) {
        // Type 0 is passed, but the overriding bind never builds an intent, so it has no effect.
        super(activity, list, 0);
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(list.get(position).getResources(), list.get(position).getUrl());
    }
}
