/*
 * Builds the settings screen as a vertical list of rows created in code, and sends each tap to a
 * detail fragment or an activity. onViewCreated sets up the action bar and binds the views, which
 * fills the list once. Each onResume fetches the user again, and when the callback reports an
 * update the list is rebuilt, so the card and bank summaries follow the session. populateList
 * clears and re-adds the rows, addSettingRow picks each row's content and click behaviour by
 * index, and createRow inflates and fills a single row.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.api.UpdateUserCallback;
import com.priralor.android.api.model.Card;
import com.priralor.android.api.model.IBank;
import com.priralor.android.ui.bankdetails.AddBankingDetailsActivity;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.profile.ProfileQRActivity;

import java.util.List;
import android.support.v4.app.Fragment;

public class SettingsFragment extends BaseFragment {

    /**
     * Parent of every settings row; it is emptied and refilled on each rebuild.
     */
    public ViewGroup listContainer;

    public TextView versionText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreen("Settings screen");

        // The list is rebuilt only after the user fetch reports an update, so the rows shown until
        // then come from the session as it already was.
        kpayApi.getUser(session.userId()).enqueue(
                new UpdateUserCallback(getContext(), null, session) {

                    @Override
                    public void onUpdated() {
                        // Skips the rebuild when the fragment is no longer attached, because the
                        // rows need a context to inflate.
                        if (SettingsFragment.this.getActivity() != null) refreshSettings(SettingsFragment.this);
                    }
                }
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar();

        bindViews(view);
    }

    public final void setupToolbar() {
        // The cast fails with ClassCastException unless the host activity is a BaseActivity.
        BaseActivity activity = (BaseActivity) getActivity();

        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.title_settings));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void bindViews(View view) {
        listContainer = view.findViewById(R.id.layout_list);

        versionText = view.findViewById(R.id.text_app_version);

        // The version shown is the literal passed into the format string.
        String version = getString(R.string.text_app_version, "2.2.74");
        versionText.setText(version);

        populateList();
    }

    public final void populateList() {
        // Without this clear, each refresh would add a second copy of every row.
        listContainer.removeAllViews();

        // The on-screen order is set by these calls: profile, QR code, cards, banks, auto
        // renewals, pre-authorised payments, referral.
        addSettingRow(0);
        addSettingRow(5);
        addSettingRow(1);
        addSettingRow(2);
        addSettingRow(3);
        addSettingRow(4);
        addSettingRow(6);

    }

    // Adds one settings row; the index selects its icon, texts and click target.
    public final void addSettingRow(final int index) {
        SettingsRowBinding binding;
        String title = null;
        String subtitle = null;
        // An index outside 0 to 6 keeps these defaults, which gives a row with a hidden icon,
        // title and subtitle.
        int iconRes = -1;

        switch (index) {
            case 0:
                iconRes = R.drawable.vec_person_icon;
                title = getString(R.string.list_item_title_profile);
                break;
            case 1:
                iconRes = R.drawable.vec_card_icon;
                title = getString(R.string.list_item_title_cards);
                // Lists the session's cards, or shows the default subtitle when there are none.
                subtitle = describeCards(session.cards(), getString(R.string.subtitle_cards));
                break;
            case 2:
                iconRes = R.drawable.vec_bank_icon;
                title = getString(R.string.list_item_title_bank_accounts);
                subtitle = describeBanks(session.iBanks(), getString(R.string.subtitle_banks));
                break;
            case 3:
                iconRes = R.drawable.vec_renewal_icon;
                title = getString(R.string.list_item_title_auto_renewals);
                subtitle = getString(R.string.list_item_subtitle_auto_renewals);
                break;
            case 4:
                iconRes = R.drawable.vec_pre_payment;
                title = getString(R.string.list_item_title_pre_authorized);
                subtitle = getString(R.string.list_item_subtitle_pre_authorized);
                break;
            case 5:
                iconRes = R.drawable.vec_qr_code_24;
                title = getString(R.string.list_item_title_qr_code);
                break;
            case 6:
                iconRes = R.drawable.referral_icon_grey;
                // These two texts are literals rather than string resources.
                title = "Referral Info";
                subtitle = "Copy or Share referral code";
                break;
        }

        binding = createRow(iconRes, title, subtitle);

        // Only the cards row has a status label. For example, two cards with one unverified gives
        // a visible, disabled "not verified" label, and no cards hides the label.
        if (index == 1) {
            boolean hasCards = !session.cards().isEmpty();

            boolean allVerified = session.unverifiedCards().isEmpty();

            binding.statusText.setVisibility(hasCards ? View.VISIBLE : View.GONE);

            binding.statusText.setEnabled(allVerified);

            binding.statusText.setText(allVerified ? R.string.verified : R.string.not_verified);
        }

        // The handler reads the session at tap time, not when the row was built.
        binding.getRoot().setOnClickListener(view -> {
            Fragment fragment = null;
            switch (index) {
                case 0:
                    fragment = new ProfileFragment();
                    break;
                case 1:
                    // With no cards the add-card activity opens instead of the list; the bank
                    // branch below follows the same pattern.
                    if (session.cards().isEmpty()) {
                        Intent intent = AddBankingDetailsActivity.createIntent(
                                getContext(),
                                "add_card"
                        );
                        startActivityForResult(intent, 108);
                    } else {
                        fragment = CardsFragment.newInstance(null);
                    }
                    break;
                case 2:
                    if (session.iBanks().isEmpty()) {
                        Intent intent = AddBankingDetailsActivity.createIntent(
                                getContext(),
                                "add_bank"
                        );
                        startActivityForResult(intent, 108);
                    } else {
                        fragment = new AddBankFragment();
                    }
                    break;
                case 3:
                    fragment = PaymentsFragment.newInstance(null);
                    break;
                case 4:
                    fragment = new PreAuthorizedPaymentsFragment();
                    break;
                case 5:
                    // Reads the QR code URL from the session user at click time and passes it to
                    // the QR activity.
                    String code = session.user().qrCodeUrl;
                    Intent intent = ProfileQRActivity.newIntent(getContext(), code);
                    startActivityForResult(intent, 113);
                    // Called right after starting the activity so the slide animations replace the
                    // default transition.
                    getActivity().overridePendingTransition(
                            R.anim.enter_from_right,
                            R.anim.exit_from_left
                    );
                    break;
                case 6:
                    fragment = new ReferralInfoFragment();
                    break;
            }

            // Entries that launched an activity leave fragment null and skip this.
            if (fragment != null) {
                replaceFragment(R.id.container, fragment,
                        R.anim.enter_from_right, R.anim.exit_from_left,
                        R.anim.enter_from_left, R.anim.exit_from_right, true
                );
            }
        });

        listContainer.addView(binding.getRoot());
    }

    public final SettingsRowBinding createRow(
            int iconRes, String title, String subtitle
    ) {
        Drawable icon;

        LayoutInflater inflater = LayoutInflater.from(getContext());

        SettingsRowBinding binding = SettingsRowBinding.inflate(
                inflater, listContainer, false
        );

        // The default -1 hides the icon, and only a positive id loads a drawable.
        binding.iconView.setVisibility(iconRes < 0 ? View.GONE : View.VISIBLE);

        if (iconRes > 0) {
            icon = AppCompatResources.getDrawable(getContext(), iconRes);
            binding.iconView.setImageDrawable(icon);
        }

        // An empty title or subtitle hides its view; for example, the profile row has a null
        // subtitle, so its subtitle line disappears.
        binding.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        binding.titleView.setText(title);

        binding.subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        binding.subtitleView.setText(subtitle);

        return binding;
    }


    /**
     * Gives one line per card as "bank number". For example, two cards give "BankA 1234\nBankB
     * 5678", and an empty list returns defString unchanged.
     */
    public final String describeCards(List<Card> cards, String defString) {
        if (cards.isEmpty()) return defString;

        StringBuilder paymentCardString = new StringBuilder();

        for (Card card : cards) {
            paymentCardString.append("\n");
            paymentCardString.append(card.getBankName());
            paymentCardString.append(" ");
            paymentCardString.append(card.getCardNumber());
        }
        // Each entry starts with a newline, and trim removes the leading one, along with any
        // trailing whitespace.
        return paymentCardString.toString().trim();
    }

    /**
     * Builds the same newline-separated "bank account" format as describeCards, falling back to
     * defString for an empty list.
     */
    public final String describeBanks(List<IBank> banks, String defString) {
        if (banks.isEmpty()) return defString;

        StringBuilder bankString = new StringBuilder();

        for (IBank iBank : banks) {
            bankString.append("\n");
            bankString.append(iBank.bankName());
            bankString.append(" ");
            bankString.append(iBank.accountNumber());
        }
        return bankString.toString().trim();
    }

    /**
     * Static entry point used by the user-update callback to rebuild the list.
     */
    public static void refreshSettings(SettingsFragment fragment) {
        fragment.populateList();
    }
}
