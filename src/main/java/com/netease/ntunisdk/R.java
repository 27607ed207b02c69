package com.netease.ntunisdk;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int orbit = 2131755024;

        private raw() {
        }
    }

    public static final class string {
        public static final int unikas_message = 2131822046;
        public static final int unikas_title = 2131822047;

        private string() {
        }
    }
}
