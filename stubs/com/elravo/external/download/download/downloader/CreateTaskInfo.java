// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.download.download.downloader.CreateTaskInfo, only the members the app calls.
package com.elravo.external.download.download.downloader;

public class CreateTaskInfo {
    public java.lang.String directory;
    public java.lang.String fileName;
    public com.elravo.remote.dl.AdDlState url;
}
