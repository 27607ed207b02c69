// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.comm.compliance.DownloadConfirmCallBack, only the members the app calls.
package com.qq.e.comm.compliance;

public class DownloadConfirmCallBack {
}
