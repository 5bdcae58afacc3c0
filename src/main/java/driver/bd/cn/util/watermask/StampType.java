package driver.bd.cn.util.watermask;

/** What the stamp is made of; Stamper draws TEXT. */
public enum StampType {
    TEXT, IMAGE
}
