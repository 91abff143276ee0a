/*
 * Shows one page as an image: onCreateView builds a bare ImageView and starts an asynchronous
 * fetch of url into it. The page stays blank until the bitmap arrives.
 */
package com.example.babyenglish.fragment.picture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.babyenglish.https.RequestManager;

/**
 * One page of a book: the image at url.
 */
public class PictureFragment extends Fragment {

    private final String url;

    public PictureFragment(String url, String text) {
        this.url = url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        // The view is returned before the fetch finishes; loadImage posts the bitmap to the main
        // thread.
        RequestManager.loadImage(imageView, url);
        return imageView;
    }
}
