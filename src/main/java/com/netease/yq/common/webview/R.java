package com.netease.yq.common.webview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int outerProgressBar = 0x7f040493;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int ProgressWebView_outerProgressBar = 0;

        public static final int[] ProgressWebView = {
                R.attr.outerProgressBar
        };

        private styleable() {
        }
    }

    public static final class drawable {

        public static final int progress_webview_drawable = com.netease.avg.a13.R.drawable.progress_webview_drawable;

        private drawable() {
        }
    }
}
