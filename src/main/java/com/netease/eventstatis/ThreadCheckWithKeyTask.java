package com.netease.eventstatis;

public class ThreadCheckWithKeyTask implements java.lang.Runnable {
    public void run() { }
    public ThreadCheckWithKeyTask(String arg0) { }
    public ThreadCheckWithKeyTask() { }
}
