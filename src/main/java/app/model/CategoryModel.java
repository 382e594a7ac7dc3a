/*
 * Wraps one user category from the user category response, and the getter returns the same object
 * passed to the constructor.
 */
package app.model;

import com.tool.ellatix.detail.api.bean.GetUserCategoryResponse;

public final class CategoryModel {
  public GetUserCategoryResponse.UserCategory category;

  public CategoryModel(GetUserCategoryResponse.UserCategory recordingTypeBean) {
    this.category = recordingTypeBean;
  }

  public final GetUserCategoryResponse.UserCategory getCategory() {
    return this.category;
  }
}
