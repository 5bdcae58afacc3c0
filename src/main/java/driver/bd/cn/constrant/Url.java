/*
 * Lists the server endpoints the app calls. ENV picks, for every base address, either the first or
 * the second string of each conditional. Most endpoints are formed by joining one of three bases
 * with a path, so switching ENV moves them all at once. Several entries carry only a path with no
 * base and must be joined to a base by the caller. Because ENV is a compile-time constant, the
 * conditionals and joins are folded when compiled and copied into the classes that use them, so
 * changing ENV means rebuilding those classes.
 */
package driver.bd.cn.constrant;

public interface Url {

    /**
     * 0 selects the first branch of every conditional below and 1 the second; any value other than
     * 0 behaves like 1, since each test only checks for 0.
     */
    int ENV = 0;  // 0 线上 1 测试;
    /**
     * Each base ends with a slash and each path below has none at its start, so joining gives
     * exactly one separator, as in HTTP_ADDRESS plus the login path. The bases must stay declared
     * above the fields that use them, because an interface field cannot read a later one by simple
     * name.
     */
    String HTTP_ADDRESS = ENV == 0 ? "https://cms.driver-app.example/" : "https://cms-test.driver-app.example/";
    String BASE_MESSAGE_URL = ENV == 0 ? "https://clc.driver-app.example/" : "https://203.0.113.10:9016/";
    /**
     * In both branches this equals BASE_URL_PAY, so endpoints built on either base reach the same
     * host.
     */
    String HTTP_ADDRESS_NEW = ENV == 0 ? "https://pay.driver-app.example/" : "https://203.0.113.10:9015/";

    String BASE_URL_PAY = ENV == 0 ? "https://pay.driver-app.example/" : "https://203.0.113.10:9015/";//支付地址
    //协议
    String SERVICE_PROTOCOL = ENV == 0 ? "https://web.driver-app.example/#/user" : "https://web-test.driver-app.example/#/user";//服务协议
    String RESCUE_PROTOCOL = ENV == 0 ? "https://web.driver-app.example/#/user" : "https://web-test.driver-app.example/#/user";//申请救援
    String USER_AGREEMENT = ENV == 0 ? "https://web.driver-app.example/#/regAgreement" : "https://web-test.driver-app.example/#/regAgreement";//登录注册
    String ZUS_USERPROTOCOL = ENV == 0 ? "https://web.driver-app.example/#/xieyi" : "https://web-test.driver-app.example/#/xieyi";//宙斯使用协议
    String UUSER_PROTOCOL = ENV == 0 ? "https://web.driver-app.example/#/user" : "https://web-test.driver-app.example/#/user";

    /**
     * HTTP_ADDRESS, BASE_MESSAGE_URL and BASE_URL_PAY are the only prefixes used below, and each
     * endpoint's host is set solely by which one it is joined with.
     */
    String LOGIN = HTTP_ADDRESS + "cms/caravan/login";
    String VERTIFY_CODE = HTTP_ADDRESS + "cms/caravan/sendSmsCode";//发送验证码
    String REGISTER = HTTP_ADDRESS + "cms/caravan/resister";//注册
    String RESET_PWD = HTTP_ADDRESS + "cms/caravan/updatePassword";//忘记密码
    String SET_PWD = HTTP_ADDRESS + "cms/caravan/setPass";//设置密码
    String LOGIN_OUT = HTTP_ADDRESS + "cms/caravan/exit";
    String ADD_DRIVER = HTTP_ADDRESS + "cms/caravan/saveDriver";
    String QUERYDRIVER_INFO = HTTP_ADDRESS + "cms/caravan/queryDriver";
    String ADD_CAR = HTTP_ADDRESS + "cms/caravan/saveCar";
    String QUERY_CAR = HTTP_ADDRESS + "cms/caravan/queryCar";
    String QUERYCARISONLY = HTTP_ADDRESS + "cms/caravan/queryCarIsOnly";
    String WALL_BILL_LIST = HTTP_ADDRESS + "cms/caravan/waybill/waybillList";//获取订单列表
    String WAYBILL_RECORD = HTTP_ADDRESS + "cms/caravan/waybill/waybillRecord";
    String WAYBILL_DETAILS = HTTP_ADDRESS + "cms/caravan/waybill/waybillDetails";
    String UPLOAD_PICTURE = HTTP_ADDRESS + "cms/uploadPicture";   //上传图片
    String SYNCPROVINCEPLATFORMINFOR = HTTP_ADDRESS + "cms/caravan/waybill/syncProvincePlatformInfor";
    String CARINFORMATION = HTTP_ADDRESS + "cms/caravan/getCarInformation";

