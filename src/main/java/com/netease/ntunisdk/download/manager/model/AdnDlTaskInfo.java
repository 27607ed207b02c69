/*
 * Plain data record for a download task in JSON form: fastjson maps each annotated field to the
 * snake_case key named in its JSONField, while key has no annotation and keeps its own field name.
 */
package com.netease.ntunisdk.download.manager.model;

import com.elravo.external.fastjson.annotation.JSONField;

public class AdnDlTaskInfo {
    public String key;
    @JSONField(name = "url")
    public String url;
    @JSONField(name = "name")
    public String name;

    @JSONField(name = "logo")
    public String logo;
    @JSONField(name = "pkg_name")
    public String pkgName;
    @JSONField(name = "file_name")
    public String fileName;
    @JSONField(name = "file_dir")
    public String fileDir;
    @JSONField(name = "type")
    public int type;

    @JSONField(name = "is_dl_suc")
    public int isDlSuc;

    @JSONField(name = "should_action")
    public boolean shouldAction;

    @JSONField(name = "create_time")
    public long createTime;

    @JSONField(name = "finish_time")
    public long finishTime;
}
