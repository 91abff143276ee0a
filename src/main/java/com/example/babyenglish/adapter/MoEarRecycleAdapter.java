/*
 * Binds each book to a cover-and-name row and, on click, starts PictureBookActivity. The intent
 * carries a "type" extra plus either "pic", the row's position, when type is 1, or "name", the
 * book's eresources, otherwise. The nested ViewHolder is also used by MoEarErGeRecycleAdapter and
 * MyLishiAdapter through create and bind, and covers load asynchronously through
 * RequestManager.loadImage.
 */
package com.example.babyenglish.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.babyenglish.R;
import com.example.babyenglish.activity.PictureBookActivity;
import com.example.babyenglish.entity.EnglishList;
import com.example.babyenglish.https.RequestManager;

import java.util.List;

/**
 * Books with cover and name; a click opens PictureBookActivity by index for type 1, else by name.
 */
public class MoEarRecycleAdapter extends RecyclerView.Adapter<MoEarRecycleAdapter.ViewHolder> {

    private final Activity activity;
    private final List<EnglishList.ListBean> list;
    /**
     * Chosen by the screen that builds the adapter; EnGeneralActivity passes its "age" extra here
     * and MoEarErGeRecycleAdapter passes 0.
     */
    private final int type;

    public MoEarRecycleAdapter(Activity activity, List<EnglishList.ListBean> list, int type) {
        this.activity = activity;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EnglishList.ListBean bean = list.get(position);
        // resources becomes the shown name and url the cover address.
        holder.bind(bean.getResources(), bean.getUrl());
        // Each bind replaces the listener left from the row's earlier use, so a recycled row opens
        // the book now at its position.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PictureBookActivity.class);
            intent.putExtra("type", type);
            if (type == 1) {
                // e.g. with type 1, a tap on the fourth row sends pic 3; the position is captured
                // when the row is bound.
                intent.putExtra("pic", position);
            } else {
                // e.g. with type 2, EnGeneralActivity's default, the book's eresources is sent as
                // name.
                intent.putExtra("name", bean.getEresources());
            }
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A cover and a name, as item_book shows them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imCover;
        private final TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imCover = itemView.findViewById(R.id.im_item_cover);
            tvName = itemView.findViewById(R.id.tv_item_name);
        }

        public static ViewHolder create(ViewGroup parent) {
            // Inflated with attachToRoot false, so RecyclerView attaches the view itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book, parent, false));
        }

        public void bind(String name, String imageUrl) {
            tvName.setText(name);
            // Starts a fetch thread on each bind; the cover appears only after that thread posts
            // the bitmap back.
            RequestManager.loadImage(imCover, imageUrl);
        }
    }
}
