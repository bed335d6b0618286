/*
 * Holds one quote's text, fixed at construction and read back through getMsg.
 */
package com.ki.videostatus;

/**
 * One quote of ListActivity's lists.
 */
public class Model {
    private String msg;

    public Model(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
