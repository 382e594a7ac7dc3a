/*
 * Wraps a single account-book entry from the books response, holding the given reference and
 * returning it unchanged.
 */
package app.model;

import com.tool.ellatix.detail.api.bean.BooksResponse;

public final class BookModel {
  public BooksResponse.BooksDataDTO.AccountBookListDTO book;

  public BookModel(BooksResponse.BooksDataDTO.AccountBookListDTO bookBean) {
    this.book = bookBean;
  }

  public final BooksResponse.BooksDataDTO.AccountBookListDTO getBook() {
    return book;
  }
}
