package app.tab;

import d.f.a.d.a;

/**
 * a, b and c return iconRes, title and position respectively; all fields stay public and mutable.
 */
public final class TabItem implements a {
  public String title;
  public int iconRes;
  public int position;

  public TabItem(String title, int iconRes, int position){
    this.title = title;
    this.iconRes = iconRes;
    this.position = position;
  }

  @Override
  public int a() {
    return iconRes;
  }

  @Override
  public String b() {
    return title;
  }

  @Override
  public int c() {
    return position;
  }
}
