/*
 * Defines the contract a home-feed item view follows, where bindView fills the view from a group
 * bean, its index and page parameters, and getShowBean reports what the item is showing. Two
 * nested value classes carry that report: ShowBean holds a position, a type and a list of NameId
 * entries, and NameId holds an id, a name and a location name. Their equals and hashCode are
 * written so that collections such as sets or maps key ShowBean by position and NameId by id
 * alone.
 */
package com.netease.avg.a13.fragment.home;

import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.List;
import java.util.Objects;

public interface HomeItemInterface {
    void bindView(final NewHomeDataBean.DataBean.GroupBean bean, int id, PageParamBean pageParamBean);
    public static class ShowBean {
        private int mPos;
        private int mType;
        private List<NameId> mIds;

        /**
         * Equality looks only at mPos, so two ShowBeans at the same position are equal even when
         * their type or id lists differ; hashCode below hashes the same single field to stay
         * consistent.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ShowBean) {
                if (((ShowBean) obj).mPos == mPos) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(mPos);
        }

        public List<NameId> getIds() {
            return mIds;
        }

        public int getPos() {
            return mPos;
        }

        public int getType() {
            return mType;
        }

        public void setIds(List<NameId> ids) {
            mIds = ids;
        }

        public void setPos(int pos) {
            mPos = pos;
        }

        public void setType(int type) {
            mType = type;
        }
    }

    public static class NameId {
        private long mId;
        private String mName;
        private String locationName;

        /**
         * Only the id is compared, and only a positive id can match, so entries whose ids are zero
         * or negative never compare equal to another NameId even when the ids match.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof NameId) {
                long id = ((NameId) obj).mId;
                if (id > 0 && id == mId) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }

        public long getId() {
            return mId;
        }

        public String getLocationName() { return locationName; }

        public String getName() {
            return mName;
        }

        /**
         * Hashes mId alone, matching the id-only comparison in equals.
         */
        @Override
        public int hashCode() {
            return Objects.hash(mId);
        }

        public void setId(long id) {
            mId = id;
        }

        public void setLocationName(String locationName) { this.locationName = locationName; }

        public void setName(String name) {
            mName = name;
        }
    }

    ShowBean getShowBean();
}
