// Stand-in for the maker's ad SDK, which is not served: only the listener that the app hands in.
package com.by.zhangying.adhelper.helper;

public class RewardVideoHelper {

    public interface OnRewardVideoListener {
        void onVideoClose();
    }
}
