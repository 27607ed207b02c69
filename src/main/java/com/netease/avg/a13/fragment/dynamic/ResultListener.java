/*
 * Receives result counts for each search kind, a main count and a target position.
 */
package com.netease.avg.a13.fragment.dynamic;

public interface ResultListener {
    void gameResult(int count);
    void topicResult(int count);
    void userResult(int count);
    void novelResult(int count);
    void userMain(int count);
    void collectionResult(int count);
    void goPos(int position);
}
