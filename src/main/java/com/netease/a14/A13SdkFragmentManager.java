/*
 * Keeps static state for the SDK screens: the host activity given to init, its FragmentManager and
 * a pending fragment. startActivity stores the fragment for getCurrentFragment and launches
 * A13SdkFragmentActivity. addFragment and popTopFragment then build transactions on sActivity's
 * support FragmentManager. Because they dereference sActivity, init must be called before them,
 * and destroy clears all three statics.
 */
package com.netease.a14;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.netease.a14.activity.A13SdkFragmentActivity;
import com.netease.avg.a13.fragment.usercenter.AccountBindFragment;
import com.netease.a14.fragment.MainLoginFragment;

import java.util.List;

/**
 * 调度所有SDK内的fragment，处理回退栈
 */
public class A13SdkFragmentManager {

    private static FragmentManager mFragmentManager;
    private static FragmentActivity sActivity;
    public static Fragment sCurrentFragment;

    /**
     * After this runs, addFragment and popTopFragment throw NullPointerException until init
     * supplies a new activity.
     */
    public static void destroy() {
        try{
            sActivity = null;
            sCurrentFragment = null;
            mFragmentManager = null;
        }catch (Exception e){

        }
    }

    /**
     * 添加fragment
     */
    public void addFragment(int id, Fragment fragment, boolean addToBackStack) {
        // The manager is fetched from the current activity on every call, so a later init takes
        // effect immediately.
        mFragmentManager = sActivity.getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        if (fragment instanceof MainLoginFragment) {
        } else if (fragment instanceof AccountBindFragment) {
        }
        fragmentTransaction.add(id, fragment);

        if (addToBackStack) {
            // The entry is unnamed, so a back press or popBackStack reverses this add.
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    /**
     * 关闭一个fragment
     */
    public void popTopFragment() {
        mFragmentManager = sActivity.getSupportFragmentManager();
        List<Fragment> fragments = mFragmentManager.getFragments();
        // Acts only when more than one fragment is present, so the last one is never removed; with
        // two fragments, index 1 is removed.
        if(fragments != null && fragments.size() > 1) {
            Fragment topFragment = fragments.get(fragments.size() - 1);

            if (topFragment != null) {
                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                fragmentTransaction.remove(topFragment);
                fragmentTransaction.commit();
            }

            // popBackStack is asynchronous and reverses the latest back-stack entry separately
            // from the removal committed above.
            mFragmentManager.popBackStack();
        }
    }

    /**
     * 启动SDK流程
     */
    public void startActivity(Activity activity, Fragment fragment){
        if(activity == null || fragment == null){
            return;
        }

        try{
            Intent intent = new Intent();
            intent.setClass(activity, A13SdkFragmentActivity.class);
            // The fragment is stored before launching and stays set even if the launch throws,
            // since exceptions are swallowed.
            setCurrentFragment(fragment);

            activity.startActivityForResult(intent, 0);

        }catch (Exception e){
        }
    }

    public static Fragment getCurrentFragment() {
        return sCurrentFragment;
    }

    private A13SdkFragmentManager(){
    }

    public static A13SdkFragmentManager getInstance(){
        return A13SdkFragmentManager.SingletonHolder.sInstance;
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily.
     */
    public static class SingletonHolder{
        private static A13SdkFragmentManager sInstance = new A13SdkFragmentManager();

        private SingletonHolder(){
        }
    }

    public static void init(FragmentActivity activity){
        sActivity = activity;
    }

    public static void setCurrentFragment(Fragment currentFragment) {
        sCurrentFragment = currentFragment;
    }
}
