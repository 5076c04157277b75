package unnamed;

/**
 * Gives callers the record a screen is bound to without knowing the screen class.
 */
public interface ItemSource {

    /**
     * 获取当前关联的数据条目
     *
     * @return 返回 Entity（数据条目）
     */
    Entity getItem();
}
