package com.netease.cloudmusic.android.corona;

public final class R {
    private R() {}
}
