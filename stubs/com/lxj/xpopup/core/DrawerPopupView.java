// Stand-in for XPopup's DrawerPopupView: a popup whose layout fills the window's height on the left, or on the right with PopupPosition.Right.
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    LayoutParams boxParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START);
    }
}
