// Stand-in for the guide library's CallBack, which no registry serves: only what this app calls.
package com.click.guide.guide_lib.interfaces;

/**
 * Told by GuideCustomViews when the page changes, when the last page is reached and when the last
 * page is clicked.
 */
public interface CallBack {
    void callSlidingPosition(int position);

    void callSlidingLast();

    void onClickLastListener();
}
