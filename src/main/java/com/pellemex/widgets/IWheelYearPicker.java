package com.pellemex.widgets;

/**
 * Interface to specify API for WheelYearPicker like pickers.
 */
public interface IWheelYearPicker {
    int getCurrentYear();

    /**
     * Lowest year offered. With getYearEnd it bounds the range that setSelectedYear must stay
     * within.
     */
    int getYearStart();

    /**
     * Set year start period, lowest year available
     */
    void setYearStart(int yearStart);

    /**
     * Highest year offered, inclusive, as in the [yearStart, yearEnd] range of setSelectedYear.
     */
    int getYearEnd();

    /**
     * Set year end period, highest year available
     */
    void setYearEnd(int yearEnd);


    /**
     * Set year frame to limit choosing from a bounded year range.
     *
     * @param yearStart        Start year period, lowest year available
     * @param yearEnd          End year period, highest year available
     */
    void setYearFrame(int yearStart, int yearEnd);

    /**
     * Get what year is currently selected.
     *
     * @return Selected year
     */
    int getSelectedYear();

    /**
     * Set selected year programmatically. Take care valid range [yearStart, yearEnd]
     *
     * @param selectedYear Year selected by default
     */
    void setSelectedYear(int selectedYear);
}
