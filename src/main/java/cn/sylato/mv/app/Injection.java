package cn.sylato.mv.app;

import cn.sylato.mv.data.DemoRepository;

/**
 * Hands out the app's data layer to AppViewModelFactory.
 */
public class Injection {
    /**
     * Always hands out the same shared repository instance.
     */
    public static DemoRepository provideDemoRepository() {
        return DemoRepository.getInstance();
    }
}
