package com.netease.avg.a13.fragment.home;

import com.netease.avg.a13.bean.NovelHomeDataBean;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group row of the novel home page. It binds its group and reports which of its items are on
 * screen, for the exposure log.
 */
public interface NovelItemInterface {

    void bindView(NovelHomeDataBean.DataBean.GroupBean bean, int position, PageParamBean pageParamBean);

    ShowBean getShowBean();

    /**
     * One item on screen: its id and name, and the location (group) it was shown in. Two items are
     * equal when id and location are.
     */
    class NameId {
        private int id;
        private String name;
        private String locationName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NameId)) {
                return false;
            }
            NameId other = (NameId) o;
            return id == other.id && (locationName == null ? other.locationName == null : locationName.equals(other.locationName));
        }

        @Override
        public int hashCode() {
            return 31 * id + (locationName == null ? 0 : locationName.hashCode());
        }
    }

    /**
     * The items of one group row on screen. Type 0 lists novels, type 2 games.
     */
    class ShowBean {
        private int type;
        private int pos;
        private List<NameId> ids = new ArrayList<>();

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public List<NameId> getIds() {
            return ids;
        }

        public void setIds(List<NameId> ids) {
            this.ids = ids;
        }
    }
}
