package com.netease.avg.a13.avg_log;

public final class R {
    private R() {
    }

    public static final class string {

        public static final int app_name = 2131820687;

        private string() {
        }
    }
}
