package com.xq.qyad.bean.home;

/** Request of one page of the user's records: type 1 coins, 2 vouchers, 3 withdrawals, 4 phone fragments. */
public class CRecordPage {
    /**
     * type takes only the four values above. page picks one page of records; MRecordList.hasMore
     * tells whether another page follows.
     */
    private int type;
    private int page;

    public CRecordPage(int type, int page) {
        this.type = type;
        this.page = page;
    }
}
