// Stand-in for LoopView's OnItemSelectedListener: called with the index the user picks in a LoopView.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
