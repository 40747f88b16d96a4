package com.xq.qyad.bean.task;

/** Reply of the new user's award. */
public class MXinshowAward {
}
