/*
 * Holds the detail of one waybill as a plain data object: payment amounts, receipt and status
 * values, times, an address object and a list of goods, load and unload notes and pictures, and
 * settlement rules. Each field has a getter, and no method reads or changes anything beyond its
 * own field, so calls can come in any order. Amounts, weights and times are kept as the strings
 * they were set with. type, isShowMoney, dispatchBill, settleWeightBasis and billingRules are ints
 * that read as 0 until set.
 */
package driver.bd.cn.entity.dto;

import java.util.List;

public class WallBillDetailInfo {

    /**
     * platformCompanyName : null
     * platformCompanyCode : YK
     * nowPay : 0
     * toPay : 0
     * tailPay : 1444
     * type : 4
     * isReceipt : null
     * isShowMoney:1,是否展示预估费用 ( * 0:不展示）
     * newBillingType : null
     * waybillCost : null
     * replaceCost : 0.0
     * replaceGoodsPayment : 0.0
     * paymentType : null
     * loadingWeight : null
     * unloadingWeight : null
     * replaceFlag : null
     * hasReceipt : null
     * orderCloseFlow : null
     * cancleRemark : null
     * takeGoodsType : null
     * inputTime : 2018-10-10 09:28
     * collectTime : 2018-10-10 09:28
     * arriveTime : 2018-10-10 09:28
     * reserveTime : null
     * source : 3
     * status : 4
     * createTime : 2018-10-10 09:29
     * updateTime : 2018-10-10 09:51:13
     */

    private String waybillNumber;
    /**
     * String fields start as null and nothing in the class fills them, so each String getter,
     * including getWaybillNumber, can return null and readers should check before use.
     */
    private String platformCompanyName;
    private String platformCompanyCode;
    /**
     * nowPay, toPay and tailPay are amounts kept as text, and the class does no parsing, adding or
     * rounding. A total such as nowPay plus toPay plus tailPay has to be computed by the caller
     * after converting each value.
     */
    private String nowPay;
    private String toPay;
    private String tailPay;
    /**
     * As an int, type reads as 0 when never set, and that cannot be told apart from a 0 that was
     * set on purpose.
     */
    private int type;
    private String isReceipt;
    /**
     * An unset isShowMoney is 0, which by the sample note above is the case where the estimated
     * cost is not shown.
     */
    private int isShowMoney;
    private String driverPhone;
    private String carNumber;
    private String waybillCost;
    /**
     * replaceCost and replaceGoodsPayment are also text, so a value like 0.0 stays a string and
     * must be parsed before it is used in sums.
     */
    private String replaceCost;
    private String replaceGoodsPayment;
    private String paymentType;
    private String loadingWeight;
    private String unloadingWeight;
    private String hasReceipt;
    private String takeGoodsType;
    /**
     * The time fields are stored as plain strings. Checking an order such as collectTime before
     * arriveTime, or arriveTime before updateTime, needs the caller to parse them, since comparing
     * the raw strings depends on their format.
     */
    private String inputTime;
    private String collectTime;
    private String arriveTime;
    private String reserveTime;
    /**
     * source and status are strings even though type is an int, so compare them with equals
     * against text values, not with ==.
     */
    private String source;
    private String status;
    private String createTime;
    private String updateTime;

    //业务专线
    private BillAdressInfo addressObj;
    /**
     * setGoodsObj keeps the list reference it is given and getGoodsObj returns that same list. The
     * list may therefore be null or empty, and changes made through any holder of that reference
     * appear here.
     */
    private List<BillGoodsInfo> goodsObj;

    //车货
    private String loadLocation;
    /**
     * loadPicture here and loadPic in the next group are separate fields with separate accessors;
     * setting one leaves the other unchanged.
     */
    private String loadPicture;
    private String unloadLocation;
    private String unloadPicture;
    private String unloadRemark;
    private String loadRemark;


    //货位
    private String loadPic;
    /**
     * Because dispatchBill is an int, a bill built without it reads as 0, the same value the note
     * gives to one specific bill type.
     */
    private int dispatchBill;//dispatchBill:0,运单类型(0:货位转运)

    //新商业模式数据
    private String evaluateCustomerState;//0：不需要签字，1：需要签字
    private String settleCenterName;

    private int settleWeightBasis;//0：提货，1：签收
    /**
     * Per their notes, billingRules and damageCargoRules only apply for one settleWeightBasis
     * value, but no setter checks that. Both keep whatever was set, and billingRules reads 0 when
     * unset, so check settleWeightBasis before using them.
     */
    private int billingRules;//billingRules // 计费方式(当settleWeightBasis为1 时填写) 	0:理论重量 1:过磅重量（测量重量）2:超载计费重量
    private String damageCargoRules;//货物损坏处理(当settleWeightBasis为1 时填写) 	0:损坏赔付 1:仅扣损失金额（详见 damageGoodsAmount）

