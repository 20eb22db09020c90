/*
 * Shows one blocked fund. newInstance copies its seven text values into the argument Bundle, which
 * Android keeps when the fragment is recreated, and onViewCreated reads them back into labelled
 * rows. A numeric amount is shown formatted as naira, and any row whose value is empty is hidden.
 * Every resume reports the screen to tracking.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.api.response.BlockedFund;

/**
 * One blocked fund from the blocked-funds list: its amount, what it was blocked for, its status,
 * the block and transaction references and when it was blocked and last updated. The fund's values
 * are kept in the arguments, since BlockedFund itself cannot be put in a Bundle.
 */
public class BlockedFundDetailFragment extends BaseFragment {
    /**
     * Keys of the argument Bundle; newInstance and onViewCreated must use the same ones.
     */
    public static final String ARG_AMOUNT = "amount";
    public static final String ARG_DESCRIPTION = "description";
    public static final String ARG_STATUS = "status";
    public static final String ARG_BLOCK_REFERENCE = "block_reference";
    public static final String ARG_TRANSACTION_REFERENCE = "transaction_reference";
    public static final String ARG_CREATED_AT = "created_at";
    public static final String ARG_UPDATED_AT = "updated_at";

    public static BlockedFundDetailFragment newInstance(BlockedFund fund) {
        Bundle args = new Bundle();
        args.putString(ARG_AMOUNT, fund.getAmount());
        args.putString(ARG_DESCRIPTION, fund.getDescription());
        args.putString(ARG_STATUS, fund.getStatus());
        args.putString(ARG_BLOCK_REFERENCE, fund.getBlockReference());
        args.putString(ARG_TRANSACTION_REFERENCE, fund.getTransactionReference());
        args.putString(ARG_CREATED_AT, fund.getCreatedAt());
        args.putString(ARG_UPDATED_AT, fund.getUpdatedAt());
        BlockedFundDetailFragment fragment = new BlockedFundDetailFragment();
        // Arguments survive recreation. Android then uses the no-argument constructor, which could
        // not supply the values any other way.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blocked_fund_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // The amount arrives as a string, as in the list; one that is not numeric is shown as sent.
        String amount = args.getString(ARG_AMOUNT);
        try {
            // For example, "1500" parses to 1500.0 and is formatted. A null amount makes
            // parseDouble throw NullPointerException and "abc" throws NumberFormatException; both
            // leave the raw value in place.
            amount = CurrencyFormatter.formatNaira(Double.parseDouble(amount));
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        bindRow(view, R.id.text_view_amount, amount);
        bindRow(view, R.id.textview_transaction_description, args.getString(ARG_DESCRIPTION));
        bindRow(view, R.id.textview_block_status, args.getString(ARG_STATUS));
        // The block reference goes into the transaction-reference view, and the transaction
        // reference into the id view.
        bindRow(view, R.id.textview_transaction_reference, args.getString(ARG_BLOCK_REFERENCE));
        bindRow(view, R.id.textview_transaction_id, args.getString(ARG_TRANSACTION_REFERENCE));
        bindRow(view, R.id.textview_transaction_date, args.getString(ARG_CREATED_AT));
        bindRow(view, R.id.textview_updated_at, args.getString(ARG_UPDATED_AT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen is tracked again.
        trackScreen("Blocked fund details");
    }

    /**
     * Sets the value view's text; an empty value hides its whole row (the view's parent).
     */
    public final void bindRow(View root, int viewId, String text) {
        TextView valueView = root.findViewById(viewId);
        valueView.setText(text);
        ((View) valueView.getParent()).setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
