package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;

/**
 * The system messages tab of the chat page: the list of message sources of MainMessageFragment,
 * shown inside the tab (type 1) rather than as a page with its own header.
 */
public class SubMessageFragment extends MainMessageFragment {

    @SuppressLint("ValidFragment")
    public SubMessageFragment() {
        super(1);
    }

    @SuppressLint("ValidFragment")
    public SubMessageFragment(int type) {
        super(type);
    }
}
