/*
 * Static helpers that build and show modal AlertDialogs on a caller-supplied Activity, with
 * Chinese message and button text. Two are one-button notices; the other two have a positive and a
 * negative button. The positive button either finishes the Activity and disconnects the VTrack
 * held by DATracker, or asks DATracker to show its floating action button. Three of the methods
 * check that the Activity is not finishing or destroyed before showing.
 */
package com.cydanex.mobidroid;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.RestrictTo;

import com.cydanex.mobidroid.visualization.VTrack;

import org.json.JSONObject;

/**
 * Activity.isDestroyed, which several methods call, needs API level 17.
 */
@TargetApi(17)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class Dialogs {

  /**
   * A one-button notice whose button only dismisses the dialog.
   */
  public static void showConnectErrorInfo(Activity context) {
    AlertDialog alertDialog = new AlertDialog.Builder(context)
      .setTitle(null)
      .setMessage("连接失败，请尝试重新连接")
      .setPositiveButton("知道了",
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog,
                              int which) {
            dialog.dismiss();
          }
        })
      .create();

    // The dialog is built first but shown only while the Activity is alive, so no window is
    // attached to an Activity that is going away.
    if (context.isDestroyed() || context.isFinishing()) {
      return;
    }

    alertDialog.show();
  }

  /**
   * The positive button disconnects and the negative one only dismisses; unlike the other methods,
   * this one shows the dialog without checking the Activity's state.
   */
  public static void showExitConfirmDialog(final Activity context) {
    AlertDialog alertDialog = new AlertDialog.Builder(context)
      .setTitle(null)
      .setMessage("您确定要断开连接吗？")
      .setPositiveButton("断开",
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog,
                              int which) {
            dialog.dismiss();
            VTrack vTrack = DATracker.getInstance().getVTrack();
            // If VTrack is missing or not valid, the positive button does nothing beyond closing
            // the dialog; otherwise the Activity is finished first and the connection is dropped
            // after.
            if (vTrack != null && vTrack.isValid()) {
              context.finish();
              vTrack.disconnect();
            }
          }
        })
      .setNegativeButton("取消",
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog,
                              int which) {
            dialog.dismiss();
          }
        })
      .create();

    alertDialog.show();
  }

  /**
   * version must be non-null; if it has no "name" key, opt returns null and the message shows the
   * text "null".
   */
  public static void showExperimentVersionSelectedDialog(final Activity context, JSONObject version) {
    String message = "当前版本已经切换到\n\"" + version.opt("name") + "\"";
    AlertDialog alertDialog = new AlertDialog.Builder(context)
      .setTitle(null)
      .setMessage(message)
      .setPositiveButton("知道了",
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog,
                              int which) {
            dialog.dismiss();
          }
        })
      .create();

    if (context.isFinishing() || context.isDestroyed()) {
      return;
    }
    alertDialog.show();
  }

  /**
   * The message embeds the app's display label; the positive button hands control to
   * DATracker.showFloatActionButton after the dialog closes.
   */
  public static void showRequestPermissionInfo(final Activity context) {
    String message = String.format("打开\u201c权限授予\u201d来允许\u201c%s\u201d在您手机上其他应用显示", getPackageName(context));
    AlertDialog alertDialog = new AlertDialog.Builder(context)
      .setTitle(null)
      .setMessage(message)
      .setPositiveButton("设置",
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog,
                              int which) {
            dialog.dismiss();
            DATracker.getInstance().showFloatActionButton();
          }
        })
      .setNegativeButton("取消",
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog,
                              int which) {
            dialog.dismiss();
          }
        })
      .create();

    if (context.isDestroyed() || context.isFinishing()) {
      return;
    }
    alertDialog.show();
  }

  /**
   * Despite its name, this returns the user-visible application label, not the package name.
   */
  private static String getPackageName(Context context) {
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    PackageManager packageManager = context.getPackageManager();
    CharSequence applicationLabel = applicationInfo.loadLabel(packageManager);
    return applicationLabel.toString();
  }
}
