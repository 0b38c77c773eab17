/*
 * Runs a photo grid whose data and flags live in PhotoViewModel, so this fragment changes only the
 * view model's isEditing and showSystemAlbum fields, its selection list and its loadPhoto call.
 * The view model answers with two events: taskEndEvent, after a load, installs a fresh adapter and
 * title, and notifyDataSetChangedEvent redraws the grid. Select mode shows the bottom delete bar
 * and hides MainActivity's tab bar, and every way out of select mode clears deletemImageInfos and
 * shows the tab bar again. This relies on the host activity being a MainActivity.
 */
package cn.sylato.mv.ui.main;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import cn.sylato.UBell.R;
import cn.sylato.activity.MainActivity;
import cn.sylato.mvvm.base.BaseFragment;
import cn.sylato.ubox.databinding.PhotoMvBinding;
import cn.sylato.util.SharedPreferencesMaganger;

import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.ClickUtils;

import easily.tech.guideview.lib.GuideViewBundle;
import easily.tech.guideview.lib.GuideViewFragment;

/**
 * Photo tab that lists either the app's own captures or the system camera folder, with a select
 * mode for multi-delete. The adapter is only created when a load finishes, so taps that use
 * mAdapter before the first load ends skip the grid refresh.
 */
public class PhotoMvFragment extends BaseFragment<PhotoMvBinding, PhotoViewModel> {
    /**
     * Stays null until the first taskEndEvent and is then replaced by a new instance after each
     * load.
     */
    private ImageAdapter mAdapter;
    private DialogUtil dialogUtil;
    /**
     * Kept so the confirm button's listener can dismiss the dialog it belongs to.
     */
    private Dialog deleteDialog;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.photo_grid_mv;
    }

    @Override
    public void initParam() {
    }

    //初始化ViewModel的id
    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //监听数据变化
        viewModel.uc.notifyDataSetChangedEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Selection toggles and deleteFile in the view model fire this event, so the grid
                // redraws its selected marks and the shortened list.
                mAdapter.notifyDataSetChanged();
            }
        });
        //监听结束事件
        viewModel.uc.taskEndEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // A new adapter per finished load picks up the freshly sorted mImageInfos, and the
                // title reads showSystemAlbum, which switchPhoto set before this load started.
                mAdapter = new ImageAdapter(PhotoMvFragment.this, viewModel);
                binding.grid.setAdapter(mAdapter);
                if (!viewModel.showSystemAlbum) {
                    binding.deTi.title.setText(R.string.photo_local_local);

                } else {
                    binding.deTi.title.setText(R.string.photo_local_system);
                }
            }
        });
    }

    @Override
    public void initData() {
        dialogUtil = new DialogUtil();
        // Title bar reset: the back button and both side listeners are removed, and the left text
        // becomes the select and cancel toggle.
        binding.bottomRl.setVisibility(View.GONE);
        binding.deTi.back.setVisibility(View.GONE);
        binding.deTi.back.setOnClickListener(null);
        binding.deTi.leftLl.setOnClickListener(null);
        binding.deTi.rightLl.setOnClickListener(null);
        binding.deTi.leftTv.setText(R.string.select);
        binding.deTi.leftTv.setVisibility(View.VISIBLE);
        binding.deTi.leftTv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The cast fails unless the host is a MainActivity, whose tab bar gets hidden or
                // shown below.
                MainActivity activity = (MainActivity) getActivity();
                // Cancel path: leave select mode, drop every selected position, hide the delete
                // bar and restore the tab bar.
                if (viewModel.isEditing) {
                    viewModel.isEditing = false;
                    viewModel.deletemImageInfos.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    binding.deTi.right2Tv.setText(R.string.photo_local_switch);
                    binding.bottomRl.setVisibility(View.GONE);
                    binding.deTi.leftTv.setText(R.string.select);
                    activity.mTabBar.setVisibility(View.VISIBLE);
                } else {
                    // Enter select mode, so grid taps now toggle positions instead of opening a
                    // viewer.
                    binding.bottomRl.setVisibility(View.VISIBLE);
                    viewModel.isEditing = true;
                    binding.deTi.leftTv.setText(R.string.cancel);
                    activity.mTabBar.setVisibility(View.GONE);
                }
            }
        });


        //删除命令
        binding.deleteTv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                showDeleteDialog();
            }
        });

        //全选
        binding.selectAllTv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The button's own label holds the select-all state. For example, with 5 items a
                // tap while it reads select_all adds positions 0 to 4 and relabels it
                // select_inverse, and the next tap clears the selection.
                if (binding.selectAllTv.getText().toString().equals(getString(R.string.select_all))) {
                    binding.selectAllTv.setText(R.string.select_inverse);
                    viewModel.deletemImageInfos.clear();
                    for (int i = 0, z = viewModel.mImageInfos.size(); i < z; i++) {
                        viewModel.deletemImageInfos.add(i);
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    binding.selectAllTv.setText(R.string.select_all);
                    viewModel.deletemImageInfos.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // With no valid storage card, neither switch control gets a listener, so the album source
        // cannot be changed from this screen.
        if (!viewModel.getHelper().isSDCardValid()) {
            showToast(R.string.photo_sdcard_not_mounted);
            return;
        }
        // Both the right text and its container lead to the same switch.
        binding.deTi.right2Tv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                switchPhoto();
            }
        });
        binding.deTi.rightLl.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                switchPhoto();
            }
        });
    }


    /**
     * Any active selection is cleared first, because its positions index the list being replaced.
     * The flag is then flipped and a reload requested, and the title changes when taskEndEvent
     * arrives. loadPhoto starts a task only when none is running.
     */
    private void switchPhoto() {
        if (viewModel.isEditing) {
            viewModel.isEditing = false;
            viewModel.deletemImageInfos.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            binding.deTi.leftTv.setText(R.string.photo_local_switch);
            binding.bottomRl.setVisibility(View.GONE);
            binding.deTi.leftTv.setText(R.string.select);
            binding.selectAllTv.setText(R.string.select_all);
            MainActivity activity = (MainActivity) getActivity();
            activity.mTabBar.setVisibility(View.VISIBLE);
        }
        // Select mode is offered only for the app album: the select button is hidden when
        // switching to the system camera folder.
        if (viewModel.showSystemAlbum) {
            binding.deTi.leftTv.setVisibility(View.VISIBLE);
            viewModel.showSystemAlbum = false;
        } else {
            binding.deTi.leftTv.setVisibility(View.GONE);
            viewModel.showSystemAlbum = true;
        }

        viewModel.loadPhoto();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.mDataLoaded = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForContextMenu(binding.grid);
    }

    private void showDeleteDialog() {
        // On confirm, deleteFile removes every selected file and fires the redraw. The dialog is
        // then closed through the reference returned by showComfirmDialog.
        deleteDialog = dialogUtil.showComfirmDialog(getActivity(), getString(R.string.delete_file_tip), getString(R.string.delete), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.deleteFile();
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Shows the hint overlay once per "GUIDE_PHOTO" key. The key is marked done before the overlay
     * is built, so it is not shown again even if the overlay is never finished. One hint targets
     * the select button and one targets the switch button, and the overlay cannot be cancelled.
     */
    public void showGuide() {
        if (!SharedPreferencesMaganger.isNeedGuile(getActivity(), "GUIDE_PHOTO")) {
            return;
        }
        SharedPreferencesMaganger.setGuilded(getActivity(), "GUIDE_PHOTO");
        View  guidePhoto = View.inflate(getActivity(), R.layout.guideview_left, null);
        View  guideSettingView = View.inflate(getActivity(), R.layout.guideview_right, null);

        // margin is 10 dp converted to pixels, and height is the x148 dimension passed through
        // px2dip. Both feed the hint offsets below, with the second hint pushed down by margin * 2
        // + height.
        int margin = cn.sylato.widget.DialogUtil.dip2px(getActivity(), 10.0F);
        int height = cn.sylato.widget.DialogUtil.px2dip(getResources().getDimension(R.dimen.x148));

        MainActivity parentActivity = (MainActivity) getActivity();

        GuideViewFragment fragment = new GuideViewFragment.Builder()
            .addGuidViewBundle(
                new GuideViewBundle.Builder()
                    .setTargetView(binding.deTi.leftTv)
                    .setOutlineType(1)
                    .setHintView(guidePhoto, guidePhoto.findViewById(R.id.textView), getString(R.string.guild_main_photo_choose_tips))
                    .setDismissOnClicked(true)
                    .setHintViewMargin(0, margin, 0, 0)
                    .setTransparentSpace(margin, margin, margin, margin)
                    .setHintViewDirection(4)
                    .build())
            .addGuidViewBundle(
                new GuideViewBundle.Builder()
                    .setOutlineType(1)
                    .setTargetView(binding.deTi.right2Tv)
                    .setHintView(guideSettingView, guideSettingView.findViewById(R.id.textView), getString(R.string.guild_main_photo_switch_tips))
                    .setDismissOnClicked(true)
                    .setHintViewMargin(0, margin * 2 + height, -height * 2, 0)
                    .setTransparentSpace(margin, margin, margin, margin)
                    .setHintViewDirection(1)
                    .build())
            .setCancelable(false)
            .build();
        // Shown through the host MainActivity's fragment manager under the tag "hit".
        fragment.show(parentActivity.getSupportFragmentManager(), "hit");
    }

    /**
     * Lets the host activity start a load without touching the view model directly.
     */
    public void loadPhoto() {
        viewModel.loadPhoto();
    }
}
