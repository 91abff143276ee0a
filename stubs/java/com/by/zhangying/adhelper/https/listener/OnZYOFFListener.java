// Stand-in for the maker's ad SDK, which is not served: the switch request's callback.
package com.by.zhangying.adhelper.https.listener;

import com.by.zhangying.adhelper.https.entity.ZYOFF;

public interface OnZYOFFListener {
    void onZYOffSuccess(ZYOFF zyoff);

    void onZYOffFail(int code, String msg);
}
