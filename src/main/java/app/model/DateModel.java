/*
 * Holds year, month and week as strings and the day as an int. The constructor sets them once in
 * that order, and they are exposed through getters and public fields.
 */
package app.model;

public final class DateModel {
  public String month;
  public int day;
  public String week;
  public String year;

  public DateModel(String yearStr, String monthStr, String weekStr, int dayInt) {
    this.year = yearStr;
    this.month = monthStr;
    this.week = weekStr;
    this.day = dayInt;
  }

  public final String getMonth() {
    return month;
  }

  public final int getDay() {
    return day;
  }

  public final String getWeek() {
    return week;
  }

  public final String getYear() {
    return year;
  }
}
