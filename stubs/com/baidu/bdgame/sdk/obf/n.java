package com.baidu.bdgame.sdk.obf;

/**
 * Stand-in for the account SDK's result callback: a code (0 success), its text and the data.
 */
public abstract class n<T> {
    public abstract void a(int code, String desc, T data);
}
