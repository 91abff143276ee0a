// Stand-in for the maker's ad SDK, which is not served: the ad switch answer.
package com.by.zhangying.adhelper.https.entity;

public class ZYOFF {

    private final DataBean data = new DataBean();

    public ZYOFF(int csj, int tx) {
        data.csj = csj;
        data.tx = tx;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int csj;
        private int tx;

        public int getCsj() {
            return csj;
        }

        public int getTx() {
            return tx;
        }
    }
}
