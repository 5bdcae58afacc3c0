/*
 * Holds two option lists, vehicle models and vehicle lengths, both built from the same nested item
 * that holds only a name.
 */
package driver.bd.cn.entity.dto;

import java.util.List;

/**
 * 车型和车长的选项
 */
public class CarInfomationInfo {
    private List<CarDesInfo> carModels;
    private List<CarDesInfo> carLength;

    public List<CarDesInfo> getCarModels() {
        return carModels;
    }

    public List<CarDesInfo> getCarLength() {
        return carLength;
    }

    /**
     * Each option is just a display name, fixed at construction because there is no setter.
     */
    public static class CarDesInfo {
        private String name;

        public CarDesInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