    String SINGN_CONTRACT = HTTP_ADDRESS + "cms/caravan/contract";   // 签署协议
    String CONFIRM_SHIPMENT = HTTP_ADDRESS + "cms/caravan/waybill/confirmShipment";
    String UPLOAD_LOCATION = HTTP_ADDRESS + "cms/caravan/waybill/synchronizedWaybillTrack"; //上传位置信息
    String UPLOAD_OCR = HTTP_ADDRESS + "cms/uploadOCR";
    String OCR_TOKEN = HTTP_ADDRESS + "cms/ocr/requestToken";
    String OCR_ZUSE_PIC = HTTP_ADDRESS + "cms/uploadZeusFile";    //宙斯传图
    String DISCERNBINDBANKCARD = HTTP_ADDRESS + "cms/caravan/discernBindBankCard";
    String BIND_BANK_CARD = HTTP_ADDRESS + "cms/caravan/bindBankCard";
    String QUERY_BANK_CARD = HTTP_ADDRESS + "cms/caravan/bankCard";
    String UNBIND_BANK_CARD = HTTP_ADDRESS + "cms/caravan/unbindBankCard";
    /**
     * Uses the message base rather than HTTP_ADDRESS, as do the other transportApp entries.
     */
    String QUERY_MSG_LIST = BASE_MESSAGE_URL + "api/transportApp/queryMessageList";
    /**
     * The only endpoint built on BASE_URL_PAY.
     */
    String PREORDER = BASE_URL_PAY + "openapi/wxPay/preOrder";
    String QUERYWALLET_INFO = HTTP_ADDRESS + "cms/caravan/wallet";
    String QUERYBILL_LIST = HTTP_ADDRESS + "cms/caravan/myBill";
    /**
     * This and the six entries after it are relative paths with no base and no leading slash, so
     * the caller must prepend a base that ends with a slash.
     */
    String GETUREABRANCHLIST = "openapi/urea/getUreaBranchList";
    String CREATEUREAORDER = "openapi/urea/createUreaOrder";
    String CREATEKACHAOUREAORDER = "openapi/urea/createKaChaoUreaOrder";
    String GETORDERINFO = "openapi/urea/getOrderInfo";
    String GETORDERLIST = "openapi/urea/getOrderList";
    String CANCELUREAORDER = "openapi/urea/cancelUreaOrder";
    String GETPHONE = "openapi/appphone/phone";
    String MSG_COUNT = HTTP_ADDRESS + "cms/caravan/waybill/queryCountMsg";
    String MSG_DETAIL = HTTP_ADDRESS + "cms/caravan/waybill/queryMessageDetails";
    String APP_UPDATE = HTTP_ADDRESS + "cms/caravan/synAppVersions";
    String UPDATE_PWD = HTTP_ADDRESS + "cms/caravan/resetPassword";
    String CAROCRTYPE = HTTP_ADDRESS + "cms/caravan/caravan/carOcrType";
    String ELEMENTS_CHECK = HTTP_ADDRESS + "cms/ocr/elementsCheck";
    /**
     * A relative path like the urea entries above; it and the two rescue entries must also be
     * joined to a base by the caller.
     */
    String GETBANNERLISTBYLOCATION = "openapi/banner/getBannerListByLocation";
    String RESCUECREATE = "openapi/appOrder/rescue/create";
    String RESCUECANCEL = "openapi/appOrder/rescue/cancel";
    String GETCUSTOMERID = HTTP_ADDRESS + "cms/caravan/waybill/getCustomerId";
    /**
     * Ends with an open query parameter, so the caller appends the vehicle number straight after
     * the equals sign; no encoding is applied here.
     */
    String QUERYVEHICLEINFO = BASE_MESSAGE_URL + "api/transportApp/queryVehicleInfo?vehicleNumber=";
    String CHECKVEHICLEREPORTLOCATION = BASE_MESSAGE_URL + "api/transportApp/checkVehicleReportLocation";
    /**
     * Ends with a slash, so the caller appends a path segment to complete the request.
     */
    String GETBINDCARCAPTAIN = BASE_MESSAGE_URL + "api/transportApp/getBindCarCaptain/";
    String BINDCARCAPTAIN = BASE_MESSAGE_URL + "api/transportApp/bindCarCaptain";
    String GETLEADERSBYLINEID = HTTP_ADDRESS + "cms/caravan/waybill/getLeadersByLineId";
    String CREATELINEWAYBILL = HTTP_ADDRESS + "cms/caravan/waybill/createLineWaybill";
    String CONFIRM_SHIPMENTBATCH = HTTP_ADDRESS + "cms/caravan/waybill/confirmShipmentBatch";
    String CHECKFENCEDISTANCE = BASE_MESSAGE_URL + "api/transportApp/checkFenceDistance";
    String UPLOADINVOICE = HTTP_ADDRESS + "cms/caravan/waybill/uploadInvoice";
    String GETINTRANSITWAYBILL = HTTP_ADDRESS + "cms/caravan/waybill/getIntransitWaybill";
    String BATCHNUMBER = HTTP_ADDRESS + "cms/caravan/waybill/batchNumber";  //获取批次号
    String REPORTSTATUS = HTTP_ADDRESS + "cms/caravan/waybill/reportStatus";   //上报状态
    String GETLINEQRCODEID = HTTP_ADDRESS + "cms/caravan/waybill/getLineQrCodeId";
    String WAYBILLTRACK = HTTP_ADDRESS + "cms/caravan/waybill/waybillTrack";
    String GETMESSAGEFLAG = BASE_MESSAGE_URL + "api/transportApp/getMessageFlag";
    String GETMESSAGEINFO = BASE_MESSAGE_URL + "api/transportApp/getMessageInfo";
    String EVALUATE = HTTP_ADDRESS + "cms/caravan/waybill/evaluate";
    String GETDRIVERQRCODE = HTTP_ADDRESS + "cms/caravan/getDriverQrCode";
    String DRIVERRECEIVEORDER = BASE_MESSAGE_URL + "api/transportApp/driverReceiveOrder";
    String REPORTLOCATIONMESSAGE = BASE_MESSAGE_URL + "api/transportApp/reportLocationMessage";
    String READMESSAGE = BASE_MESSAGE_URL + "api/transportApp/readMessage";
    String CHANGEDRIVERLOGOFFSTATUS = BASE_MESSAGE_URL + "api/transportApp/changeDriverLogoffStatus";
    String UNBINDDRIVERANDVEHICEL = BASE_MESSAGE_URL + "api/transportApp/unbindDriverAndVehicel";
    String MODIFIEDRECEIPT = BASE_MESSAGE_URL + "api/transportApp/modifiedReceipt";
    /**
     * Both relative and ending in a slash, so the caller adds a base in front and a segment after.
     */
    String VALIDATEUPDATE = "openapi/appVersion/validate/";

}
