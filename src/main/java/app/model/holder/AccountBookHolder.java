/*
 * Wraps a single account-book entry from BooksResponse. The constructor rejects null, and
 * getAccountBook returns the very object passed in, not a copy.
 */
package app.model.holder;

import com.tool.ellatix.detail.api.bean.BooksResponse;

import kotlin.jvm.internal.Intrinsics;

public final class AccountBookHolder {
    public BooksResponse.BooksDataDTO.AccountBookListDTO accountBook;

    public AccountBookHolder(BooksResponse.BooksDataDTO.AccountBookListDTO mAccountBookListDTO) {
        Intrinsics.checkParameterIsNotNull(mAccountBookListDTO, "mAccountBookListDTO");
        accountBook = mAccountBookListDTO;
    }

    /**
     * Fetches the accountBook property.
     */
    public final BooksResponse.BooksDataDTO.AccountBookListDTO getAccountBook() {
        return accountBook;
    }
}
