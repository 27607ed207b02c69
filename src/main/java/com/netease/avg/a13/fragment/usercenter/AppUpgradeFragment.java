/*
 * Asks a server whether a newer app build exists and, if so, shows an upgrade button that opens a
 * dialog for downloading and installing the package. onViewCreated creates the handler and, on one
 * channel only, calls checkVersion. That method reads the installed version, queries the version
 * endpoint asynchronously, caches the reply and posts a task that makes the button visible. A tap
 * posts mShowAppVersionRunnable, which builds the dialog once. Accepting either opens an existing
 * package file or starts a download through the SDK download instance, whose callbacks drive a
 * progress dialog and then launch the installer. onDestroy puts an idle listener in place of the
 * live one.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AppVersionBean;
import com.netease.avg.a13.bean.DownloadConfigBean;
import com.netease.avg.a13.common.dialog.CommonProgressDialog;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.download.listener.DownloadListener;
import com.netease.ntunisdk.base.SdkMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AppUpgradeFragment extends BaseFragment {
    @BindView(R.id.up_grade)
    public TextView mUpGrade;
    /**
     * Holds the last version reply even when it is incomplete, so showDownloadApp checks its data
     * and app parts again before using them.
     */
    private AppVersionBean mAppVersionBean;
    /**
     * Built on the first showDownloadApp call and reused after that, so later taps show the same
     * dialog again.
     */
    private AlertDialog mVersionDialog;
    /**
     * Created on the main thread in onViewCreated; network and download callbacks post UI work
     * through it, so it must exist before those callbacks arrive.
     */
    private Handler mHandler;
    /**
     * Non-null only after the user accepts a download; onDestroy uses this to decide whether to
     * detach the download callback.
     */
    private CommonProgressDialog mProgressBar;
    /**
     * Set only by checkVersion; until then a tap on the upgrade button does nothing.
     */
    private Runnable mShowAppVersionRunnable;
    private static final int REQUEST_CODE_UNKNOWN_APP = 2001;
    /**
     * Installed version name, empty when the lookup fails; it is sent to the server and compared
     * with the server's answer.
     */
    private String mAppVersion = "";
    /**
     * A static no-op listener that holds no fragment reference; onDestroy installs it so the SDK
     * stops calling into a destroyed fragment.
     */
    private static final DownloadListener IDLE_DOWNLOAD_LISTENER = new DownloadListener() {
        @Override
        public void onFinish(JSONObject jsonObject) {
        }

        @Override
        public void onProgress(JSONObject jsonObject) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_upgrade_layout, container, false);
    }

    @SuppressLint("ValidFragment")
    public AppUpgradeFragment() {
    }

    private void checkVersion() {
        // Any exception thrown by showDownloadApp is caught inside this runnable, so a posted run
        // cannot crash the handler's thread.
        mShowAppVersionRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    showDownloadApp();
                } catch (Exception e) {

                }
            }
        };
        PackageManager manager = getActivity().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    getActivity().getPackageName(), 0);
            mAppVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName can be null, and this turns it into an empty string so the query map and the
        // comparisons below always get a string.
        if (TextUtils.isEmpty(mAppVersion)) {
            mAppVersion = "";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", String.valueOf(2));
        map.put("channel", AppConfig.APP_CHANNEL);
        L.error("channel:", AppConfig.APP_CHANNEL);
        map.put("version", mAppVersion);
        // getAsyn returns at once and the callback runs later; the visibility change is posted to
        // mHandler instead of being applied inside the callback.
        OkHttpManager.getInstance().getAsyn("https://avg.example/avg-portal-api/app/version", map, new ResultCallback<AppVersionBean>() {
            @Override
            public void onResponse(AppVersionBean bean) {
                // The reply is stored before it is validated, so a reply with no app data still
                // replaces the earlier one.
                mAppVersionBean = bean;
                if (bean == null || bean.getData() == null || bean.getData().getApp() == null) {
                    return;
                }
                boolean result = false;
                try {
                    // result stays false only when both versions are non-empty and lessVer(local,
                    // server) returns false; an empty version on either side, or an exception from
                    // the comparison, counts as an upgrade.
                    if (!TextUtils.isEmpty(mAppVersion) && !TextUtils.isEmpty(bean.getData().getApp().getVersion()) &&
                            !CommonUtil.lessVer(mAppVersion, bean.getData().getApp().getVersion())) {
                        result = false;
                    } else {
                        result = true;
                    }
                } catch (Exception e) {
                    result = true;
                }
                if (result) {
                    // A second gate: the server version must be non-null, the url non-empty and
                    // not the literal "No", and the version text different from the local one; a
                    // local 3.1 against a server 3.1 never shows the button, even if result was
                    // set by an exception.
                    if (bean.getData().getApp().getVersion() != null && !TextUtils.isEmpty(bean.getData().getApp().getUrl()) && !bean.getData().getApp().getUrl().equals("No")
                            && !bean.getData().getApp().getVersion().equals(mAppVersion)) {
                        // With no handler the button stays hidden.
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The post may run after the fragment has left or been
                                    // detached, and unbind sets mUpGrade to null, so both checks
                                    // come before the button is touched.
                                    if (AppUpgradeFragment.this.isAdded() && !AppUpgradeFragment.this.isDetached()) {
                                        if (null != mUpGrade) {
                                            mUpGrade.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Returns true on every path, so the accept handler always goes past its guard.
     */
    private boolean downloadAPK() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager pm = getActivity().getPackageManager();
            pm.canRequestPackageInstalls();
        }
        return true;
    }

    private void showDownloadApp() {
        // Returns with no effect when no reply has arrived or it lacks app data, so an early tap
        // shows nothing.
        if (mAppVersionBean == null || mAppVersionBean != null && (mAppVersionBean.getData() == null || mAppVersionBean.getData().getApp() == null)) {
            return;
        }
        final AppVersionBean.DataBean.AppBean appBean = mAppVersionBean.getData().getApp();
        // appBean is captured when the dialog is first built, and later calls reuse that dialog
        // and its listeners.
        if (mVersionDialog == null) {
            // The dialog can be cancelled only when isNecessary is 0; any other value means back
            // and outside taps cannot close it.
            mVersionDialog = new AlertDialog.Builder(getActivity()).setTitle("发现新版本，" + appBean.getVersion() + "来了~")
                    .setMessage(appBean.getRemark())
                    .setCancelable(mAppVersionBean.getData().getApp().getIsNecessary() == 0 ? true : false)
                    .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!downloadAPK()) {
                                return;
                            }
                            dialog.dismiss();
                            // The progress dialog cannot be cancelled, so the user cannot dismiss
                            // it while the download runs.
                            mProgressBar = new CommonProgressDialog(getActivity());
                            mProgressBar.setCanceledOnTouchOutside(false);
                            View view = LayoutInflater.from(getActivity()).
                                    inflate(R.layout.title_dialog, null);
                            mProgressBar.setCustomTitle(view);
                            mProgressBar.setIndeterminate(true);
                            mProgressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            mProgressBar.setCancelable(false);
                            mProgressBar.setCanceledOnTouchOutside(false);
                            String url = appBean.getUrl();
                            // urlV2 takes precedence over url whenever it is non-empty.
                            if (!TextUtils.isEmpty(appBean.getUrlV2())) {
                                url = appBean.getUrlV2();
                            }
                            // The file name is the text after the last slash, with ".apk" added if
                            // it is missing, so a url ending in "/game-5" gives "game-5.apk"; a
                            // url with no slash gives lastIndexOf -1, so the whole url becomes the
                            // name.
                            String id = url.substring(url.lastIndexOf("/") + 1);
                            if (!id.endsWith(".apk")) {
                                id += ".apk";
                            }
                            // getAppDir is joined by plain concatenation, so it has to end with a
                            // separator for this path to match the one startActionFile builds with
                            // new File(dir, name).
                            File checkFile = new File(SDCardUtil.getAppDir() + id);
                            // A file longer than 100 bytes counts as already downloaded and is
                            // opened directly, with no deletion and no download; a file of 100
                            // bytes or less is downloaded again.
                            if (checkFile.exists() && checkFile.length() > 100) {
                                openAPKFile(id);
                                return;
                            }
                            // Earlier packages are deleted before the new download writes into the
                            // same directory.
                            SDCardUtil.deleteAllApp();
                            mProgressBar.setIndeterminate(false);
                            mProgressBar.setMax(100);
                            mProgressBar.setProgress(0);
                            mProgressBar.show();
                            final String downloadId = id;
                            // The callback is registered before extendFunc sends the request, so
                            // events from this download reach it.
                            SdkMgr.getDLInst().setDownloadCallback(new DownloadListener() {
                                @Override
                                public void onFinish(JSONObject jsonObject) {
                                    Log.e("AppUpgrade", "onFinish jsonObject : " + jsonObject.toString());
                                    // Completion is failed == 0 together with the filename
                                    // "__DOWNLOAD_END__"; any non-zero failed closes the progress
                                    // dialog and shows a toast, and any other event with failed ==
                                    // 0 is ignored.
                                    int failed = jsonObject.optInt("failed");
                                    final String downloadName = jsonObject.optString("filename");
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (failed == 0 && downloadName.equals("__DOWNLOAD_END__")) {
                                                if (mProgressBar != null) {
                                                    mProgressBar.setProgress(100);
                                                    mProgressBar.dismiss();
                                                }
                                                openAPKFile(downloadId);
                                            } else if (failed != 0) {
                                                if (mProgressBar != null) {
                                                    mProgressBar.dismiss();
                                                }
                                                if (getActivity() != null) {
                                                    Toast.makeText(getActivity(), "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(JSONObject jsonObject) {
                                    Log.e("AppUpgrade", "onProgress jsonObject : " + new Gson().toJson(jsonObject));
                                    if (jsonObject != null) {
                                        // progress is a fraction: 0.37 becomes 37 on the 0 to 100
                                        // bar; a missing key gives NaN from optDouble, and casting
                                        // NaN to int gives 0.
                                        final double progress = jsonObject.optDouble("progress");
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    int pro = (int) (progress * 100);
                                                    mProgressBar.setProgress(pro);
                                                } catch (Exception e) {

                                                }
                                            }
                                        });
                                    }
                                }
                            });

                            // The config is serialized to JSON with Gson and passed to extendFunc,
                            // which starts the download with these fields.
                            DownloadConfigBean downloadConfigBean = new DownloadConfigBean();
                            downloadConfigBean.setMethodId("download");
                            downloadConfigBean.setDownloadid(DeviceUtils.getDeId(false));
                            downloadConfigBean.setProjectid("a13");
                            downloadConfigBean.setCallbackInterval("1500");
                            downloadConfigBean.setType("patch");
                            downloadConfigBean.setPcdn(1);
                            // The root path is the same directory that checkFile and
                            // startActionFile use, so the finished file lands where openAPKFile
                            // looks for it.
                            downloadConfigBean.setRootpath(SDCardUtil.getAppDir());

                            List<DownloadConfigBean.DownFileBean> downfileList = new ArrayList<>();
                            DownloadConfigBean.DownFileBean downFileBean = new DownloadConfigBean.DownFileBean();
                            // filepath is the derived name, relative to the root path.
                            downFileBean.setFilepath(id);
                            if (!TextUtils.isEmpty(appBean.getSize())) {
                                downFileBean.setSize(appBean.getSize());
                            }
                            // The target url comes only from urlV2, so when only url is set the
                            // plain url contributes just the file name; size and md5 are also
                            // added only when they are non-empty.
                            if (!TextUtils.isEmpty(appBean.getUrlV2())) {
                                downFileBean.setTargeturl(appBean.getUrlV2());
                            }
                            if (!TextUtils.isEmpty(appBean.getMd5())) {
                                downFileBean.setHash(appBean.getMd5());
                            }
                            downfileList.add(downFileBean);
                            downloadConfigBean.setDownfile(downfileList);

                            DownloadConfigBean.DownFileHeader header = new DownloadConfigBean.DownFileHeader();
                            // The download request carries the Referer value from
                            // NTAvg.getReferer.
                            header.setReferer(NTAvg.getReferer());
                            downloadConfigBean.setHttpHeader(header);

                            String params = new Gson().toJson(downloadConfigBean);
                            SdkMgr.getDLInst().extendFunc(params);
                        }
                    })
                    .setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        // Skips the show when the dialog is already visible, so repeated taps do not stack
        // dialogs.
        if (!mVersionDialog.isShowing()) {
            try {
                mVersionDialog.show();
                // button1 is the positive button and button2 the negative one; the negative button
                // is hidden only when isNecessary is 1, so a value such as 2 blocks cancelling but
                // still shows it.
                Button button = (Button) mVersionDialog.findViewById(android.R.id.button1);
                button.setTextColor(Color.parseColor("#FF7CC0"));
                button = (Button) mVersionDialog.findViewById(android.R.id.button2);
                button.setTextColor(Color.parseColor("#999999"));
                if (mAppVersionBean.getData().getApp().getIsNecessary() == 1) {
                    button.setVisibility(View.GONE);
                } else {
                    button.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }
            try {
                mVersionDialog.setCanceledOnTouchOutside(false);
            } catch (Exception e) {

            }
        }
    }

    @OnClick({R.id.ic_back, R.id.up_grade})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.up_grade:
                // Does nothing until checkVersion has set the runnable, which happens only on the
                // "a13_sdk" channel.
                if (mHandler != null && mShowAppVersionRunnable != null) {
                    mHandler.post(mShowAppVersionRunnable);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending run, so the dialog is not built after the view is gone.
        if (mHandler != null && mShowAppVersionRunnable != null) {
            mHandler.removeCallbacks(mShowAppVersionRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The idle listener is installed only once a download has been accepted, replacing the
        // callback that holds this fragment's handler and dialog.
        if (mProgressBar != null) {
            SdkMgr.getDLInst().setDownloadCallback(IDLE_DOWNLOAD_LISTENER);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handler() binds to the looper of the calling thread, and the handler is created before
        // checkVersion because its callback posts to mHandler.
        CommonUtil.setGradientBackground(mUpGrade, getActivity(), 20, "#FF7CC0");
        mHandler = new Handler();
        try {
            // On any other channel no check runs, the button stays hidden and
            // mShowAppVersionRunnable stays null.
            if ("a13_sdk".equals(AppConfig.APP_CHANNEL)) {
                checkVersion();
            }
        } catch (Exception e) {

        }
    }

    public void openAPKFile(String apkName) {
        // Both branches call startActionFile; on O and later it first queries
        // canRequestPackageInstalls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager pm = getActivity().getPackageManager();
            pm.canRequestPackageInstalls();
            startActionFile(apkName);
        } else {
            startActionFile(apkName);
        }
    }

    private void startActionFile(String apkName) throws ActivityNotFoundException {
        Uri photoURI;
        // On N and later the host activity is finished before the install intent is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getActivity().finish();
        }
        File apkFile = new File(SDCardUtil.getAppDir(), apkName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From N onward a file uri passed to another app throws FileUriExposedException, so a
        // FileProvider content uri with the authority processName + ".versionProvider" and a read
        // grant is used; older versions get a plain file uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(getActivity(),
                    getActivity().getApplicationInfo().processName
                            + ".versionProvider",
                    apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoURI = Uri.fromFile(apkFile);
        }
        // The package-archive MIME type sends the intent to the system package installer.
        intent.setDataAndType(photoURI,
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("升级提示页");
        mPageParamBean.setPageUrl("/app/upgrade");
        mPageParamBean.setPageDetailType("app_upgrade");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public String setClassName() {
        return "";
    }
}