    public void setDamageCargoRules(String damageCargoRules) {
        this.damageCargoRules = damageCargoRules;
    }

    public String getDamageCargoRules() {
        return damageCargoRules;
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


    public int getBillingRules() {
        return billingRules;
    }

    public void setBillingRules(int billingRules) {
        this.billingRules = billingRules;
    }

    public int getSettleWeightBasis() {
        return settleWeightBasis;
    }

    public void setSettleWeightBasis(int settleWeightBasis) {
        this.settleWeightBasis = settleWeightBasis;
    }

    public void setEvaluateCustomerState(String evaluateCustomerState) {
        this.evaluateCustomerState = evaluateCustomerState;
    }

    public String getEvaluateCustomerState() {
        return evaluateCustomerState;
    }


    public void setSettleCenterName(String settleCenterName) {
        this.settleCenterName = settleCenterName;
    }

    public String getSettleCenterName() {
        return settleCenterName;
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

    public String getIsReceipt() {
        return isReceipt;
    }

    public void setIsReceipt(String isReceipt) {
        this.isReceipt = isReceipt;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getPlatformCompanyName() {
        return platformCompanyName;
    }

    public void setPlatformCompanyName(String platformCompanyName) {
        this.platformCompanyName = platformCompanyName;
    }

    public String getPlatformCompanyCode() {
        return platformCompanyCode;
    }

    public void setPlatformCompanyCode(String platformCompanyCode) {
        this.platformCompanyCode = platformCompanyCode;
    }

    public String getNowPay() {
        return nowPay;
    }

    public void setNowPay(String nowPay) {
        this.nowPay = nowPay;
    }

    public String getToPay() {
        return toPay;
    }

    public void setToPay(String toPay) {
        this.toPay = toPay;
    }

    public String getTailPay() {
        return tailPay;
    }

    public void setTailPay(String tailPay) {
        this.tailPay = tailPay;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getWaybillCost() {
        return waybillCost;
    }

    public void setWaybillCost(String waybillCost) {
        this.waybillCost = waybillCost;
    }

    public String getReplaceCost() {
        return replaceCost;
    }

    public void setReplaceCost(String replaceCost) {
        this.replaceCost = replaceCost;
    }

    public String getReplaceGoodsPayment() {
        return replaceGoodsPayment;
    }

    public void setReplaceGoodsPayment(String replaceGoodsPayment) {
        this.replaceGoodsPayment = replaceGoodsPayment;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getHasReceipt() {
        return hasReceipt;
    }

    public void setHasReceipt(String hasReceipt) {
        this.hasReceipt = hasReceipt;
    }

    public String getTakeGoodsType() {
        return takeGoodsType;
    }

    public void setTakeGoodsType(String takeGoodsType) {
        this.takeGoodsType = takeGoodsType;
    }

    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns null when setAddressObj was never called.
     */
    public BillAdressInfo getAddressObj() {
        return addressObj;
    }

    public void setAddressObj(BillAdressInfo addressObj) {
        this.addressObj = addressObj;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object.
     */
    public List<BillGoodsInfo> getGoodsObj() {
        return goodsObj;
    }

    public void setGoodsObj(List<BillGoodsInfo> goodsObj) {
        this.goodsObj = goodsObj;
    }


    public String getLoadPicture() {
        return loadPicture;
    }

    public void setLoadPicture(String loadPicture) {
        this.loadPicture = loadPicture;
    }

    public String getLoadLocation() {
        return loadLocation;
    }

    public void setLoadLocation(String loadLocation) {
        this.loadLocation = loadLocation;
    }

    public String getUnloadLocation() {
        return unloadLocation;
    }

    public void setUnloadLocation(String unloadLocation) {
        this.unloadLocation = unloadLocation;
    }

    public String getUnloadPicture() {
        return unloadPicture;
    }

    public void setUnloadPicture(String unloadPicture) {
        this.unloadPicture = unloadPicture;
    }

    public String getUnloadRemark() {
        return unloadRemark;
    }

    public void setUnloadRemark(String unloadRemark) {
        this.unloadRemark = unloadRemark;
    }

    public String getLoadRemark() {
        return loadRemark;
    }

    public void setLoadRemark(String loadRemark) {
        this.loadRemark = loadRemark;
    }

    /**
     * Returns 0, the int default, when setIsShowMoney was never called.
     */
    public int getIsShowMoney() {
        return isShowMoney;
    }

    public void setIsShowMoney(int isShowMoney) {
        this.isShowMoney = isShowMoney;
    }
}
