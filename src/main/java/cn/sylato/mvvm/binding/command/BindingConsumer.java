package cn.sylato.mvvm.binding.command;

/**
 * A command body that takes the value the view reports (focus state, item position).
 */
public interface BindingConsumer<T> {
    /**
     * Gets the value given to BindingCommand.execute(T), passed on unchecked.
     */
    void call(T t);
}
