package com.netease.eventstatis;

public class ThreadCheckWithKeyTask {
    public ThreadCheckWithKeyTask(String arg0) { }
    public ThreadCheckWithKeyTask() { }
}
