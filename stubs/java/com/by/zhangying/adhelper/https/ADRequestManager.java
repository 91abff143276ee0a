// Stand-in for the maker's ad switch request, which is not served: it answers at once that both
// ad sources are off (csj and tx nonzero).
package com.by.zhangying.adhelper.https;

import com.by.zhangying.adhelper.https.entity.ZYOFF;
import com.by.zhangying.adhelper.https.listener.OnZYOFFListener;

public class ADRequestManager {

    private static final ADRequestManager INSTANCE = new ADRequestManager();

    public static ADRequestManager getInstance() {
        return INSTANCE;
    }

    public void requestZYOFF(OnZYOFFListener listener, String appId) {
        listener.onZYOffSuccess(new ZYOFF(1, 1));
    }
}
