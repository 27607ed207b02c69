package com.netease.triton.modules.ipc;

public class Book {
    public Book(String arg0, float arg1) { }
    public Book() { }
}
