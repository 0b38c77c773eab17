/*
 * Connects a list or grid's item clicks to a bound command, which receives the clicked position as
 * an Integer.
 */
package cn.sylato.mvvm.binding.viewadapter.listview;

import android.widget.AbsListView;

import androidx.databinding.BindingAdapter;

import cn.sylato.mvvm.binding.command.BindingCommand;

/**
 * List and grid attributes of the layouts: onItemClickCommand gets the clicked position.
 */
public class ViewAdapter {
    @BindingAdapter("onItemClickCommand")
    public static void onItemClickCommand(AbsListView listView, final BindingCommand<Integer> onItemClickCommand) {
        // The listener is set even when the command is null; clicks are then taken but nothing
        // runs.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickCommand != null) {
                onItemClickCommand.execute(position);
            }
        });
    }
}
