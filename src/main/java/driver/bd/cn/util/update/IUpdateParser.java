package driver.bd.cn.util.update;

/** Turns the checker's information into an UpdateInfo. */
public interface IUpdateParser {
    UpdateInfo parse(String source) throws Exception;
}
