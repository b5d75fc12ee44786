package unnamed;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SpinnerAdapter;

/**
 * The activity's AppCompat action bar under the name the screens use: every call goes to the real
 * bar it wraps. ActionBarHelper and unnamed.ActionBar are the same bar under their callers' names
 * (BaseActivity.getSupportActionBar hands out an unnamed.ActionBar).
 */
public class TitleBar extends androidx.appcompat.app.ActionBar {
    public final androidx.appcompat.app.ActionBar base;

    public TitleBar(androidx.appcompat.app.ActionBar base) {
        this.base = base;
    }

    @Override public void setCustomView(View view) { base.setCustomView(view); }
    @Override public void setCustomView(View view, LayoutParams layoutParams) { base.setCustomView(view, layoutParams); }
    @Override public void setCustomView(int resId) { base.setCustomView(resId); }
    @Override public void setIcon(int resId) { base.setIcon(resId); }
    @Override public void setIcon(Drawable drawable) { base.setIcon(drawable); }
    @Override public void setLogo(int resId) { base.setLogo(resId); }
    @Override public void setLogo(Drawable drawable) { base.setLogo(drawable); }
    @Override public void setListNavigationCallbacks(SpinnerAdapter adapter, OnNavigationListener listener) { base.setListNavigationCallbacks(adapter, listener); }
    @Override public void setSelectedNavigationItem(int position) { base.setSelectedNavigationItem(position); }
    @Override public int getSelectedNavigationIndex() { return base.getSelectedNavigationIndex(); }
    @Override public int getNavigationItemCount() { return base.getNavigationItemCount(); }
    @Override public void setTitle(CharSequence text) { base.setTitle(text); }
    @Override public void setTitle(int resId) { base.setTitle(resId); }
    @Override public void setSubtitle(CharSequence text) { base.setSubtitle(text); }
    @Override public void setSubtitle(int resId) { base.setSubtitle(resId); }
    @Override public void setDisplayOptions(int options) { base.setDisplayOptions(options); }
    @Override public void setDisplayOptions(int options, int mask) { base.setDisplayOptions(options, mask); }
    @Override public void setDisplayUseLogoEnabled(boolean enabled) { base.setDisplayUseLogoEnabled(enabled); }
    @Override public void setDisplayShowHomeEnabled(boolean enabled) { base.setDisplayShowHomeEnabled(enabled); }
    @Override public void setDisplayHomeAsUpEnabled(boolean enabled) { base.setDisplayHomeAsUpEnabled(enabled); }
    @Override public void setDisplayShowTitleEnabled(boolean enabled) { base.setDisplayShowTitleEnabled(enabled); }
    @Override public void setDisplayShowCustomEnabled(boolean enabled) { base.setDisplayShowCustomEnabled(enabled); }
    @Override public void setBackgroundDrawable(Drawable drawable) { base.setBackgroundDrawable(drawable); }
    @Override public View getCustomView() { return base.getCustomView(); }
    @Override public CharSequence getTitle() { return base.getTitle(); }
    @Override public CharSequence getSubtitle() { return base.getSubtitle(); }
    @Override public int getNavigationMode() { return base.getNavigationMode(); }
    @Override public void setNavigationMode(int mode) { base.setNavigationMode(mode); }
    @Override public int getDisplayOptions() { return base.getDisplayOptions(); }
    @Override public Tab newTab() { return base.newTab(); }
    @Override public void addTab(Tab tab) { base.addTab(tab); }
    @Override public void addTab(Tab tab, boolean setSelected) { base.addTab(tab, setSelected); }
    @Override public void addTab(Tab tab, int position) { base.addTab(tab, position); }
    @Override public void addTab(Tab tab, int position, boolean setSelected) { base.addTab(tab, position, setSelected); }
    @Override public void removeTab(Tab tab) { base.removeTab(tab); }
    @Override public void removeTabAt(int position) { base.removeTabAt(position); }
    @Override public void removeAllTabs() { base.removeAllTabs(); }
    @Override public void selectTab(Tab tab) { base.selectTab(tab); }
    @Override public Tab getSelectedTab() { return base.getSelectedTab(); }
    @Override public Tab getTabAt(int index) { return base.getTabAt(index); }
    @Override public int getTabCount() { return base.getTabCount(); }
    @Override public int getHeight() { return base.getHeight(); }
    @Override public void show() { base.show(); }
    @Override public void hide() { base.hide(); }
    @Override public boolean isShowing() { return base.isShowing(); }
    @Override public void addOnMenuVisibilityListener(OnMenuVisibilityListener listener) { base.addOnMenuVisibilityListener(listener); }
    @Override public void removeOnMenuVisibilityListener(OnMenuVisibilityListener listener) { base.removeOnMenuVisibilityListener(listener); }
    @Override public void setHomeButtonEnabled(boolean enabled) { base.setHomeButtonEnabled(enabled); }
    @Override public boolean openOptionsMenu() { return base.openOptionsMenu(); }
    @Override public boolean closeOptionsMenu() { return base.closeOptionsMenu(); }
    @Override public boolean onMenuKeyEvent(KeyEvent event) { return base.onMenuKeyEvent(event); }}
