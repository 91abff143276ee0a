/*
 * Callback pair for requestErGeList; exactly one runs per request, on the main thread.
 */
package com.example.babyenglish.listener;

import com.example.babyenglish.entity.ErgeEnglishList;

public interface OnErGeEnglishListener {
    void onEnglishSuccess(ErgeEnglishList bean);

    void onEnglishFail(int code, String msg);
}
