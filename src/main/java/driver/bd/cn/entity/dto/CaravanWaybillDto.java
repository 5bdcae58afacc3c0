/*
 * Describes one batch of waybills for a driver's list: batch identity, status codes, weight and
 * billing rules, money totals, paging inputs and the WaybillDto list. Fields move through plain
 * accessors. The one computed value is getItemType, which lets a multi-type adapter from the
 * com.chad.library package pick a row layout based on isFrontShow. Status, rule and basis codes
 * are ints, so any of them left unset reads as 0.
 */
package driver.bd.cn.entity.dto;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import driver.bd.cn.util.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 运单集合实体对象
 */
public class CaravanWaybillDto implements Serializable, MultiItemEntity {

    /**
     * An explicit version of 1L keeps Java serialization from computing a new version whenever the
     * class changes.
     */
    private static final long serialVersionUID = 1L;


    /**
     * 批次编号
     */
    private String batchNumber;
    /**
     * 是否展示货主: 0不展示货主,1展示货主
     * String类型
     */
    private String isFrontShow;
    /**
     * 批次状态：
     * '0', '已结算'
     * '1', '异常请联系客服'
     * '2', '已申请结算，待审核'
     * '3', '已撤回'
     * '5', '待结算'
     * '6', '货主取消待结算'
     * '7', '货主取消待审核'
     * '8', '待财务审核'
     * '9', '待业务经理审核'
     * '10', '待区域经理审核'
     * '11', '待城市经理审核'
     * '12', '待总经理审核'
     */
    private int batchWaybillStatus;


    /**
     * 实际批次状态：{ 同上}
     * 异常 ----》 司机撤回
     * 异常 ----》 货主取消运单
     */
    private int batchWaybillStatusOrgin;

    /**
     * 1: 卸货地上传磅单, 发货地重量  发车重量
     * 2: 发货地上传磅单
     */
    private int dispatchBill;
    /**
     * 1: 发货地上传磅单, 收货地重量 收车重量
     * 2: 卸货地上传磅单
     */
    private int type;

    /**
     * 批次金额 总金额
     */
    private String waybillCost;
    /**
     * waybillTotal is kept apart from waybillCost, and no code here links the two.
     */
    private String waybillTotal;

    /**
     * 当前是第几页
     */
    private Integer pageNum;

    /**
     * 当前批次结算状态显示金额：
     * 0 不显示; 1 显示
     */
    private int isShowMoney;

    /**
     * 每页显示多少条
     */
    private Integer pageSize;

    /**
     * Stores the phone number as a String with no format check.
     */
    private String driverPhone;

    private String carNumber;

    private String platformCompanyName;
    /**
     * 装货磅单图片地址
     */
    private String loadPic;
    /**
     * The list is stored and returned by reference, with no copy made. It is null until
     * setBillList is called.
     */
    private List<WaybillDto> billList;
    /**
     * Time-range bounds are Strings with no enforced format.
     */
    private String startTime;
    private String endTime;
    /**
     * Stores page-head and page-tail text unchanged.
     */
    private String pageHead;
    private String pageTail;
    private String evaluateCustomerState;

    /**
     * The field behind this accessor is declared just below it, which makes no difference in Java.
     */
    public String getSettleCenterName() {
        return settleCenterName;
    }

    public void setSettleCenterName(String settleCenterName) {
        this.settleCenterName = settleCenterName;
    }

    private String settleCenterName;

    /**
     * This value also drives getItemType, so changing it changes which row layout the adapter
     * chooses.
     */
    public String getIsFrontShow() {
        return isFrontShow;
    }

    public void setIsFrontShow(String isFrontShow) {
        this.isFrontShow = isFrontShow;
    }

    public String getEvaluateCustomerState() {
        return evaluateCustomerState;
    }
    public void setEvaluateCustomerState(String evaluateCustomerState) {
        this.evaluateCustomerState = evaluateCustomerState;
    }

    /**
     * 计费规则
     * 1  "总金额=实际运输总件数*签约件数" 义乌计费按件规则
     * 2  "总金额=最终结算吨位*签约吨价" 大吨位计费规则
     * 3  "总金额=实际承运总重量*签约吨价" 一般计费规则
     * 4  "总金额=日薪*劳务人数" 日薪规则
     * 5  "总金额=签约运费"
     * 6  "总金额=签约运费"
     */
    private int billingRules;
    /**
     * settleWeightBasis，此参数 表示结算重量，方式：
     * 1 卸货地重量
     * 2 发货地重量
     * 3 实际承运重量（卸货地重量-括罚重）
     */
    private int settleWeightBasis;
    /**
     * 发车重量：
     */
    private String loadingWeight;
    /**
     * 收车重量：
     */
    private String unloadingWeight;

