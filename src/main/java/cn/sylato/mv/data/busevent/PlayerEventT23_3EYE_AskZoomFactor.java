/*
 * Has no fields or methods, so an instance carries only its type.
 */
package cn.sylato.mv.data.busevent;

public class PlayerEventT23_3EYE_AskZoomFactor {

}
