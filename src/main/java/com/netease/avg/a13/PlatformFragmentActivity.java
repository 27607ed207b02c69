package com.netease.avg.a13;

/**
 * Hosts the platform agreement page (PlatformAgreeFragment) before the user has accepted the
 * agreement; otherwise the same as A13FragmentActivity.
 */
public class PlatformFragmentActivity extends A13FragmentActivity {
}
