/*
 * Wraps android.util.Log with per-level switches and a fixed tag. Each of the five level methods
 * checks its flag through the matching is...Enabled getter, and only then turns the message into
 * text with toString and writes it. Every flag starts false, so a new Logger writes nothing until
 * a setter turns a level on.
 */
package app.log;

import android.util.Log;

public class Logger {

    public boolean debugEnabled;
    public boolean errorEnabled;
    public boolean infoEnabled;
    public boolean detailEnabled;
    public boolean warnEnabled;
    /**
     * Taken from the constructor argument's toString; for an ordinary Class argument that text
     * reads like "class app.Foo".
     */
    public String tag;

    /**
     * A null argument throws NullPointerException here, because toString is called on it.
     */
    public Logger(Object clazz) {

        tag = clazz.toString();
        debugEnabled = false;
        errorEnabled = false;
        infoEnabled  = false;
        detailEnabled = false;
        warnEnabled = false;
    }

    /**
     * The message is converted only after the flag check, so a disabled level costs no toString
     * call. With the level on, a null message throws NullPointerException.
     */
    public void debug(Object message) {
        if (isDebugEnabled()) {
            Log.d(tag, message.toString());
        }
    }

    public void debug(Object message, Throwable t) {
        if (isDebugEnabled()) {
            Log.d(tag, message.toString(), t);
        }
    }

    public void error(Object message) {
        if (isErrorEnabled()) {
            Log.e(tag, message.toString());
        }
    }

    public void error(Object message, Throwable t) {
        if (isErrorEnabled()) {
            Log.e(tag, message.toString(), t);
        }
    }

    public void info(Object message) {
        if (isInfoEnabled()) {
            Log.i(tag, message.toString());
        }
    }

    public void info(Object message, Throwable t) {
        if (isInfoEnabled()) {
            Log.i(tag, message.toString(), t);
        }
    }

    /**
     * Detail messages go out at info priority through Log.i, so on the device they share a level
     * with info output; only the separate flag tells them apart.
     */
    public void detail(Object message) {
        if (isDetailEnabled()) {
            Log.i(tag, message.toString());
        }
    }

    public void detail(Object message, Throwable t) {
        if (isDetailEnabled()) {
            Log.i(tag, message.toString(), t);
        }
    }

    public void warn(Object message) {
        if (isWarnEnabled()) {
            Log.w(tag, message.toString());
        }
    }

    public void warn(Object message, Throwable t) {
        if (isWarnEnabled()) {
            Log.w(tag, message.toString(), t);
        }
    }


    /**
     * 以下都为Setter和getter方法
     */

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setErrorEnabled(boolean errorEnabled) {
        this.errorEnabled = errorEnabled;
    }

    public void setInfoEnabled(boolean infoEnabled) {
        this.infoEnabled = infoEnabled;
    }

    public void setDetailEnabled(boolean detailEnabled) {
        this.detailEnabled = detailEnabled;
    }

    public void setWarnEnabled(boolean warnEnabled) {
        this.warnEnabled = warnEnabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    public boolean isInfoEnabled() {
        return infoEnabled;
    }

    public boolean isDetailEnabled() {
        return detailEnabled;
    }

    public boolean isWarnEnabled() {
        return warnEnabled;
    }

}
