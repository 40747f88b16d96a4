package com.xq.qyad.bean.home;

/** Reply of the version check; the code reads none of its fields. */
public class MVersion {
}
