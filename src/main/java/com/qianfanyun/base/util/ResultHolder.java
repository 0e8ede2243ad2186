package com.qianfanyun.base.util;

/**
 * Holds the last result of a request (null until one arrived).
 */
public class ResultHolder<T> {
    public T result;
}
