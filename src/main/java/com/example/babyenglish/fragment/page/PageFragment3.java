/*
 * Shows the last page with a button that opens MainActivity and closes the host activity.
 */
package com.example.babyenglish.fragment.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.babyenglish.MainActivity;
import com.example.babyenglish.R;

public class PageFragment3 extends Fragment {

    private View view;
    private ImageView imPageBt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_page3, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imPageBt = view.findViewById(R.id.im_page3_bt);
        imPageBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started first and the host activity is finished afterwards, so
                // pressing back in MainActivity does not return to these pages.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                //结束当前活动
                getActivity().finish();
            }
        });
    }

}
