/*
 * Plain data holders that describe which games a home module displayed. GameShowSet groups
 * GameShow records under a page, module index and module name, and implementers hand one out
 * through getGameShowSet. Equality is narrowed on purpose: sets compare only by module index and
 * games only by game id, so hashed collections keep one entry per module or per game.
 */
package com.netease.avg.a13.fragment.home;

import java.util.List;
import java.util.Objects;

public interface HomeGameShowInterface {

    /**
     * Returns the page, module and game records that the implementer currently shows.
     */
    GameShowSet getGameShowSet();

    class GameShowSet{
        private String page;
        private int moduleIndex;
        private String moduleName;
        private List<GameShow> games;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public int getModuleIndex() {
            return moduleIndex;
        }

        public void setModuleIndex(int moduleIndex) {
            this.moduleIndex = moduleIndex;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public List<GameShow> getGames() {
            return games;
        }

        public void setGames(List<GameShow> games) {
            this.games = games;
        }

        /**
         * Two sets with the same module index are equal even if their page, name or games differ,
         * and hashCode uses the same field to stay consistent.
         */
        @Override
        public boolean equals(Object obj) {
            if(obj instanceof GameShowSet){
                GameShowSet target = (GameShowSet) obj;
                return target.moduleIndex == this.moduleIndex;
            }else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(moduleIndex);
        }
    }


    class GameShow{
        private int gamePosition;
        private int gameId;
        private String recId;
        private String algInfo;

        public int getGamePosition() {
            return gamePosition;
        }

        public void setGamePosition(int gamePosition) {
            this.gamePosition = gamePosition;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getRecId() {
            return recId;
        }

        public void setRecId(String recId) {
            this.recId = recId;
        }

        public String getAlgInfo() {
            return algInfo;
        }

        public void setAlgInfo(String algInfo) {
            this.algInfo = algInfo;
        }

        /**
         * Only gameId decides equality, so the same game at another position, or with a different
         * recId, counts as a duplicate.
         */
        @Override
        public boolean equals(Object obj) {
            if(obj instanceof GameShow){
                GameShow target = (GameShow) obj;
                return target.gameId == this.gameId;
            }else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(gameId);
        }
    }


}
