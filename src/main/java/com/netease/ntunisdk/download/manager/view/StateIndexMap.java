/*
 * Builds a lookup table from each AdDlState constant's ordinal to the fixed case numbers used by
 * the state switches in AdnDlTaskCardView, so those switches do not depend on the enum's
 * declaration order. The array is sized from values() and filled in the static initializer. The
 * constants, values() and ordinal() are all reached through ReflectInvoker by class name and
 * descriptor.
 */
package com.netease.ntunisdk.download.manager.view;

import com.netease.ntunisdk.iso.ReflectInvoker;
import com.elravo.remote.dl.AdDlState;

public abstract class StateIndexMap {
    /**
     * Entries start at 0; any ordinal not assigned below stays 0 and matches no case in the
     * switches.
     */
    public static final int[] stateIndexes = new int[((AdDlState[]) ReflectInvoker.invokeStatic(new Object[]{},
            "com.elravo.remote.dl.AdDlState",
            "values",
            "()[Lcom/elravo/remote/dl/AdDlState;"
            )).length];

    static {
        // Each lookup is wrapped on its own, so a constant that raises NoSuchFieldError leaves
        // only its own slot at 0. For example, if SUC had ordinal 4, stateIndexes[4] would become
        // 5.
        try {
            AdDlState state = (AdDlState) ReflectInvoker.getStaticField("com.elravo.remote.dl.AdDlState", "STARTED", "Lcom/elravo/remote/dl/AdDlState;");
            stateIndexes[((Integer) ReflectInvoker.invokeMethod((Object) state, new Object[0], "com.elravo.remote.dl.AdDlState", "ordinal", "()I")).intValue()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            AdDlState state = (AdDlState) ReflectInvoker.getStaticField("com.elravo.remote.dl.AdDlState", "DOWNLOADING", "Lcom/elravo/remote/dl/AdDlState;");
            stateIndexes[((Integer) ReflectInvoker.invokeMethod((Object) state, new Object[0], "com.elravo.remote.dl.AdDlState", "ordinal", "()I")).intValue()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            AdDlState state = (AdDlState) ReflectInvoker.getStaticField("com.elravo.remote.dl.AdDlState", "PAUSED", "Lcom/elravo/remote/dl/AdDlState;");
            stateIndexes[((Integer) ReflectInvoker.invokeMethod((Object) state, new Object[0], "com.elravo.remote.dl.AdDlState", "ordinal", "()I")).intValue()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            AdDlState state = (AdDlState)ReflectInvoker.getStaticField("com.elravo.remote.dl.AdDlState", "PENDING", "Lcom/elravo/remote/dl/AdDlState;");
            stateIndexes[((Integer)ReflectInvoker.invokeMethod((Object)state, new Object[0], "com.elravo.remote.dl.AdDlState", "ordinal", "()I")).intValue()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            AdDlState state = (AdDlState)ReflectInvoker.getStaticField("com.elravo.remote.dl.AdDlState", "SUC", "Lcom/elravo/remote/dl/AdDlState;");
            stateIndexes[((Integer)ReflectInvoker.invokeMethod((Object)state, new Object[0], "com.elravo.remote.dl.AdDlState", "ordinal", "()I")).intValue()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            AdDlState state = (AdDlState)ReflectInvoker.getStaticField("com.elravo.remote.dl.AdDlState", "FAI", "Lcom/elravo/remote/dl/AdDlState;");
            stateIndexes[((Integer)ReflectInvoker.invokeMethod((Object)state, new Object[0], "com.elravo.remote.dl.AdDlState", "ordinal", "()I")).intValue()] = 6;
        } catch (NoSuchFieldError e) {
        }

        // UNKNOWN gets its own number, 7, which the card shows with an empty label and treats as
        // resumable on click.
        try {
            AdDlState state = (AdDlState)ReflectInvoker.getStaticField("com.elravo.remote.dl.AdDlState", "UNKNOWN", "Lcom/elravo/remote/dl/AdDlState;");
            stateIndexes[((Integer)ReflectInvoker.invokeMethod((Object)state, new Object[0], "com.elravo.remote.dl.AdDlState", "ordinal", "()I")).intValue()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
