/*
 * Replacement for the rating dialog library (com.stepstone.apprating), which no registry serves,
 * written from its callers: AppRatingDialog is the dialog, Builder its builder.
 */
package com.stepstone.apprating;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.ArrayList;
import java.util.List;

public class AppRatingDialog extends DialogFragment {

    protected FragmentActivity activity;

    /** Shows the dialog on the activity it was built for. */
    public void show() {
        show(activity.getSupportFragmentManager(), "rating");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final List<String> notes = args.getStringArrayList("notes");
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(text(args.getInt("title"), args.getInt("titleColor")));
        layout.addView(text(args.getInt("description"), args.getInt("descriptionColor")));

        final RatingBar stars = new RatingBar(getActivity());
        stars.setNumStars(notes.size());
        stars.setStepSize(1);
        stars.setRating(args.getInt("rating"));
        stars.setProgressTintList(ColorStateList.valueOf(color(args.getInt("starColor"))));
        layout.addView(stars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final TextView note = text(0, args.getInt("noteColor"));
        note.setText(note(notes, args.getInt("rating")));
        layout.addView(note);
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                note.setText(note(notes, (int) rating));
            }
        });

        final EditText comment = new EditText(getActivity());
        comment.setHint(args.getInt("hint"));
        comment.setText(args.getInt("comment"));
        comment.setHintTextColor(color(args.getInt("hintColor")));
        comment.setTextColor(color(args.getInt("commentColor")));
        comment.setBackgroundColor(color(args.getInt("commentBackground")));
        layout.addView(comment);

        DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!(getActivity() instanceof RatingDialogListener)) {
                    return;
                }
                RatingDialogListener listener = (RatingDialogListener) getActivity();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    listener.onPositiveButtonClicked((int) stars.getRating(), comment.getText().toString());
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    listener.onNegativeButtonClicked();
                } else {
                    listener.onNeutralButtonClicked();
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(layout)
                .setPositiveButton(args.getInt("positive"), buttons)
                .setNegativeButton(args.getInt("negative"), buttons)
                .setNeutralButton(args.getInt("neutral"), buttons)
                .create();
        dialog.getWindow().getAttributes().windowAnimations = args.getInt("animation");
        return dialog;
    }

    protected TextView text(int text, int color) {
        TextView view = new TextView(getActivity());
        if (text != 0) {
            view.setText(text);
        }
        view.setTextColor(color(color));
        return view;
    }

    protected int color(int id) {
        return ContextCompat.getColor(getActivity(), id);
    }

    /** The note of a rating from 1 up; none for 0 stars. */
    protected static String note(List<String> notes, int rating) {
        return rating > 0 ? notes.get(rating - 1) : "";
    }

    /** Collects the texts, colours and look of the dialog, as resource ids. */
    public static class Builder {
        protected final Bundle args = new Bundle();

        protected Builder put(String key, int value) {
            args.putInt(key, value);
            return this;
        }

        public Builder setNoteDescriptions(List<String> notes) {
            args.putStringArrayList("notes", new ArrayList<String>(notes));
            return this;
        }

        public Builder setDefaultRating(int rating) { return put("rating", rating); }
        public Builder setTitle(int title) { return put("title", title); }
        public Builder setDescription(int description) { return put("description", description); }
        public Builder setDefaultComment(int comment) { return put("comment", comment); }
        public Builder setHint(int hint) { return put("hint", hint); }
        public Builder setPositiveButtonText(int positive) { return put("positive", positive); }
        public Builder setNegativeButtonText(int negative) { return put("negative", negative); }
        public Builder setNeutralButtonText(int neutral) { return put("neutral", neutral); }
        public Builder setStarColor(int color) { return put("starColor", color); }
        public Builder setNoteDescriptionTextColor(int color) { return put("noteColor", color); }
        public Builder setTitleTextColor(int color) { return put("titleColor", color); }
        public Builder setDescriptionTextColor(int color) { return put("descriptionColor", color); }
        public Builder setHintTextColor(int color) { return put("hintColor", color); }
        public Builder setCommentTextColor(int color) { return put("commentColor", color); }
        public Builder setCommentBackgroundColor(int color) { return put("commentBackground", color); }
        public Builder setWindowAnimation(int style) { return put("animation", style); }

        public AppRatingDialog create(FragmentActivity activity) {
            AppRatingDialog dialog = new AppRatingDialog();
            dialog.setArguments(args);
            dialog.activity = activity;
            return dialog;
        }
    }
}
