/*
 * Adds no fields, so it parses only what BaseBean declares.
 */
package com.netease.avg.a13.bean;

public class HavePublishedBean extends BaseBean {

}
