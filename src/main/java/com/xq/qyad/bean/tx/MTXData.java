package com.xq.qyad.bean.tx;

import java.util.List;

/** The withdrawal page: coins, welfare, withdrawals left today and the cash options. */
public class MTXData {
    /**
     * credit is the coin count. credit_content and welfare are texts to show.
     */
    private long credit;
    private String credit_content;
    private String welfare;
    private String wxkf;
    private String weixin;
    /**
     * txflag and today_txflag are int flags. The class comment reads the latter as withdrawals
     * left today.
     */
    private int txflag;
    private int today_txflag;
    private List<Cash> cash;

    public long getCredit() {
        return credit;
    }

    public String getCredit_content() {
        return credit_content;
    }

    public String getWelfare() {
        return welfare;
    }

    public String getWxkf() {
        return wxkf;
    }

    public String getWeixin() {
        return weixin;
    }

    public int getTxflag() {
        return txflag;
    }

    public int getToday_txflag() {
        return today_txflag;
    }

    public List<Cash> getCash() {
        return cash;
    }

    /** A cash option: type 1 coins, 2 vouchers, 3 coins with limit; amounts and the voucher task. */
    public static class Cash {
        private int cash_id;
        /**
         * cash_type takes the three values named above. The amounts that end in _rmb are texts,
         * while amount is a long.
         */
        private int cash_type;
        private long amount;
        private String amount_rmb;
        private String actual_rmb;
        private String welfare_rmb;
        private String content;
        /**
         * txq_task may be null for options that need no vouchers.
         */
        private int tips_type;
        private TxqTask txq_task;

        public int getCash_id() {
            return cash_id;
        }

        public int getCash_type() {
            return cash_type;
        }

        public long getAmount() {
            return amount;
        }

        public String getAmount_rmb() {
            return amount_rmb;
        }

        public String getActual_rmb() {
            return actual_rmb;
        }

        public String getWelfare_rmb() {
            return welfare_rmb;
        }

        public String getContent() {
            return content;
        }

        public int getTips_type() {
            return tips_type;
        }

        public TxqTask getTxq_task() {
            return txq_task;
        }
    }

    /** The vouchers a cash option needs. */
    public static class TxqTask {
        private String name;
        /**
         * num is the number of vouchers needed, as a long.
         */
        private long num;

        public String getName() {
            return name;
        }

        public long getNum() {
            return num;
        }
    }
}
