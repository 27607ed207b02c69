/*
 * Holds permission name strings as compile-time constants in the nested permission class; each
 * value is the package prefix plus a suffix, so callers reference a constant rather than retyping
 * the literal.
 */
package com.netease.a13.avg;

public final class Manifest {
        /**
         * Lowercase nested class name, so entries are referenced as Manifest.permission.NAME.
         */
        public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "com.netease.a13.avg.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        public static final String TT_PANGOLIN = "com.netease.a13.avg.openadsdk.permission.TT_PANGOLIN";






            public static final String MIPUSH_RECEIVE = "com.netease.a13.avg.permission.MIPUSH_RECEIVE";
            public static final String MESSAGE = "com.netease.a13.avg.push.permission.MESSAGE";
                public static final String C2D_MESSAGE = "com.netease.a13.avg.permission.C2D_MESSAGE";
        public static final String ngpush = "com.netease.a13.avg.permission.ngpush";
            }
}
