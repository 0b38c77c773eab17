package cn.sylato.mvvm.binding.command;

/**
 * A command body without a parameter (clicks).
 */
public interface BindingAction {
    /**
     * Called by BindingCommand.execute(); it gets no value from the view.
     */
    void call();
}
