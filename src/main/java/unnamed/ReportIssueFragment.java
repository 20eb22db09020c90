/*
 * Shows a form for reporting an issue about a wallet transaction and sends it through
 * WalletApiRequest. The transaction comes from the "arg_transaction" argument, which newInstance
 * requires; onViewCreated reads it before bindViews, which prefills the transaction id field from
 * it. The issue-type field toggles a list of two options, and the chosen row sets
 * selectedIssueParty. The report button sends the request only after validateInput passes. Results
 * arrive on this fragment as the request callback: a successful IssueReportResponse opens the
 * result screen, and a failure shows an error dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.v5.wallet.WalletTransaction;
import com.priralor.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportIssueFragment extends BaseFragment implements View.OnClickListener, RegistrationCallbacks {

    // Variable Declarations
    // ======================================================================

    public EditText editMessage;
    public EditText editTransactionId;
    public EditText editIssueType;

    public Button reportButton;
    public ListView issueOptionsList;

    /**
     * The argument bundle in use, saved under "args" in onSaveInstanceState so that it survives
     * recreation.
     */
    public Bundle arguments;
    public WalletTransaction walletTransaction;

    /**
     * Stays null until an option is chosen; validateInput rejects the form while it is still null.
     */
    public String selectedIssueParty;

    // Override / Implemented Methods
    // ======================================================================

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState == null) {
            arguments = getArguments();
        } else {
            // On recreation, the bundle written by onSaveInstanceState is used rather than
            // getArguments().
            arguments = savedInstanceState.getBundle("args");
        }

        // Must come before bindViews, which reads walletTransaction to fill the transaction id
        // field.
        walletTransaction = arguments.getParcelable("arg_transaction");

        setupActionBarTitle();
        bindViews(view);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        return inflater.inflate(R.layout.fragment_report_issue, container, false);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putBundle("args", arguments);

        super.onSaveInstanceState(outState);
    }

    @Override public void onResume() {
        super.onResume();

        trackScreen("Report issue screen");
    }

    // Click Listeners
    // ======================================================================

    @Override public void onClick(View v) {
        if (v == reportButton) {
            if (validateInput()) {
                // The message sent is trimmed the same way validateInput checks it, so a
                // whitespace-only note never reaches this call.
                new WalletApiRequest(getActivity(), this, true, true)
                        .reportIssue(session.userId(), selectedIssueParty, editMessage.getText().toString().trim(),
                                walletTransaction.getTransactionId());
            }
        } else if (v == editIssueType) {
            // Each tap on the issue-type field flips the option list between shown and gone.
            if (issueOptionsList.getVisibility() == View.VISIBLE) {
                issueOptionsList.setVisibility(View.GONE);
            } else {
                issueOptionsList.setVisibility(View.VISIBLE);
            }
        }
    }

    // Public API
    // ======================================================================

    /**
     * New instance report issue fragment.
     *
     * @param args the args
     * @return the report issue fragment
     */
    public static ReportIssueFragment newInstance(Bundle args) {
        ReportIssueFragment fragment = new ReportIssueFragment();

        // Fails at creation time rather than later, when onViewCreated reads the transaction.
        if (args.getParcelable("arg_transaction") == null) {
            throw new IllegalArgumentException(
                    "Bundle must contain ReportIssueActivity.ARG_TRANSACTION");
        }

        fragment.setArguments(args);
        return fragment;
    }

    // Callbacks
    // ======================================================================

    @Override public void onSuccess(ApiResponse h) {
        if (h instanceof IssueReportResponse) {
            IssueReportResponse resultResponse = (IssueReportResponse) h;

            // Status is compared case-insensitively; any other status, like any other response
            // type, leaves the screen unchanged.
            if (resultResponse.getStatus().equalsIgnoreCase("success")) {
                showFragment(
                        ReportIssueResultFragment.newInstance(resultResponse.getData().getId()),
                        true);
            }
        }
    }

    @Override public void onResult(RegistrationFailureEvent error) {
        // The callback may arrive after the fragment has been detached, and in that case no dialog
        // is shown.
        if (getActivity() != null) {
            ErrorDialog.ErrorDialogBuilder builder = new ErrorDialog.ErrorDialogBuilder();
            builder.setTitle(getString(R.string.error_title_general));
            builder.setMessage(error.getMessage());
            builder.build().show(getFragmentManager());
        }
    }

    // Helper Methods
    // ======================================================================

    public final void setupActionBarTitle() {
        // Assumes the host activity is a BaseActivity; any other host raises ClassCastException
        // here.
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.title_report_issue));
        }
    }

    public final void bindViews(View rootView) {
        editMessage = rootView.findViewById(R.id.edit_enter_message);
        editTransactionId = rootView.findViewById(
                R.id.edit_transaction_id);
        editIssueType = rootView.findViewById(
                R.id.edit_issue_type);
        reportButton = rootView.findViewById(R.id.button_report);
        issueOptionsList = rootView.findViewById(R.id.list_view_issue_options);

        issueOptionsList.setAdapter(new IssueOptionsAdapter(getActivity()));
        issueOptionsList.setOnItemClickListener((adapterView, view, i, l) -> {
            TextView textView = (TextView) view;
            editIssueType.setText(textView.getText());
            // Row 0 maps to "buyer" and any other row to "seller", matching the order in which
            // IssueOptionsAdapter adds its two strings.
            selectedIssueParty = (i == 0) ? "buyer" : "seller";
            issueOptionsList.setVisibility(View.GONE);

        });

        editTransactionId.setText(walletTransaction.getTransactionId());

        reportButton.setOnClickListener(this);
        editIssueType.setOnClickListener(this);
    }

    public final boolean validateInput() {
        // Checks run in order and stop at the first failure, so at most one field gets a new error
        // per call, and fields that pass have earlier errors cleared.
        if (selectedIssueParty == null) {
            editIssueType.setError(getString(R.string.error_text_select_issue));
            Toast.makeText(getContext(), R.string.error_text_select_issue, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            editIssueType.setError(null);
        }

        // Trimming makes a message of only spaces count as empty.
        if (TextUtils.isEmpty(editMessage.getText().toString().trim())) {
            editMessage.setError(getString(R.string.error_text_add_note));
            return false;
        } else {
            editMessage.setError(null);
        }

        return true;
    }


    // Helper Classes
    // ======================================================================

    public class IssueOptionsAdapter extends BaseListAdapter<String> {

        /**
         * Instantiates a new issue options adapter.
         *
         * @param mContext context.
         */
        public IssueOptionsAdapter(Context mContext) {

            super(mContext);

            // The buyer option must stay first, since the item click listener maps position 0 to
            // "buyer".
            List<String> issueOptions = new ArrayList<>();
            issueOptions.add(getString(R.string.issue_option_text_buyer));
            issueOptions.add(getString(R.string.issue_option_text_seller));

            setItems(issueOptions);
        }

        @Override public long getItemId(int i) {
            return i;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {

            String issueOption = getItem(position);

            // A recycled row is reused and only its text is replaced.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_issue_options_list_item, parent, false);
            }

            TextView textIssue = convertView.findViewById(R.id.text_view_issue_text);
            textIssue.setText(issueOption);

            return convertView;
        }
    }
}
