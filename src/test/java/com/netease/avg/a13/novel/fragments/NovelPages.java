package com.netease.avg.a13.novel.fragments;

import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.robolectric.Robolectric;

/** Opens a novel page the way the app opens a screen: from the main screen, in an A13FragmentActivity of its own. */
final class NovelPages {

    private NovelPages() {
    }

    /** Starts the app to its main screen and opens page from it. */
    static A13FragmentActivity open(Fragment page) throws InterruptedException {
        return open(AppStart.startToMain(), page);
    }

    /** Opens page from main, as A13FragmentManager does, and returns the activity holding it. */
    static A13FragmentActivity open(MainActivity main, Fragment page) {
        A13FragmentManager.getInstance().startActivity(main, page);
        return Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
