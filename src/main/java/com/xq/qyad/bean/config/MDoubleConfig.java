package com.xq.qyad.bean.config;

/** Reply of the double-award settings, kept in AppState; the code reads none of its fields. */
public class MDoubleConfig {
}
