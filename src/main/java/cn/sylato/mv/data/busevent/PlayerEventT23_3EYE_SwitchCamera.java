package cn.sylato.mv.data.busevent;

/**
 * 切换镜头事件: the zoom crossed the long-focus rate, to the long-focus lens (true) or back.
 */
public class PlayerEventT23_3EYE_SwitchCamera {
    /**
     * A public field that subscribers read directly.
     */
    public boolean toLongFocus;

    public PlayerEventT23_3EYE_SwitchCamera(boolean toLongFocus) {
        this.toLongFocus = toLongFocus;
    }
}
