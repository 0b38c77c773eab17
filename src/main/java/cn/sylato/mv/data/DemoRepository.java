package cn.sylato.mv.data;

import cn.sylato.mvvm.base.BaseModel;

/**
 * The model the app's view models are made with (AppViewModelFactory); they fetch their data
 * through the app's own HTTP clients.
 */
public class DemoRepository extends BaseModel {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DemoRepository INSTANCE;

    public static DemoRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (DemoRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DemoRepository();
                }
            }
        }
        return INSTANCE;
    }

    private DemoRepository() {
    }
}
