/*
 * Models a schedule response: the outer bean, extending BaseBean, wraps a DataBean holding an
 * overall count, an overall duration and a list of DaySchedule. Each DaySchedule has its own day
 * number, count and list of AccompanyItem. The per-day counts and the overall count are
 * independent fields, so nothing here makes them agree. Only AccompanyItem has logic, turning its
 * long duration into a minutes/hours label.
 */
package com.netease.avg.a13.bean.companion;

import com.netease.avg.a13.bean.BaseBean;

import java.util.List;

public class AccompanyScheduleBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int accompanyCount;
        private long duration;
        private List<DaySchedule> schedules;

        public int getAccompanyCount() {
            return accompanyCount;
        }

        public void setAccompanyCount(int accompanyCount) {
            this.accompanyCount = accompanyCount;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public List<DaySchedule> getSchedules() {
            return schedules;
        }

        public void setSchedules(List<DaySchedule> schedules) {
            this.schedules = schedules;
        }
    }

    public static class DaySchedule {
        private int day;
        private int accompanyCount;
        private List<AccompanyItem> accompanyList;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getAccompanyCount() {
            return accompanyCount;
        }

        public void setAccompanyCount(int accompanyCount) {
            this.accompanyCount = accompanyCount;
        }

        public List<AccompanyItem> getAccompanyList() {
            return accompanyList;
        }

        public void setAccompanyList(List<AccompanyItem> accompanyList) {
            this.accompanyList = accompanyList;
        }
    }

    public static class AccompanyItem {
        private String content;
        private long duration;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        /** 返回格式化的时长字符串。
         * < 60 分钟：返回 "N分钟"（例如 "45分钟"）
         * ≥ 60 分钟：返回 "M小时" 或 "M小时K分钟"（例如 "1小时"、"1小时30分钟"、"2小时"）
         */
        public String formatDuration() {
            // Integer division drops leftover seconds, so duration is read as seconds: 5400 gives
            // 90 minutes, and 119 gives 1.
            long totalMinutes = duration / 60;
            if (totalMinutes < 60) {
                // Values under one minute, including 0 and negatives, are raised to 1, so a
                // duration of 30 gives "1分钟" rather than "0分钟".
                return Math.max(1, totalMinutes) + "分钟";
            }
            // 90 minutes splits into 1 hour and 30 minutes, giving "1小时30分钟". A duration of 7200
            // gives 120 minutes and just "2小时".
            long hours   = totalMinutes / 60;
            long minutes = totalMinutes % 60;
            return minutes == 0 ? hours + "小时" : hours + "小时" + minutes + "分钟";
        }
    }
}
