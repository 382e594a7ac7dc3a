/*
 * Pairs a user category with a selected flag. The constructor sets both, but they sit in public
 * fields that callers can change directly.
 */
package app.model;

import com.tool.ellatix.detail.api.bean.GetUserCategoryResponse;

public final class CategorySelection {
  public GetUserCategoryResponse.UserCategory category;
  public boolean selected;

  public CategorySelection(GetUserCategoryResponse.UserCategory recordingTypeBean, boolean isSelect) {
    this.category = recordingTypeBean;
    this.selected = isSelect;
  }

  public final GetUserCategoryResponse.UserCategory getCategory() {
    return this.category;
  }

  public final boolean getSelected() {
    return this.selected;
  }
}
