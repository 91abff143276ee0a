// Stand-in for the analytics SDK that Constants.UM_KEY and UM_CL configure, which is not served:
// it only logs the call.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static void init(Context context, String appKey, String channel) {
        Log.i("UMConfigure", "init " + channel);
    }
}
