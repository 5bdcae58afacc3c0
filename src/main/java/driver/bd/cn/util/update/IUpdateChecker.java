package driver.bd.cn.util.update;

/** Looks for a new version and passes what it found to agent.setInfo. */
public interface IUpdateChecker {
    void check(ICheckAgent agent, String url);
}
