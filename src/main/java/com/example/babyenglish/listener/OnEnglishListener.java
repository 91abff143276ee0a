/*
 * Callback pair for requestEnglishList; RequestManager calls exactly one of them on the main
 * thread.
 */
package com.example.babyenglish.listener;

import com.example.babyenglish.entity.EnglishList;

public interface OnEnglishListener {
    void onEnglishSuccess(EnglishList bean);

    void onEnglishFail(int code, String msg);
}
