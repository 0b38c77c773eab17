/*
 * Gives fragments a fixed setup order around a data-binding layout and a view model. onCreate runs
 * initParam. onCreateView inflates the layout whose id initContentView returns. onViewCreated gets
 * the view model (initViewModel, or else one built from the subclass's second type argument),
 * binds it, observes its UI events, runs initData and initViewObservable, registers RxBus and adds
 * the view model as a lifecycle observer. The progress dialog is shared by showDialog and
 * dismissDialog and is dropped in onDestroyView.
 */
package cn.sylato.mvvm.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The fragment form of BaseActivity: initParam in onCreate, the layout of initContentView bound in
 * onCreateView; once the view exists, the view model bound, its UI events observed, initData,
 * initViewObservable, registerRxBus, and the view model set to follow this lifecycle.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment implements BaseView<VM> {
    protected V binding;
    public VM viewModel;
    private ProgressDialog dialog;
    /**
     * The view model whose registerRxBus has already run, so a view that is created again with the
     * same view model instance does not register it a second time.
     */
    private VM rxBusViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewDataBinding();
        registorUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
        // ViewModelProvider(this) keeps one instance per fragment, so after the first view this
        // check is false and registration is skipped.
        if (rxBusViewModel != viewModel) {
            viewModel.registerRxBus();
            rxBusViewModel = viewModel;
        }
        getLifecycle().addObserver(viewModel);
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding() {
        // A non-null result from the initViewModel hook wins; only null falls back to reflection.
        viewModel = initViewModel();
        if (viewModel == null) {
            // For class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeViewModel>,
            // argument [1] is HomeViewModel, because V comes first. If the direct superclass is
            // not parameterized, BaseViewModel.class is used instead.
            Type type = getClass().getGenericSuperclass();
            Class<?> modelClass = type instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1] : BaseViewModel.class;
            // Scoped to this fragment, so the instance outlives view recreation and configuration
            // changes.
            viewModel = (VM) new ViewModelProvider(this).get((Class<BaseViewModel>) modelClass);
        }
        // initVariableId must be the layout variable that takes the view model. Its binding value
        // must match the layout.
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
    }

    /**
     * Carries out the view model's requests: wait dialog, starting an activity, finishing the
     * activity.
     */
    protected void registorUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        // Observing with the view's lifecycle removes these observers when the view goes, so the
        // next onViewCreated does not stack duplicates.
        uc.showDialogEvent.observe(getViewLifecycleOwner(), this::showDialog);
        uc.dismissDialogEvent.observe(getViewLifecycleOwner(), v -> dismissDialog());
        uc.startActivityEvent.observe(getViewLifecycleOwner(), this::startActivity);
        uc.finishEvent.observe(getViewLifecycleOwner(), v -> requireActivity().finish());
    }

    public void showDialog(String title) {
        // Created once and reused. Later calls only change the message, and show is skipped while
        // the dialog is already visible.
        if (dialog == null) {
            dialog = new ProgressDialog(requireActivity());
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(title);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showToast(@StringRes int resId) {
        ToastUtils.showShort(resId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
        // Dropped so the next view builds a dialog on the activity that is current then.
        dialog = null;
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Returns the layout resource id that onCreateView inflates and binds.
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
}
