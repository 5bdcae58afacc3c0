package driver.bd.cn.entity.request;

/**
 * step: the list tab (1 all, 2 to load, 3 to unload, 4 done, 6 to pay).
 */
public class RequestMainOrder {
    private String driverPhone;
    private int step;
    private int pageNum;
    private int pageSize;

    public RequestMainOrder(String driverPhone, int step, int pageNum, int pageSize) {
        this.driverPhone = driverPhone;
        this.step = step;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
