/*
 * Replacement for the rating dialog library's listener (com.stepstone.apprating), which no
 * registry serves; the host activity implements it.
 */
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    /** Positive button: the stars chosen and the comment written. */
    void onPositiveButtonClicked(int rating, String comment);

    /** Negative button. */
    void onNegativeButtonClicked();

    /** Neutral button. */
    void onNeutralButtonClicked();
}
