package cn.sylato.bean;

import android.graphics.Bitmap;

/**
 * The PTZ presets the device reports (JSON list of PtzPresetResp).
 */
public class PtzPresetInfo {

    /**
     * One preset slot; cruiseIndex is its place in the cruise list, -1 when not in it.
     */
    public class PtzPresetResp {
        private int index;
        private String name;
        private int isValid;
        private int cruiseIndex;
        /**
         * transient keeps the bitmap out of Java serialization and out of Gson's default mapping.
         * It is null after parsing and must be attached separately.
         */
        private transient Bitmap bitmap;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsValid() {
            return isValid;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        public int getCruiseIndex() {
            return cruiseIndex;
        }

        public void setCruiseIndex(int cruiseIndex) {
            this.cruiseIndex = cruiseIndex;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
