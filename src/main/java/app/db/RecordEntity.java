package app.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity
public final class RecordEntity {
    /**
     * Holds 0 until the row is stored. The insert statement maps 0 to NULL, so SQLite picks the
     * value, and getAll sets it back through setId.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String amount;

    @ColumnInfo(name = "category_id")
    public int categoryId;

    @ColumnInfo(name = "is_income")
    public int isIncome;

    public String date;

    public String remark;

    @ColumnInfo(name = "account_book_id")
    public int accountBookId;

    @ColumnInfo(name = "account_book_cover")
    public String accountBookCover;

    public int icon;

    @ColumnInfo(name = "is_one")
    public int isOne;


    public String name;

    public String cover;

    /**
     * Takes every column except id, so a freshly built entity has id 0 and gets a generated key
     * when inserted.
     */
    public RecordEntity(String amount,
                        int categoryId,
                        int isIncome,
                        String date,
                        String remark,
                        int accountBookId,
                        String accountBookCover,
                        int icon,
                        int isOne,
                        String name,
                        String cover) {
        this.amount = amount;
        this.categoryId = categoryId;
        this.isIncome = isIncome;
        this.date = date;
        this.remark = remark;
        this.accountBookId = accountBookId;
        this.accountBookCover = accountBookCover;
        this.icon = icon;
        this.isOne = isOne;
        this.name = name;
        this.cover = cover;
    }

    public final String getAccountBookCover() {
        return this.accountBookCover;
    }

    public final int getAccountBookId() {
        return this.accountBookId;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getDate() {
        return this.date;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final int getIsIncome() {
        return this.isIncome;
    }

    public final int getIsOne() {
        return this.isOne;
    }

    /**
     * The only way the key changes after construction; getAll calls it right after building each
     * row's object.
     */
    public final void setId(int id) {
        this.id = id;
    }

    /**
     * Compares the eleven data fields with Intrinsics.areEqual for the strings, which treats two
     * nulls as equal. The same instance returns true at once; a non-RecordEntity or null argument
     * returns false.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RecordEntity) {
                RecordEntity recordEntity = (RecordEntity) obj;
                if (Intrinsics.areEqual(this.amount, recordEntity.amount) && this.categoryId == recordEntity.categoryId && this.isIncome == recordEntity.isIncome && Intrinsics.areEqual(this.date, recordEntity.date) && Intrinsics.areEqual(this.remark, recordEntity.remark) && this.accountBookId == recordEntity.accountBookId && Intrinsics.areEqual(this.accountBookCover, recordEntity.accountBookCover) && this.icon == recordEntity.icon && this.isOne == recordEntity.isOne && Intrinsics.areEqual(this.name, recordEntity.name) && Intrinsics.areEqual(this.cover, recordEntity.cover)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with multiplier 31, in int arithmetic that wraps on
     * overflow. A null string adds 0. Example: if every field is 0 or null except cover "a", the
     * result is 97, because cover is added last without a multiplier. id is left out, matching
     * equals.
     */
    public int hashCode() {
        int hashCode = (((((this.amount != null ? this.amount.hashCode() : 0) * 31) + this.categoryId) * 31) + this.isIncome) * 31;
        int hashCode2 = (hashCode + (this.date != null ? this.date.hashCode() : 0)) * 31;
        int hashCode3 = (((hashCode2 + (this.remark != null ? this.remark.hashCode() : 0)) * 31) + this.accountBookId) * 31;
        int hashCode4 = (((((hashCode3 + (this.accountBookCover != null ? this.accountBookCover.hashCode() : 0)) * 31) + this.icon) * 31) + this.isOne) * 31;
        int hashCode5 = (hashCode4 + (this.name != null ? this.name.hashCode() : 0)) * 31;
        return hashCode5 + (this.cover != null ? this.cover.hashCode() : 0);
    }

    /**
     * Labels each field with its column name, and the id is left out.
     */
    public String toString() {
        return "RecordEntity(amount=" + this.amount + ", category_id=" + this.categoryId + ", is_income=" + this.isIncome + ", date=" + this.date + ", remark=" + this.remark + ", account_book_id=" + this.accountBookId + ", account_book_cover=" + this.accountBookCover + ", icon=" + this.icon + ", is_one=" + this.isOne + ", name=" + this.name + ", cover=" + this.cover + ")";
    }
}
