/*
 * Callback pair for requestVideoList; code is -1 when an exception stopped the request.
 */
package com.example.babyenglish.listener;

import com.example.babyenglish.entity.WordList;

public interface OnWordlishListener {
    void onEnglishSuccess(WordList bean);

    void onEnglishFail(int code, String msg);
}
