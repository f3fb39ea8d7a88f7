package com.pellemex.widgets;

/**
 * Interface to specify API for WheelDayPicker like pickers.
 */
public interface IWheelDayPicker {
    int getYear();

    /**
     * Month of the listed days, in the same [1,12] range that setMonth takes.
     */
    int getMonth();

    /**
     * Sets year and month in one call. The month uses the [1,12] range of setMonth.
     */
    void setYearAndMonth(int year, int month);

    /**
     * Set year.
     *
     * @param year Year to set
     */
    void setYear(int year);

    /**
     * Set month in [1,12].
     *
     * @param month month to set
     */
    void setMonth(int month);

    /**
     * Get what day is currently selected.
     *
     * @return Selected day
     */
    int getSelectedDay();

    int getCurrentDay();

    /**
     * Set selected day programmatically. Take care valid range [1-currentMonthDayNum]
     *
     * @param selectedDay Day in month selected by default
     */
    void setSelectedDay(int selectedDay);
}
