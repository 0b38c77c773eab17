/*
 * Builds the app's view models, handing each one the Application and a single DemoRepository
 * shared across all of them. getInstance creates one factory lazily, using double-checked locking
 * on a volatile field. create then tests the requested class against six known types in order and
 * rejects anything else.
 */
package cn.sylato.mv.app;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.sylato.mv.data.DemoRepository;
import cn.sylato.mv.ui.login.LoginViewModel;
import cn.sylato.mv.ui.my.DeviceSortingViewModel;
import cn.sylato.mv.ui.register.RegisterEmailViewModel;
import cn.sylato.mv.ui.register.RegisterNameViewModel;
import cn.sylato.mv.ui.register.RegisterPasswordViewModel;
import cn.sylato.mv.ui.register.RegisterValidateViewModel;

/**
 * ViewModelProvider.NewInstanceFactory
 * 创建ViewModel类
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;

    private final Application mApplication;
    private final DemoRepository mRepository;

    /**
     * Only the first call's Application is kept; later calls ignore their argument.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application,
                            Injection.provideDemoRepository());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * After this, the next getInstance call builds a fresh factory and calls
     * Injection.provideDemoRepository again.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    private AppViewModelFactory(Application application, DemoRepository repository) {
        mApplication = application;
        mRepository = repository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so requesting ViewModel.class itself matches
        // this first branch and yields a LoginViewModel. The order of the branches therefore
        // matters.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(RegisterEmailViewModel.class)) {
            return (T) new RegisterEmailViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(RegisterPasswordViewModel.class)) {
            return (T) new RegisterPasswordViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(RegisterNameViewModel.class)) {
            return (T) new RegisterNameViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(RegisterValidateViewModel.class)) {
            return (T) new RegisterValidateViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(DeviceSortingViewModel.class)) {
            return (T) new DeviceSortingViewModel(mApplication, mRepository);
        }
        // Any class outside the six listed, including a subclass of one of them, ends here.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
