/*
 * Click callback receiving the clicked view and an item address.
 */
package cn.sylato.interfaceManager;

import android.view.View;

public interface SelectItemClickListener {

    void clickButton(View view, int itemAddress);

}
