package com.xq.qyad.bean;

/** Request body of a call that sends no own parameters; {@code data} holds them when there are some. */
public class BaseBean<T> {
    /**
     * Stays null when the call sends no parameters.
     */
    public T data;
}
