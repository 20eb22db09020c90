/*
 * Shows the result message of an issue report, with a button back to the main screen. newInstance
 * sets the message on a field, not in arguments. onSaveInstanceState therefore stores it under
 * "arg_message", and onViewCreated restores it after recreation before bindViews displays it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.home.MainActivity;
import android.support.v4.app.Fragment;

public class ReportIssueResultFragment extends BaseFragment {

    public TextView resultMessageView;
    public String message;
    public Button returnButton;

    public static Fragment newInstance(String message){
        ReportIssueResultFragment fragment = new ReportIssueResultFragment();
        // The message is not in the arguments, so after recreation it survives only through saved
        // state.
        fragment.message = message;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_issue_result, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Report Issue result");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This key must match the one read in onViewCreated.
        outState.putString("arg_message", message);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state exists only when the fragment is recreated; a fresh instance keeps the
        // message from newInstance.
        if(savedInstanceState != null){
            message = savedInstanceState.getString("arg_message");
        }

        setActionBarTitle();
        bindViews(view);
    }

    public final void setActionBarTitle(){
        // The cast assumes the host activity is a BaseActivity.
        BaseActivity activity = (BaseActivity) getActivity();
       ActionBar actionBar = activity.getSupportActionBar();
        // The host may have no action bar; then the title is simply not set.
        if(actionBar != null){
            actionBar.setTitle(getStringResource(R.string.title_report_issue));
        }

    }

    public final void bindViews(View v){
        returnButton = (Button) v.findViewById(R.id.button_return_to_dashboard);
        resultMessageView = (TextView) v.findViewById(R.id.textview_result_message);
        resultMessageView.setText(message);

        returnButton.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // Clearing the task makes MainActivity the only activity, so Back does not return to
            // this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }
}
