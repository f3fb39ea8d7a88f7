package com.pellemex.widgets;

/**
 * Interface to specify API for WheelMonthPicker like pickers.
 */
public interface IWheelMonthPicker {
    /**
     * setSelectedMonth uses 1-based months in [1,12], unlike the 0-based months of
     * java.util.Calendar.
     */
    int getCurrentMonth();

    /**
     * Get what month is currently selected.
     *
     * @return Selected month
     */
    int getSelectedMonth();

    /**
     * Set selected month programmatically. Take care valid range [1,12]
     *
     * @param selectedMonth Month selected by default
     */
    void setSelectedMonth(int selectedMonth);
}
