/*
 * Shows one pager page: the picture and text of the model at the index passed in its arguments.
 * The last page uses a different layout, and only a layout that has the download button gets a
 * click handler. That handler opens a web page and then a rating dialog, whose button callbacks
 * are handled by the hosting activity. The model and count are read in onCreate, before
 * onCreateView uses them to choose the layout and fill the views.
 */
package mirovio.weaponmodforminecraft;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.stepstone.apprating.AppRatingDialog;

import java.util.Arrays;
import java.util.List;

public class ModelPageFragment extends Fragment {

    protected int pageIndex;

    protected int modelCount;
    protected ModelItem model;

    protected ImageView imageView;
    protected TextView textView;

    protected Button downloadButton;

    /**
     * The index travels in the arguments under "arg_index", which onCreate(Bundle) reads back, so the key
     * must match.
     */
    public static ModelPageFragment newInstance(int index){
        ModelPageFragment fragment = new ModelPageFragment();
        Bundle extras = new Bundle();
        extras.putInt("arg_index",index);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on newInstance having set the arguments bundle.
        pageIndex = getArguments().getInt("arg_index");
        // Read once here so onCreateView can tell whether this is the final page.
        modelCount = ModelManager.getInstance(getActivity()).getCount();
        model = ModelManager.getInstance(getActivity()).getModel(pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The last index is count-1, e.g. with 5 models page 4 inflates fragment_main_last.
        if(pageIndex!=modelCount-1){
            view = inflater.inflate(R.layout.fragment_main,container,false);
        } else {
            view = inflater.inflate(R.layout.fragment_main_last,container,false);
        }

        imageView = view.findViewById(R.id.imageview_mine);
        imageView.setImageBitmap(model.getImage());

        textView = view.findViewById(R.id.textview_mine);
        textView.setText(model.getText());

        downloadButton = view.findViewById(R.id.button_download);
        // findViewById returns null when the inflated layout lacks the button, so this check
        // decides whether downloads are offered.
        if(downloadButton!=null) {
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mods.example/weaponmo"));
                    // The browser is launched first, then the rating dialog is shown over this
                    // page.
                    startActivity(browserIntent);

                    showRateDialog();
                }
            });
        }

        return view;
    }

    protected void showRateDialog() {
        // Any exception while building or showing the dialog is logged, so the click handler does
        // not crash the app.
        try {
            String[] notes = getResources().getStringArray(R.array.dialog_notes);
            List<String> notesList = Arrays.asList(notes);
            // Starts with 3 stars selected; the note list from resources supplies the text shown
            // for the chosen rating.
            new AppRatingDialog.Builder().setPositiveButtonText(R.string.positive_button)
                    .setNegativeButtonText(R.string.negative_button)
                    .setNeutralButtonText(R.string.neutral_button)
                    .setNoteDescriptions(notesList)
                    .setDefaultRating(3)
                    .setTitle(R.string.dialog_rate_title)
                    .setDescription(R.string.dialog_rate_description)
                    .setDefaultComment(R.string.dialog_rate_default_comment)
                    .setStarColor(R.color.starColor)
                    .setNoteDescriptionTextColor(R.color.noteDescriptionTextColor)
                    .setTitleTextColor(R.color.titleTextColor)
                    .setDescriptionTextColor(android.R.color.white)
                    .setHint(R.string.dialog_rate_hint)
                    .setHintTextColor(android.R.color.holo_blue_dark)
                    .setCommentTextColor(R.color.commentTextColor)
                    .setCommentBackgroundColor(R.color.colorPrimaryDark)
                    .setWindowAnimation(R.style.MyDialogFadeAnimation)
                    .create(getActivity()).show();
        } catch (Exception e) {
            Log.e("MainFragment", "Error while showing final dialog", e);
        }
    }

}
