/*
 * Holds focus statistics: a completed-task count, a float total of hours, a list of date strings
 * and a list of SessionItem records. The outer fields have setters and store lists by reference.
 * Each SessionItem has no setters, so it is fixed at construction.
 */
package com.netease.avg.a13.bean.companion;

import java.util.List;

public class CompanionDiaryBean {
    private int completedTaskCount;
    private float totalFocusHours;
    private List<String> focusDates;
    private List<SessionItem> dailySessions;

    public int getCompletedTaskCount() { return completedTaskCount; }
    public float getTotalFocusHours() { return totalFocusHours; }
    public List<String> getFocusDates() { return focusDates; }
    public List<SessionItem> getDailySessions() { return dailySessions; }
    public void setCompletedTaskCount(int v) { completedTaskCount = v; }
    public void setTotalFocusHours(float v) { totalFocusHours = v; }
    public void setFocusDates(List<String> v) { focusDates = v; }
    public void setDailySessions(List<SessionItem> v) { dailySessions = v; }

    public static class SessionItem {
        private int durationMinutes;
        private String taskName;
        private long endTime;

        public SessionItem(int durationMinutes, String taskName, long endTime) {
            this.durationMinutes = durationMinutes;
            this.taskName = taskName;
            this.endTime = endTime;
        }

        public int getDurationMinutes() { return durationMinutes; }
        public String getTaskName() { return taskName; }
        public long getEndTime() { return endTime; }

        /** 返回格式化的时长字符串。
         * < 60 分钟：返回 "N分钟"（例如 "45分钟"）
         * ≥ 60 分钟：返回 "M小时" 或 "M小时K分钟"（例如 "1小时"、"1小时30分钟"、"2小时"）
         */
        public String formatDuration() {
            // durationMinutes is already in minutes, so unlike the schedule item's formatter there
            // is no division and no floor at 1: a value of 0 prints as "0分钟".
            if (durationMinutes < 60) {
                return durationMinutes + "分钟";
            }
            // 135 minutes splits into 2 hours and 15 minutes, giving "2小时15分钟".
            int hours = durationMinutes / 60;
            int minutes = durationMinutes % 60;
            return minutes == 0 ? hours + "小时" : hours + "小时" + minutes + "分钟";
        }
    }
}
