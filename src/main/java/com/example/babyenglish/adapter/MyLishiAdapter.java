/*
 * Shows LishiInfo records, whether history or collected ones, in MoEarRecycleAdapter's
 * cover-and-name rows. No click listener is set, so the rows only display.
 */
package com.example.babyenglish.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.babyenglish.entity.LishiInfo;

import java.util.List;

/**
 * History or collected records with cover and name.
 */
public class MyLishiAdapter extends RecyclerView.Adapter<MoEarRecycleAdapter.ViewHolder> {

    private final List<LishiInfo> list;

    public MyLishiAdapter(Context context, List<LishiInfo> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MoEarRecycleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MoEarRecycleAdapter.ViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull MoEarRecycleAdapter.ViewHolder holder, int position) {
        // The record's name goes to the text and its imageUrl to the cover fetch.
        holder.bind(list.get(position).getName(), list.get(position).getImageUrl());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
