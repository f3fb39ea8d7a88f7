/*
 * Declares paired show and hide calls for loading, empty, error and has-more states; showError
 * takes a retry flag and the cause.
 */
package com.pellemex.tools.tips;

public interface TipsHelper {
    void showLoading(boolean showLoading);

    void showEmpty();

    void showError(boolean retry, Throwable throwable);

    void hideLoading();

    void hideEmpty();

    void hideError();

    void showHasMore();

    void hideHasMore();
}
