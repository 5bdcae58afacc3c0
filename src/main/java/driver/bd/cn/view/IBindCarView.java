/*
 * Callbacks for a list of bound cars or a failure message.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.BindCarInfo;

import java.util.List;

public interface IBindCarView {
    void getBindCarInfoSuccess(List<BindCarInfo> carList);

    void getMsgFail(String msg);
}
