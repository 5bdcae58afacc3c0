/*
 * One selectable time slot, shown as a left and a right label. The selected flag is the only
 * mutable field, so a list can toggle slots in place.
 */
package driver.bd.cn.entity.dto;

public class TimeSelInfo {
    private String timeLeft;
    private String timeRight;
    private boolean select;

    public TimeSelInfo(String timeLeft, String timeRight, boolean select) {
        this.timeLeft = timeLeft;
        this.timeRight = timeRight;
        this.select = select;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    public String getTimeRight() {
        return timeRight;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
