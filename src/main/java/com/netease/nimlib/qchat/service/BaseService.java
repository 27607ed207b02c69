package com.netease.nimlib.qchat.service;

/**
 * Base of the QChat service implementations. Each call gets a fresh transaction for its answer;
 * no call is intercepted, and requests go nowhere since no QChat link exists.
 */
public class BaseService {
    private final ThreadLocal<Transaction> transaction = new ThreadLocal<Transaction>() {
        @Override
        protected Transaction initialValue() {
            return new Transaction();
        }
    };

    protected boolean shouldIntercept(String serviceName, String methodName) {
        transaction.set(new Transaction());
        return false;
    }

    protected Transaction getTransaction() {
        return transaction.get();
    }

    protected void sendRequest(Object request) {
        getTransaction().setResult(415).reply();
    }
}
