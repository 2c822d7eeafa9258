// Stand-in for XPopup's PopupAnimator: the type popups return from getPopupAnimator(); these popups appear without animation.
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
