package driver.bd.cn.event;

/**
 * Asks Main to show the waybill tab, with position the tab of the waybill list to open.
 */
public class SwitchFragmentEvent {
    private int position;

    public SwitchFragmentEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
