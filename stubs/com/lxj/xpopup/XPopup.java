// Stand-in for XPopup's entry point: XPopup.Builder makes the confirm and bottom-list popups and sets up custom ones.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private PopupPosition popupPosition;

        public Builder(Context context) {
            this.context = context;
        }

        /** The side a drawer popup opens from. */
        public Builder popupPosition(PopupPosition position) {
            popupPosition = position;
            return this;
        }

        /** These popups never draw a shadow over the status bar. */
        public Builder hasStatusBarShadow(boolean hasShadow) {
            return this;
        }

        /** These popups live in their own dialog window, which always takes the focus. */
        public Builder isRequestFocus(boolean requestFocus) {
            return this;
        }

        public ConfirmPopupView asConfirm(String title, String content, OnConfirmListener confirmListener) {
            return (ConfirmPopupView) asCustom(new ConfirmPopupView(context, title, content, confirmListener));
        }

        public BottomListPopupView asBottomList(String title, String[] data, OnSelectListener selectListener) {
            return (BottomListPopupView) asCustom(new BottomListPopupView(context, title, data, selectListener));
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupPosition = popupPosition;
            return popupView;
        }
    }
}
