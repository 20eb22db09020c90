/*
 * Builds a spinner list whose first entry is a placeholder KpayBank carrying only the prompt text
 * as its name. If the session holds banks, create adds them at once. Otherwise create returns the
 * adapter straight away and appends the banks later, when the asynchronous getAllBanks call
 * answers, saving them to the session as well. The collapsed view and the drop-down rows both show
 * getName through bindName.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.api.KpayApi;
import com.priralor.android.api.Response;
import com.priralor.android.api.Session;
import com.priralor.android.api.model.KpayBank;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Spinner adapter of the banks money can be sent to. Position 0 holds a "Select bank" entry that
 * is not a bank; the banks follow, from the session when it already holds them, else fetched from
 * the API and kept in the session for the screens that look banks up by name.
 */
public class BankAdapter extends ArrayAdapter<KpayBank> {

    /**
     * The placeholder is added here, so position 0 never holds a real bank in any adapter this
     * class builds.
     */
    public BankAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        KpayBank placeholder = new KpayBank();
        placeholder.setName(context.getString(R.string.select_bank_prompt));
        add(placeholder);
    }

    public static BankAdapter create(Context context, KpayApi api, Session session) {
        final BankAdapter adapter = new BankAdapter(context);
        List<KpayBank> banks = session.getKpayBanks();
        // A null or empty session list falls through to the network fetch, so an empty cache is
        // never taken as the final list.
        if (banks != null && !banks.isEmpty()) {
            adapter.addAll(banks);
            return adapter;
        }
        // The adapter is returned before this call finishes. The banks appear later through
        // addAll, which notifies the spinner; a failed call leaves only the placeholder.
        api.getAllBanks().enqueue(new Callback<Response<List<KpayBank>>>() {
            @Override
            public void onResponse(Call<Response<List<KpayBank>>> call, retrofit2.Response<Response<List<KpayBank>>> response) {
                // An error body leaves only the placeholder to choose.
                if (response.body() != null && response.body().getData() != null) {
                    session.saveKpayBanks(response.body().getData());
                    adapter.addAll(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<Response<List<KpayBank>>> call, Throwable t) {
                AppLog.error("BankAdapter", "Banks not loaded: " + t);
            }
        });
        return adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindName(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindName(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Rows show the bank's name (KpayBank.toString is a debugging text).
     */
    public final View bindName(int position, View convertView, ViewGroup parent, int layout) {
        // Reuses convertView when one is given. It then sets the name on text1, the TextView id
        // that both Android spinner layouts use.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return view;
    }
}
