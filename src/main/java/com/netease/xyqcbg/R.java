package com.netease.xyqcbg;

public final class R {
    
    public static final class string {

        public static final int ngpush_vivo_appid=2131822065;

        public static final int ngpush_vivo_appkey=2131822066;
        
    }
    
}
