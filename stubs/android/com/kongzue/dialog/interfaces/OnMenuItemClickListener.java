// Stand-in for Kongzue DialogV3's OnMenuItemClickListener, which no registry serves: only what this app calls.
package com.kongzue.dialog.interfaces;

/**
 * Gets the text and index of the BottomMenu entry that was tapped.
 */
public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
