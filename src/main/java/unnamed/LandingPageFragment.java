/*
 * Shows a title and message in a fixed layout. newInstance stores the text in plain fields rather
 * than arguments. onSaveInstanceState writes the fields to the saved bundle, onViewCreated reads
 * them back, and bindViews puts them into the two text views.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralor.android.R;
import android.support.v4.app.Fragment;

public class LandingPageFragment extends BaseFragment {

    public TextView titleView;
    public TextView messageView;

    public String title;
    public String message;

    /**
     * Because the fields are set directly, a fragment the system recreates has them only if
     * onSaveInstanceState stored them.
     */
    public static Fragment newInstance(String title, String message) {
        LandingPageFragment fragment = new LandingPageFragment();
        fragment.title = title;
        fragment.message = message;

        return fragment;
    }

    @Override public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_landing_screen, container, false);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putString("key_title_res_id", title);
        outState.putString("key_message_res_id", message);
        super.onSaveInstanceState(outState);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each key is read only if present, so a missing key keeps the current field value.
        if(savedInstanceState != null) {
            if (savedInstanceState.containsKey("key_title_res_id"))
                title = savedInstanceState.getString("key_title_res_id");
            if (savedInstanceState.containsKey("key_message_res_id"))
                message = savedInstanceState.getString("key_message_res_id");
        }
        bindViews(view);
    }

    public final void bindViews(View view) {
        titleView = view.findViewById(R.id.textview_title);
        messageView = view.findViewById(R.id.textview_message);
        // When StringUtils.isEmpty reports a value empty, that view keeps the layout's own text.
        if(!StringUtils.isEmpty(title))
            titleView.setText(title);

        if(!StringUtils.isEmpty(message))
            messageView.setText(message);
    }
}
