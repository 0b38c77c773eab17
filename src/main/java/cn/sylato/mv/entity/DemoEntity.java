package cn.sylato.mv.entity;

/**
 * List entity; LiveCloudListViewModel keeps an ItemsEntity field.
 */
public class DemoEntity {
    /**
     * Static nested, so it can be made without a DemoEntity.
     */
    public static class ItemsEntity {
    }
}
