/*
 * Adapter that fills itself with beneficiaries fetched from the API and renders each one as a
 * data-bound suggestion row. Construction starts the asynchronous request, and the callback
 * appends the returned list and refreshes the attached view. A failed call or a null body leaves
 * the list as it was. Each row shows its header only when it sits at position 0.
 */
package unnamed;

import android.databinding.DataBindingUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.priralor.android.R;
import com.priralor.android.api.KpayApi;
import com.priralor.android.api.Response;
import com.priralor.android.api.response.Beneficiary;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class BeneficiarySuggestionAdapter extends ArrayAdapter<Beneficiary> {

    public KpayApi api;//used to fetch the beneficiaries

    public BeneficiarySuggestionAdapter(Context context, List<Beneficiary> data, KpayApi api) {
        super(context, 0, data);
        this.api = api;
        // api is assigned before this call because loadBeneficiaries uses it at once.
        loadBeneficiaries(); //initialize beneficiaries data when adapter is created
    }

    public static BeneficiarySuggestionAdapter create(Context context, KpayApi api) {
        // The adapter starts empty and is filled only when the request answers.
        ArrayList<Beneficiary> data = new ArrayList<>();
        return new BeneficiarySuggestionAdapter(context, data, api);
    }

    public final void loadBeneficiaries() {//runs api call to get beneficiaries
        Callback<Response<List<Beneficiary>>> callback = new Callback<Response<List<Beneficiary>>>() {
            @Override
            public void onResponse(Call<Response<List<Beneficiary>>> call, retrofit2.Response<Response<List<Beneficiary>>> response) {
                // Retrofit gives a null body for non-2xx responses, so those add nothing.
                if (response.body() != null) {
                    response.body().getData().toString();
                    // addAll appends to whatever the adapter already holds rather than replacing
                    // it.
                    addAll(response.body().getData());
                    notifyDataSetChanged();//update our view with the beneficiaries data
                }

            }

            @Override
            public void onFailure(Call<Response<List<Beneficiary>>> call, Throwable t) {
                //no op
            }
        };

        // enqueue returns at once; on Android, Retrofit runs the callback on the main thread,
        // which is where the adapter may be changed.
        api.getBeneficiaries("send_money").enqueue(callback);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {//used to bind data to cell
        Beneficiary beneficiary = getItem(position);

        // A new binding is inflated for every row, so the header shown on row 0 never carries over
        // into another row.
        BeneficiarySuggestionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout
                .beneficiary_suggestion_item, parent, false);

        if (position == 0)//show the header above the first item
        {
            binding.header.setVisibility(View.VISIBLE);
        }

        binding.bind(beneficiary);
        return binding.getRoot();
    }


}
