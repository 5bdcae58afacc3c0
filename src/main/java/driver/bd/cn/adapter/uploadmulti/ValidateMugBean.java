/*
 * Holds one grid item: tag 0 is the add slot drawn with resId, and non-zero tags carry an uploaded
 * imgUrl. getValidateMugDatas builds the starting list, which holds a single add slot.
 */
package driver.bd.cn.adapter.uploadmulti;

import driver.bd.cn.R;

import java.util.ArrayList;
import java.util.List;

public class ValidateMugBean {

    public int tag = 0;
    public int resId = R.mipmap.icon_add_default;
    public String imgUrl;


    public ValidateMugBean() {
    }

    public ValidateMugBean(int tag, String imgUrl) {
        this.tag = tag;
        this.imgUrl = imgUrl;
    }

    /**
     * 获取只含一个默认添加项的数据
     */

    public static List<ValidateMugBean> getValidateMugDatas() {
        List<ValidateMugBean> datas = new ArrayList<>();

        datas.add(new ValidateMugBean());

        return datas;
    }
}
