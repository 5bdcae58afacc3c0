/*
 * Holds the app's shared string keys and numeric codes as interface fields, which Java makes
 * implicitly public, static and final. Any class can read them by name or by implementing the
 * interface. Each one is a compile-time constant, so its value is copied into the classes that use
 * it, and changing one needs those classes rebuilt.
 */
package driver.bd.cn.constrant;

public interface Constants {
    String PAKAGE_NAME = "driver.zt.cn";//包名
    String PAGE = "page";
    String TELPHONE = "phone";
    String FROM_INNER = "from_inner";

    String BANK_NUM = "bank_num";
    String BANK_OWER = "bank_own";
    String BANK_NAME = "bank_name";
    String BANK_CODE = "bank_code";
    String BNAK_PHONE = "bank_phone";
    String WALLBILL_STATUS = "bill_status";
    String BILL_NUMBER = "billNumber";
    String BATCH_NUMBER = "batchNumber";

    String MSG_ID = "msg_id";//消息详情

    String SCANID="scanid";//二维码扫码ID(派车功能)
    String BILL_RECORD = "bill_record";
    String SCANDETAIL = "scandetail";//司机扫码详情
    String ORDER_FINISH = "bill_finish";

    String SERVICE_NUM = "10000000000";//客服电话

    String READY_UPLAOD_DRIVER = "ready_upload_driver";
    String DRIVER_INFO = "driver_info";//司机信息
    String CAR_INFO = "car_info";//车辆信息
    String CAR_NUM = "car_num";
    String CAN_EDIT = "can_edit";
    /**
     * 分享所需
     */
    String APP_ID = "YOUR_WECHAT_APP_ID";//微信id

    String CHOOSE_CAR = "choose_car";

    /**
     * 图片引导用
     */
    String PIC_LIST = "pic_list";
    String PIC_POSITION = "pic_pos";
    /**
     * This request code and the result code below both hold 1, so a check on that value alone
     * cannot tell them apart.
     */
    int PIC_DELET_REQUEST_CODE = 1;
    int PIC_DELET_RESULT_CODE = 1;
    String LOGIN_INFO = "login_info";

    int SUCCESSCODE = 200;//请求成功
    int NETWORKERRO = 0;//网络出错误

    int NONEDATA = 401;//空数据,无更多数据

    int CAREXIST = 402;//车辆已经存在
    String REQUSET_VERTIFY = "requset_vertify";
    /**
     * These four codes start at 10001, above the 200, 0, 401 and 402 values earlier, so the two
     * groups do not overlap.
     */
    int NEEDVERTIFY =10001;
    int LOGINSUCCESS =10002;
    int OPERABATCHSUCCESS=10003;
    int OPERAWALLBILLSUCCESS=10004;

    String CARAVANWAYBILL = "CaravanWaybill";

    String OCR_SYS_CODE = "73320557";
    String OCR_DRIVER_LICENCE_METHOD = "1002";//驾驶证识别
    String OCR_DRIVER_PERMIT_METHOD = "1003";//行驶证识别
    String OCR_ID_METHOD = "1004";//身份证识别

    String CHEKIDANDPHONE = "1008";//身份证手机号验证码验证
    String OCR_CHEKFOURPARAMS = "10012";//四要素验证

    String CHOOSE_CAR_LEADER = "choose_car_leader";

}
