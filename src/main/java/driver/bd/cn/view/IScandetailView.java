/*
 * Callbacks for photo picking and upload, scan detail, accepting an order, lists of car leaders
 * and bound cars, and two separate failure paths.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.BindCarInfo;
import driver.bd.cn.entity.dto.CarLeaderInfo;
import driver.bd.cn.entity.dto.ScanDetailInfo;

import java.util.List;

public interface IScandetailView {
    void photoSuccess(String path);

    void photoFail(String msg);

    void photoCancel();

    void upLoadPicSuccess(String url);

    void requestFail(String msg);

    void getDetailFail(String msg);

    void acceptOrderSuccess();

    void getCarLeaderSuccess(List<CarLeaderInfo> carLeaderInfos);

    void getBindCarInfoSuccess(List<BindCarInfo> carList);

    void getScanDetailById(ScanDetailInfo info);
}