    /**
     * 破损货物规则： 按件：5元/件1~10 等级描述
     */
    private String damageCargoRules;

    public String getDamageCargoRules() {
        return damageCargoRules;
    }
    public void setDamageCargoRules(String damageCargoRules) {
        this.damageCargoRules = damageCargoRules;
    }
    public String getLoadingWeight() {
        return loadingWeight;
    }
    public void setLoadingWeight(String loadingWeight) {
        this.loadingWeight = loadingWeight;
    }
    public String getUnloadingWeight() {
        return unloadingWeight;
    }
    public void setUnloadingWeight(String unloadingWeight) {
        this.unloadingWeight = unloadingWeight;
    }
    /**
     * The listed codes run from 1 to 6. An unset int reads 0, which matches none of them.
     */
    public int getBillingRules() {
        return billingRules;
    }
    public void setBillingRules(int billingRules) {
        this.billingRules = billingRules;
    }
    /**
     * The bases are numbered 1 to 3. A default of 0 matches none of them.
     */
    public int getSettleWeightBasis() {
        return settleWeightBasis;
    }
    public void setSettleWeightBasis(int settleWeightBasis) {
        this.settleWeightBasis = settleWeightBasis;
    }
    public String getCarNumber() {
        return carNumber;
    }
    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }
    public int getDispatchBill() {
        return dispatchBill;
    }
    public void setDispatchBill(int dispatchBill) {
        this.dispatchBill = dispatchBill;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getLoadPic() {
        return loadPic;
    }
    public void setLoadPic(String loadPic) {
        this.loadPic = loadPic;
    }

    public String getBatchNumber() {
        return batchNumber;
    }
    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }
    public String getPlatformCompanyName() {
        return platformCompanyName;
    }
    public void setPlatformCompanyName(String platformCompanyName) {
        this.platformCompanyName = platformCompanyName;
    }
    /**
     * An instance never given a status reads 0 here, which is the same number the field comment
     * gives for 已结算.
     */
    public int getBatchWaybillStatus() {
        return batchWaybillStatus;
    }
    public void setBatchWaybillStatus(int batchWaybillStatus) {
        this.batchWaybillStatus = batchWaybillStatus;
    }
    public String getDriverPhone() {
        return driverPhone;
    }
    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }
    /**
     * pageNum and pageSize are Integer rather than int, so they can be null when a caller leaves
     * paging unset.
     */
    public Integer getPageNum() {
        return pageNum;
    }
    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }
    public Integer getPageSize() {
        return pageSize;
    }
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
    public String getWaybillCost() {
        return waybillCost;
    }
    public void setWaybillCost(String waybillCost) {
        this.waybillCost = waybillCost;
    }
    public String getWaybillTotal() {
        return waybillTotal;
    }
    public void setWaybillTotal(String waybillTotal) {
        this.waybillTotal = waybillTotal;
    }
    public List<WaybillDto> getBillList() {
        return billList;
    }
    public void setBillList(List<WaybillDto> billList) {
        this.billList = billList;
    }
    public String getStartTime() {
        return startTime;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getPageHead() {
        return pageHead;
    }
    public void setPageHead(String pageHead) {
        this.pageHead = pageHead;
    }
    public String getPageTail() {
        return pageTail;
    }
    public void setPageTail(String pageTail) {
        this.pageTail = pageTail;
    }

    /**
     * This shares the code list of batchWaybillStatus but is set independently of it.
     */
    public int getBatchWaybillStatusOrgin() {
        return batchWaybillStatusOrgin;
    }

    public void setBatchWaybillStatusOrgin(int batchWaybillStatusOrgin) {
        this.batchWaybillStatusOrgin = batchWaybillStatusOrgin;
    }

    @Override
    public int getItemType() {
        // The item type is isFrontShow after StringUtil.formatStringTo0, parsed by
        // Integer.valueOf. If that text is not an integer, Integer.valueOf throws
        // NumberFormatException.
        return Integer.valueOf(StringUtil.formatStringTo0(isFrontShow));
    }

    /**
     * 0 hides the amount and 1 shows it. The int default is 0.
     */
    public int getIsShowMoney() {
        return isShowMoney;
    }

    public void setIsShowMoney(int isShowMoney) {
        this.isShowMoney = isShowMoney;
    }

    /**
     * Static accessor that returns the fixed version constant 1L.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
