/*
 * Each method returns at once: getState gives null, getProgress gives 0, and the rest keep no
 * state.
 */
package com.netease.ntunisdk.download.manager;

import com.elravo.remote.dl.AdDlState;

public class TaskHandler {
    public void start(AdnDlTask arg0, Object arg1) { }
    public void resume() { }
    public void pause() { }
    public void cancel() { }
    public AdDlState getState(int arg0, String arg1) { return null; }
    public int getProgress() { return 0; }
}
