// Stand-in for XPopup's popup side (stubs/).
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
