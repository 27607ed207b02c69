package com.netease.avg.a13.fragment.person;

import com.netease.avg.a13.A13FragmentActivity;

/**
 * Hosts a user's personal page started through A13FragmentManager.startPersonActivity.
 */
public class PersonActivity extends A13FragmentActivity {
}
