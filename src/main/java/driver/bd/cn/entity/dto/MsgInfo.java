/*
 * One entry in the driver's message list, with its text, type, read state and timestamps, all
 * strings read through getters.
 */
package driver.bd.cn.entity.dto;

public class MsgInfo {
    private String id;
    private String msg;
    /**
     * "receive_order": 接单消息
     */
    private String msgType;
    /**
     * "0": 未读
     */
    private String state;
    private String createTime;
    private String updateTime;

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Compare by string equality with a value such as "receive_order"; null matches no type.
     */
    public String getMsgType() {
        return msgType;
    }

    public String getState() {
        return state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
