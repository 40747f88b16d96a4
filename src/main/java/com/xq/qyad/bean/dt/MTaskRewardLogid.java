package com.xq.qyad.bean.dt;

/** Reply of a quiz or idiom award, with the award in {@code data}. */
public class MTaskRewardLogid {
    /**
     * status and msg describe the award call, and the award itself is in data.
     */
    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * data may be null when the award failed, so check status first.
     */
    public Data getData() {
        return data;
    }

    /** Coins and cash vouchers paid. */
    public static class Data {
        private long award;
        private long txq_num;

        public long getAward() {
            return award;
        }

        public long getTxq_num() {
            return txq_num;
        }
    }
}
