/*
 * Declares an empty class with no constants or members.
 */
package com.netease.avg.a13.youdao.adapter;

public class YoudaoATConst {
}
