package cn.sylato.mvvm.binding.command;

/**
 * What a layout binds to a view event: runs its BindingAction, or hands the event's value to its
 * BindingConsumer.
 */
public class BindingCommand<T> {
    /**
     * Only one of the two is set, by whichever constructor was used. The other execute() then does
     * nothing.
     */
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
