package com.netease.nimflutter;

public class NimResult<T> {
}
