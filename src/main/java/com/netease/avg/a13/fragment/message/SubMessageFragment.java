package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;

import com.netease.avg.a13.event.ClearMessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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

    /** The clear button of the chat page above the tab marks all messages read. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearMessageEvent event) {
        if (event != null) {
            readMessageList();
        }
    }
}
