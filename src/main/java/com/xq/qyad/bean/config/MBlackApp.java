package com.xq.qyad.bean.config;

/** Reply of the black-app check; the code reads none of its fields. */
public class MBlackApp {
}
