package com.netease.nimlib.qchat.service;

/**
 * The pending answer of one service call: a result code and, once replied, done.
 */
public class Transaction {
    private int result;
    private Object data;
    private boolean replied;

    public Transaction setResult(int result) {
        this.result = result;
        return this;
    }

    public Transaction setData(Object data) {
        this.data = data;
        return this;
    }

    public void reply() {
        this.replied = true;
    }

    public int getResult() { return result; }

    public Object getData() { return data; }

    public boolean isReplied() { return replied; }
}
