package cn.sylato.util;

/**
 * Answer of a confirm dialog: true when the user confirmed.
 */
public interface ShowDialogCallback {
    /**
     * Called on the main thread from the dialog's button.
     */
    void callback(boolean confirm);
}
