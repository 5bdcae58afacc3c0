/*
 * Two void calls: request a code for a phone, and run fourParamsCheck.
 */
package driver.bd.cn.model;

import driver.bd.cn.entity.request.RequestFourParamsCheck;

public interface IBankStepTwoModel {
    void getCode(String phone);

    void fourParamsCheck(RequestFourParamsCheck requestFourParamsCheck);
}
