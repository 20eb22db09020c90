/*
 * Shows the session's cards in a list. onViewCreated sets the action-bar title, fills a
 * CardAdapter from a copy of session.cards() and wires item clicks. Tapping an unverified card
 * starts VerifyCardActivity with the card id. Tapping a verified card opens CardDetailsFragment
 * with the account id, bank name, card number, holder name and expiry date in its arguments.
 * onResume reports the screen name for tracking.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.priralor.android.R;
import com.priralor.android.api.model.Card;
import com.priralor.android.ui.bankdetails.VerifyCardActivity;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CardsFragment extends BaseFragment {

    public CardsFragment() {
    }

    public static CardsFragment newInstance(Bundle args) {
        CardsFragment fragment = new CardsFragment();
        // A null bundle is replaced by an empty one, so instances made here always have arguments.
        if (args == null)
            args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment contribute items to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreen("Cards list screen");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getSupportActionBar is dereferenced directly, so the hosting activity must provide an
        // action bar.
        getBaseActivity().getSupportActionBar().setTitle(getStringResource(R.string.action_bar_title_cards));

        final CardAdapter adapter = new CardAdapter(getActivity(), session.cards());

        ListView listView = (ListView) view.findViewById(R.id.list_view_cards);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            Card card = adapter.getItem(position);

            // The return keeps unverified cards from reaching the details screen.
            if(!card.isVerified()) {
                startActivity(VerifyCardActivity.createIntent(getContext(), card.getCardId()));
                return;
            }

            Bundle args = new Bundle();
            args.putString("account_id", card.getCardId());
            args.putString("bank_name", card.getBankName());
            args.putString("card_number", card.getCardNumber());
            // The holder name comes from the session, not from the card.
            args.putString("account_name", session.fullName());
            args.putString("expiry_date", card.getExpiryDate());

            showFragment(CardDetailsFragment.newInstance(args), true);
        });
    }

    /**
     * Adapter over its own copy of the cards; each row view keeps its ItemCardBinding as the view
     * tag so recycled rows skip inflation.
     */
    public class CardAdapter extends BaseListAdapter<Card> {
        public CardAdapter(Context context, List<Card> cards) {
            super(context);

            setItems(new ArrayList<>(cards));
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click listener relies on position rather than id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater li = LayoutInflater.from(getContext());
            View view;
            ItemCardBinding binding;

            // A new row inflates a binding and tags the view with it; a recycled row reads the
            // binding back from its tag, so convertView must come from this adapter.
            if (convertView == null) {
                binding = ItemCardBinding.inflate(li, parent, false);
                view = binding.getRoot();
                view.setTag(binding);
            } else {
                binding = (ItemCardBinding) convertView.getTag();
                view = convertView;
            }

            Card card = getItem(position);

            binding.cardNumberText.setText(card.getCardNumber());

            String date = card.getExpiryDate();
            // The expiry is stored as year-month-day text and shown as two-digit month and year
            // separated by a slash.
            date = DateUtils.formatMillis(DateUtils.parseTime(date, "yyyy-MM-dd"), "MM/yy");
            binding.expiryText.setText(getContext().getString(R.string.text_expiry, date));

            // Visibility is set in both directions because a recycled row may still show the
            // previous card's label state.
            binding.unverifiedLabel.setVisibility(card.isVerified() ? View.GONE : View.VISIBLE);

            // The bank logo is requested anew on every bind and loaded into the row's image view.
            DrawableTypeRequest request = Glide.with(getContext())
                    .load(card.getBankLogoUrl());
            // Logos are cached in every form the loader supports.
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.into(binding.bankLogo);

            return view;
        }
    }
}
