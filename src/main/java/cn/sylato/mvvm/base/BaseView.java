package cn.sylato.mvvm.base;

/**
 * The hooks BaseActivity and BaseFragment run as they set up, with their defaults.
 */
public interface BaseView<VM extends BaseViewModel> {

    /**
     * @return the layout's variable id for the view model (BR), or 0 for none
     */
    default int initVariableId() {
        return 0;
    }

    /**
     * @return the view model, or null to have one of the VM class made
     */
    default VM initViewModel() {
        return null;
    }

    /**
     * BaseFragment runs this in onCreate, before any view exists.
     */
    default void initParam() {
    }

    default void initData() {
    }

    default void initViewObservable() {
    }
}
