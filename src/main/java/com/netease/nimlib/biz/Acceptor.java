/*
 * Single-method predicate that says whether a given Item passes.
 */
package com.netease.nimlib.biz;

import com.netease.nimlib.biz.model.Item;

/**
 * 过滤器
 */
public interface Acceptor {

    boolean accept(Item item);
}
