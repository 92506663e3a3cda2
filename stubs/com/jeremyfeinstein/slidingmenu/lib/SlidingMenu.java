// Stand-in for jfeinstein10's SlidingMenu: the content, the menu and the secondary menu in one
// view, one of them shown at a time; the open listener is told when a menu opens.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenedListener {
        void onOpened();
    }

    private View content;
    private View menu;
    private View secondaryMenu;
    private int behindOffset;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private boolean slidingEnabled = true;
    private OnOpenedListener openedListener;

    public SlidingMenu(Context context) {
        super(context);
    }

    private View place(View old, View view, int leftMargin, int rightMargin) {
        if (old != null) {
            removeView(old);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(leftMargin, 0, rightMargin, 0);
        addView(view, params);
        view.setVisibility(GONE);
        return view;
    }

    public void setContent(View view) {
        content = place(content, view, 0, 0);
        showContent();
    }

    public View getContent() {
        return content;
    }

    public void setMenu(View view) {
        menu = place(menu, view, 0, behindOffset);
    }

    public View getMenu() {
        return menu;
    }

    public void setSecondaryMenu(int layout) {
        secondaryMenu = place(secondaryMenu, LayoutInflater.from(getContext()).inflate(layout, null), behindOffset, 0);
    }

    public View getSecondaryMenu() {
        return secondaryMenu;
    }

    /**
     * Does nothing in this stub: no shadow is drawn beside the content as SlidingMenu draws one.
     */
    public void setShadowWidthRes(int res) {
    }

    public void setBehindOffsetRes(int res) {
        behindOffset = getResources().getDimensionPixelSize(res);
        for (View behind : new View[] {menu, secondaryMenu}) {
            if (behind != null) {
                ((LayoutParams) behind.getLayoutParams()).setMargins(behind == menu ? 0 : behindOffset, 0, behind == menu ? behindOffset : 0, 0);
            }
        }
    }

    /**
     * Ignored: the menu is not faded, while SlidingMenu fades it by this degree as it slides.
     */
    public void setFadeDegree(float degree) {
    }

    /**
     * Only stored; the stub never reads it, so the side a menu comes from does not change what is
     * shown.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Only stored; the stub has no touch handling, so no swipe opens a menu as in SlidingMenu.
     */
    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    private void show(View shown) {
        for (View view : new View[] {content, menu, secondaryMenu}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
        // Fires at once inside the show call, not when an opening slide ends as in SlidingMenu.
        if (shown != content && openedListener != null) {
            openedListener.onOpened();
        }
    }

    public void showContent() {
        show(content);
    }

    /**
     * The flag is ignored: every change is an instant visibility switch with no slide animation.
     */
    public void showContent(boolean animate) {
        showContent();
    }

    public void showMenu() {
        show(menu);
    }

    public void showMenu(boolean animate) {
        showMenu();
    }

    public void showSecondaryMenu() {
        show(secondaryMenu);
    }

    public void showSecondaryMenu(boolean animate) {
        showSecondaryMenu();
    }

    public boolean isMenuShowing() {
        return (menu != null && menu.getVisibility() == VISIBLE)
                || (secondaryMenu != null && secondaryMenu.getVisibility() == VISIBLE);
    }

    public boolean isSecondaryMenuShowing() {
        return secondaryMenu != null && secondaryMenu.getVisibility() == VISIBLE;
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }
}
