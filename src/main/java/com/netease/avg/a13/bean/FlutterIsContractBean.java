/*
 * Holds one author id string, set only by the constructor, with no accessors.
 */
package com.netease.avg.a13.bean;

public class FlutterIsContractBean {
    private String authorId;

    public FlutterIsContractBean(String authorId) {
        this.authorId = authorId;
    }
}
