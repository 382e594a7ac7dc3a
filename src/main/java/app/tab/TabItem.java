package app.tab;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * The selected icon is iconRes and the unselected icon is position; all fields stay public and mutable.
 */
public final class TabItem implements CustomTabEntity {
  public String title;
  public int iconRes;
  public int position;

  public TabItem(String title, int iconRes, int position){
    this.title = title;
    this.iconRes = iconRes;
    this.position = position;
  }

  @Override
  public int getTabSelectedIcon() {
    return iconRes;
  }

  @Override
  public String getTabTitle() {
    return title;
  }

  @Override
  public int getTabUnselectedIcon() {
    return position;
  }
}
