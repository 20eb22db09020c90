/*
 * Drives the wallet home screen: a header with balances, account level and profile image sits
 * above a transaction list, and the list's adapter is switched between prompt rows by flags (link
 * bank, verify card, expired card, about-to-expire, service actions). onCreate builds the adapter
 * and saves the bank list into the session. onCreateView inflates the main and header bindings,
 * and onViewCreated restores saved transactions, wires the views and builds the onboarding tour.
 * onResume redraws from cached session values, then refetches wallets and transactions. After each
 * load the flags are recomputed from session data, and when none is set, there are no transactions
 * and the upgrade card is hidden, a centred empty view is shown instead.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Response;
import com.priralor.android.api.model.KpayBank;
import com.priralor.android.api.model.Wallet;
import com.priralor.android.api.v5.wallet.WalletTransaction;
import com.priralor.android.ui.blockedfunds.BlockedFundsActivity;
import com.priralor.android.ui.home.MainActivity;
import com.priralor.android.ui.home.WelcomeActivity;
import com.priralor.android.ui.paymerchant.PayMerchantActivity;
import com.priralor.android.ui.profile.ProfileQRActivity;
import com.priralor.android.ui.profile.TransactionLimitActivity;
import com.priralor.android.ui.sendmoney.SendMoneyV2Activity;
import com.priralor.android.ui.services.ServicesActivity;
import com.priralor.android.ui.transactions.TransactionsHistoryActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DashboardFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in onCreate, so it outlives view recreation; it holds the transaction rows plus the
     * flags that pick which prompt rows appear.
     */
    public TransactionListAdapter adapter;
    /**
     * Must be non-null before setupViews runs, because refreshNoTransactions calls size() on it;
     * onViewCreated restores it from saved state or starts it empty, and a successful load
     * replaces it.
     */
    public ArrayList<WalletTransaction> transactions;

    /**
     * Set each time the empty-transactions layout is inflated and null until then, which
     * setEmptyState checks before using it.
     */
    public Button emptyActionButton;

    /**
     * Header binding placed above the rows; updateBalanceViews, updateKycBadge and the layout
     * listeners all read its views.
     */
    public DashboardHeaderBinding contentBinding;
    public DashboardBinding mainBinding;

    /**
     * Called only from onCreate; the fetched banks go into the session, and nothing else in this
     * class reads them.
     */
    public final void loadBanks() {
        kpayApi.getAllBanks().enqueue(new Callback<Response<List<KpayBank>>>() {
            @Override
            public void onFailure(Call<Response<List<KpayBank>>> call, Throwable t) {
                Toast.makeText(getContext(), "Unable to load banks list. please try again later.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<Response<List<KpayBank>>> call, retrofit2.Response<Response<List<KpayBank>>> response) {
                // Retrofit leaves body() null for non-success HTTP codes, so such replies are
                // dropped without a message; only failures reported through onFailure show the
                // toast.
                if (response.body() != null) {
                    session.saveKpayBanks(response.body().getData());
                }
            }
        });
    }

    /**
     * All three amounts must be numeric strings, because Double.parseDouble throws on null or
     * non-numeric text.
     */
    public final void updateBalanceViews(String mainBalance, String escrowBalance, String blockedBalance) {
        String balance = CurrencyFormatter.parseNaira(mainBalance);
        SpannableStringBuilder builder = new SpannableStringBuilder(balance);
        // Shrinks the last two characters of the formatted balance to 80% size; for example, text
        // ending in .50 draws the 50 smaller. Text shorter than two characters would give a
        // negative span start, which setSpan rejects.
        builder.setSpan(new RelativeSizeSpan(0.8f), builder.length() - 2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentBinding.mainBalanceText.setText(builder);
        contentBinding.accountNumberText.setText(session.walletAccountNumber());

        boolean showNoEscrowView = 0 == Double.parseDouble(mainBalance);//main wallet is empty
        boolean showEscrowWallet = 0 != Double.parseDouble(escrowBalance);
        boolean showBlocked = 0 != Double.parseDouble(blockedBalance);
        // With escrow 500 and blocked 200, both panels show, escrow content is left-aligned,
        // blocked content right-aligned and the divider is visible; with only escrow 500, the
        // divider hides and the escrow content is centred.
        boolean showOnLeft = showBlocked && showEscrowWallet;//both are true then show on left
        // The other-wallets panel stays open only if the toggle was already selected and at least
        // one secondary balance is non-zero, so a refresh never opens it by itself.
        boolean showAction = contentBinding.walletToggle.isSelected() && (showEscrowWallet || showBlocked);
        // From the first call onward the balances replace the greeting; setUpWelcomeAndActions
        // only sets the greeting's text.
        contentBinding.welcomeText.setVisibility(View.GONE);
        contentBinding.balanceLayout.setVisibility(View.VISIBLE);

        contentBinding.walletDivider.setVisibility(showOnLeft ? View.VISIBLE : View.GONE);
        contentBinding.escrowLayout.setGravity(showOnLeft ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
        contentBinding.blockedLayout.setGravity(showOnLeft ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        contentBinding.escrowLayout.setVisibility(showEscrowWallet ? View.VISIBLE : View.GONE);
        contentBinding.blockedLayout.setVisibility(showBlocked ? View.VISIBLE : View.GONE);
        contentBinding.walletToggle.setVisibility(showEscrowWallet || showBlocked ? View.VISIBLE : View.GONE);
        contentBinding.otherWalletsLayout.setVisibility(showAction ? View.VISIBLE : View.GONE);

        if (showEscrowWallet) {
            contentBinding.escrowBalanceText.setText(CurrencyFormatter.parseNaira(escrowBalance));
        }
        if (showBlocked) {
            contentBinding.blockedBalanceText.setText(CurrencyFormatter.parseNaira(blockedBalance));
        }
    }

    public final void loadProfileImage(String url) {
        DrawableTypeRequest request = Glide.with(getContext())
                .load(StringUtils.nullIfBlank(url));

        // Each option is set on the request before into(), which starts the load with them.
        request.placeholder(R.drawable.ic_default_user);
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        request.transform(new CircleTransform(getContext()));
        request.into(contentBinding.profileImage);
    }

    public final void addEmptyTransactionsView() {

        if (getActivity() == null) {
            return;
        }

        // Inflated without a parent, so addView gives it the container's default layout params;
        // the margin step later runs only when those are MarginLayoutParams.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dashboard_empty_transactions, null);

        emptyActionButton = view.findViewById(R.id.button_action);

        mainBinding.emptyTransactionsContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated calls from stacking several empty views in the container.
        mainBinding.emptyTransactionsContainer.removeAllViews();
        mainBinding.emptyTransactionsContainer.addView(view);

        // The full display width, not the container width, is the basis for horizontal centring.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int screenWidth = size.x;

        // Positions are computed after a layout pass, when the header, container and view heights
        // are known; the listener removes itself so that the margin change, which triggers another
        // layout, does not loop.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                int contentHeight = contentBinding.getRoot().getHeight();
                int rootHeight = getActivity().findViewById(R.id.container).getHeight() - contentHeight;
                // The host is assumed to be MainActivity here; its toolbar height is the offset
                // subtracted below.
                int navBarHeight = ((MainActivity) getActivity()).getToolbarHeight();
                // Centres the view vertically in the space below the header, then lifts it by the
                // toolbar height. Example: header 400, space 1200, view 200, bar 100 gives
                // 400 + 600 - 100 - 100 = 800.
                int y = contentHeight + (rootHeight / 2) - (view.getHeight() / 2) - navBarHeight;

                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    // The left margin centres horizontally: a screen 1080 wide and a view 600 wide
                    // give 540 - 300 = 240.
                    params.setMargins((screenWidth / 2) - (view.getWidth() / 2), y, 0, 0);
                    view.setLayoutParams(params);
                    view.requestLayout();
                }

                // removeOnGlobalLayoutListener exists from API 16 onward; older releases only have
                // the deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Called once from setupViews to fill the greeting and attach the header's click handlers and
     * layout animations.
     */
    public final void setUpWelcomeAndActions() {

        contentBinding.welcomeText.setText(getString(R.string.text_welcome_dashboard, session.user().firstName));

        // Only the toggle's selected state flips here; updateBalanceViews reads that same state to
        // decide whether the panel stays open after a refresh.
        contentBinding.walletToggle.setOnClickListener(v -> {

            boolean selected = !contentBinding.walletToggle.isSelected();
            contentBinding.walletToggle.setSelected(selected);
            contentBinding.otherWalletsLayout.setVisibility(selected ? View.VISIBLE : View.GONE);

        });

        //add basic transitions
        LayoutTransition transition = new LayoutTransition();
        // CHANGING is off by default in LayoutTransition, and enableTransitionType needs API 16,
        // so size changes inside the header animate only on those releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            transition.enableTransitionType(LayoutTransition.CHANGING);
            transition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
            transition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        }
        // Lets the header's ancestors animate their bounds too when panels appear or disappear.
        transition.setAnimateParentHierarchy(true);

        contentBinding.headerLayout.setLayoutTransition(transition);

        contentBinding.blockedLayout.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), BlockedFundsActivity.class));
        });

        updateKycBadge();

        contentBinding.profileImage.setOnClickListener(v -> {

            Intent intent = new Intent(getActivity(), TransactionLimitActivity.class);
            intent.putExtra("PROFILE", "PROFILE");
            startActivity(intent);

        });

        contentBinding.qrCodeButton.setOnClickListener(v -> {
          startActivity(ProfileQRActivity.newIntent(getContext(),session.user().qrCodeUrl));
        });

        contentBinding.accountLevelBadge.setOnClickListener(v -> {
            openUpgradeAccount();
        });

    }

    /**
     * Builds a guided tour over the navigation button, the toolbar's menu view and the services
     * area, then resumes it; true first clears the stored showcase status, while false builds and
     * resumes the same tour without clearing it.
     */
    public void showOnboarding(boolean show) {

        // The toolbar and its height come from MainActivity, so any other host skips the tour.
        if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
            return;
        }

        if (show) {
            ShowcaseStatusStore.clearAll(getContext());
        }

        Toolbar toolbar = ((MainActivity) getActivity()).getToolbar();

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(100);

        final TourManager tourManager = new TourManager(getActivity(), getString(R.string.onboarding_sequence_new_registration));
        tourManager.setConfig(config);

        // Passed as the skip handler of the first two steps and the done handler of the services
        // step; it empties the queue, ending the tour, then opens the welcome screen if the
        // activity was started with the welcome action.
        final ShowcaseButtonListener dismiss = () -> {
            tourManager.clearQueue();
            openWelcomeIfNeeded();
        };

        if (PayCodeUtils.findNavigationButton(toolbar) != null) {
            tourManager.addStepWithAction(PayCodeUtils.findNavigationButton(toolbar), getString(R.string.onboard_title_nav), getString(R.string.onboard_message_nav),
                    getString(R.string.onboard_positive_text), null, getString(R.string.onboard_skip_text), dismiss);
        }

        // The toolbar's third child is taken as the notification menu view, so this step needs
        // more than two children.
        if (toolbar.getMenu() != null && toolbar.getChildCount() > 2) {
            final View menu = toolbar.getChildAt(2);

            if (menu != null) {
                tourManager.addStepWithAction(menu,
                        getString(R.string.onboard_title_notif),
                        getString(R.string.onboard_message_notif),
                        getString(R.string.onboard_positive_text), null,
                        getString(R.string.onboard_skip_text), dismiss);
            }

        }

        // The services step needs the layout's real width and height for its rectangle, so it is
        // queued on a layout pass rather than here, and the listener then removes itself.
        mainBinding.servicesLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                config.setShape(new RectPainter(mainBinding.servicesLayout.getWidth(), mainBinding.servicesLayout.getHeight()));
                config.setShapePadding(0);
                tourManager.setConfig(config);
                tourManager.addSimpleStep(mainBinding.servicesLayout, "",
                        getString(R.string.onboard_message_services),
                        getString(R.string.text_done),
                        dismiss);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mainBinding.servicesLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mainBinding.servicesLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        tourManager.resume();
    }

    /**
     * Runs once per view from onViewCreated, after transactions is set. The header is added before
     * setAdapter because ListView before API 19 rejects addHeaderView once an adapter is set.
     */
    public final void setupViews() {

        //check for incentive screen
        if (!isWelcomeIntent() && session.user().kycLevel != 3) {
            // Shown on every view creation for users below level 3, unless the activity carries
            // the welcome action.
            UpgradeIncentiveDialog.newInstance(new UpgradeIncentiveDialog.Listener() {
                @Override
                public void onContinue() {
                    //continue
                    openUpgradeAccount();
                }

                @Override
                public void onLearnMore() {
                    //open faq link
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(getString(R.string.faq_url)));
                    startActivity(intent);
                }
            }, session).show(getChildFragmentManager());
        }

        mainBinding.transactionList.addHeaderView(contentBinding.getRoot());
        setUpWelcomeAndActions();

        // Restored rows appear at once; the reload started in onResume replaces them.
        adapter.addTransactions(transactions);

        refreshNoTransactions();
        refreshUnverifiedCards();
        refreshCardsState();
        refreshExpiredCards();
        refreshExpiryWarning();

        // The empty view appears only when no prompt row is enabled, there are no transactions and
        // the upgrade card is hidden; loadTransactions and resetViews repeat the same test.
        boolean emptyState = !adapter.isLinkBankEnabled() && !adapter.isVerifyCardEnabled() &&
                transactions.isEmpty() && !adapter.isExpiredCardEnabled() &&
                !adapter.isAboutToExpireEnabled() && mainBinding.upgradeCard.getVisibility() != View.VISIBLE;

        setEmptyState(emptyState);

        mainBinding.transactionList.setAdapter(adapter);

        // The clicked value is cast to WalletTransaction, so the adapter must deliver that type
        // for transaction rows.
        adapter.setOnTransactionClickListener((view, position, value) -> {

            //open detail activity
            final Intent intent = TransactionsHistoryActivity.createTransactionIntent(getActivity(), (WalletTransaction) value);
            startActivity(intent);

        });

        adapter.setOnViewAllClickListener((viewType, values) -> {
            startActivity(TransactionsHistoryActivity.createHistoryIntent(getActivity()));
        });

        // These four buttons share onClick, which switches on the view id.
        mainBinding.buttonPay.setOnClickListener(this);
        mainBinding.buttonSendMoney.setOnClickListener(this);
        mainBinding.buttonServices.setOnClickListener(this);
        mainBinding.upgradeYourAccount.setOnClickListener(this);
    }

    public final boolean isWelcomeIntent() {
        if (getActivity() != null && getActivity().getIntent() != null) {
            // The literal comes first so that a null action gives false instead of throwing; case
            // is ignored.
            return "com.priralor.android.SHOW_WELCOME".equalsIgnoreCase(getActivity().getIntent().getAction());
        }

        return false;
    }

    public final void refreshExpiredCards() {
        adapter.setExpiredCardEnabled(!session.expiredCards().isEmpty());
    }

    public final void refreshExpiryWarning() {
        adapter.setAboutToExpireEnabled(!session.closeToExpiryCards().isEmpty());
    }

    /**
     * When empty, service action rows are switched off even if refreshNoTransactions turned them
     * on, and the empty layout offers one randomly chosen service instead.
     */
    public final void setEmptyState(boolean empty) {

        if (empty) {

            adapter.setServiceActionsEnabled(false);

            addEmptyTransactionsView();

            if (getContext() == null) {
                return;
            }

            //toss to show button text
            final String[] toShow = {
                    getContext().getString(R.string.action_airtime),
                    getContext().getString(R.string.action_tv)
            };

            // Picks one of the two labels at random. This assumes randomInRange is inclusive of
            // both bounds, so every index from 0 to length-1 can be chosen.
            String action = toShow[PayCodeUtils.randomInRange(0, toShow.length - 1)];
            // Because action is one of the two labels createServiceIntent tests, this is a service
            // intent; the null check in the click handler covers any other label.
            final Intent serviceIntent = createServiceIntent(action);

            if (emptyActionButton != null) {
                emptyActionButton.setText(action);

                emptyActionButton.setOnClickListener(v -> {
                    if (serviceIntent != null) {
                        startActivity(serviceIntent);
                    }
                });
            }
        } else {
            // Only the container is hidden; the adapter keeps the flags set by the refresh
            // methods.
            mainBinding.emptyTransactionsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The link-bank prompt needs both lists empty: with no cards but one mandate, it stays off.
     */
    public final void refreshCardsState() {

        boolean noCards = session.cards().isEmpty();
        boolean noMandates = session.mandates().isEmpty();

        adapter.setLinkBankEnabled(noMandates && noCards);

    }

    /**
     * When visible, the card's top margin is set once after layout; the empty-state tests read
     * this card's visibility, so it must be set before them.
     */
    public final void setUpgradeCardVisible(boolean visible) {

        mainBinding.upgradeCard.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible) {
            // A new one-shot listener is added on each visible call and removes itself after
            // placing the card.
            mainBinding.upgradeCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    int contentHeight = contentBinding.getRoot().getHeight();
                    // Example: toolbar 100, list 1600 and header 400 give 100 + 600 = 700; with no
                    // activity the toolbar part is 0.
                    int navBarHeight = getActivity() == null ? 0 : ((MainActivity) getActivity()).getToolbarHeight();
                    // Places the card halfway down the list area below the header, moved down by
                    // the toolbar height. Unlike the empty view, there is no horizontal
                    // centring here.
                    int y = navBarHeight + ((mainBinding.transactionList.getHeight() - contentHeight) / 2);

                    if (mainBinding.upgradeCard.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mainBinding.upgradeCard.getLayoutParams();
                        params.setMargins(0, y, 0, 0);
                        mainBinding.upgradeCard.setLayoutParams(params);
                        mainBinding.upgradeCard.requestLayout();
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mainBinding.upgradeCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mainBinding.upgradeCard.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
    }

    public final void refreshNoTransactions() {
        // Service action rows show only while there are no transactions; size() <= 0 here means
        // empty.
        adapter.setServiceActionsEnabled(transactions.size() <= 0);
    }

    public final void refreshUnverifiedCards() {
        adapter.setVerifyCardEnabled(!session.unverifiedCards().isEmpty());
    }

    public final void openUpgradeAccount() {
        // Level 3 is the highest level updateKycBadge handles, so the limits screen opens only
        // below it.
        if (session.user().kycLevel != 3) {
            startActivity(new Intent(getActivity(),TransactionLimitActivity.class));
        }
    }

    public final void openWelcomeIfNeeded() {
        if (!isWelcomeIntent()) {
            return;
        }
        Intent intent = new Intent(getContext(), WelcomeActivity.class);
        // Started from the fragment with request code 110, and only for launches with the welcome
        // action.
        startActivityForResult(intent, 110);
    }

    public final void updateKycBadge() {
        // Levels 1 and 2 put the next level's name in the upgrade banner; level 3 hides the banner
        // and makes the text and stars white. Any other value leaves the badge unchanged, and no
        // level makes a hidden banner visible again.
        switch (session.user().kycLevel) {
            case 1:
                contentBinding.accountLevelText.setText("Lite");
                contentBinding.accountLevelStars.setNumStars(1);
                contentBinding.accountLevelBadge.setBackgroundResource(R.drawable.lite_account_round_background);
                mainBinding.upgradeNotificationText.setText(getResources().getString(R.string.upgrade_account_notification, "Classic"));
                break;
            case 2:
                contentBinding.accountLevelText.setText("Classic");
                contentBinding.accountLevelStars.setNumStars(2);
                contentBinding.accountLevelBadge.setBackgroundResource(R.drawable.classic_account_round_background);
                mainBinding.upgradeNotificationText.setText(getResources().getString(R.string.upgrade_account_notification, "Premium"));
                break;
            case 3:
                contentBinding.accountLevelText.setText("Premium");
                contentBinding.accountLevelText.setTextColor(getResources().getColor(R.color.white));
                contentBinding.accountLevelStars.setNumStars(3);
                contentBinding.accountLevelBadge.setBackgroundResource(R.drawable.premium_account_round_background);
                LayerDrawable stars = (LayerDrawable) contentBinding.accountLevelStars.getProgressDrawable();
                // Tints only the third layer of the stars drawable white, leaving the other layers
                // as styled.
                stars.getDrawable(2).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

                mainBinding.upgradeNotification.setVisibility(View.GONE);
                break;
        }

        // Closing hides the banner in this view only; the listener is replaced on each call.
        mainBinding.closeUpgradeNotification.setOnClickListener(v -> {
            mainBinding.upgradeNotification.setVisibility(View.GONE);
        });

    }

    public final void loadTransactions(String groupId) {

        // Before the request, the upgrade card fills the space when no prompt is enabled and the
        // adapter holds no rows; onSuccess hides it again, as does resetViews on failure.
        setUpgradeCardVisible(!adapter.isLinkBankEnabled() && !adapter.isVerifyCardEnabled() && !adapter.isExpiredCardEnabled() && !adapter.isAboutToExpireEnabled() &&
                (adapter.getTransactions() == null || adapter.getTransactions().isEmpty()));

        kpayApi.getTransactions(1, 10).enqueue(new com.priralor.android.api.Callback<TransactionHistory>(getContext(), null) {
            @Override
            public void onSuccess(TransactionHistory data) {

                // Hidden first so the empty-state test below does not count the card as visible.
                setUpgradeCardVisible(false);

                // A null list from the server becomes empty, so isEmpty and size below cannot
                // throw.
                transactions = data.getTransactions() == null ? new ArrayList<>() : data.getTransactions();
                // Old rows are cleared before the flags are recomputed, and the new rows are added
                // last.
                adapter.clearItems(true);

                refreshNoTransactions();
                refreshUnverifiedCards();
                refreshCardsState();
                refreshExpiredCards();
                refreshExpiryWarning();

                boolean emptyState = !adapter.isLinkBankEnabled() && !adapter.isVerifyCardEnabled() &&
                        !adapter.isExpiredCardEnabled() && !adapter.isAboutToExpireEnabled() &&
                        transactions.isEmpty() && mainBinding.upgradeCard.getVisibility() != View.VISIBLE;

                setEmptyState(emptyState);

                adapter.addTransactions(transactions);

            }

            @Override
            public void onFailure(Response<JsonObject> response) {

                // An error status with code E0027 returns at once with no toast and no reset;
                // other error statuses show a toast and then reset, and non-error failures only
                // reset.
                if ("error".equals(response.getStatus())) {
                    if ("E0027".equals(response.getCode())) {
                        return;
                    }
                    Toast.makeText(DashboardFragment.this.getContext(), R.string.error_load_transactions, Toast.LENGTH_SHORT).show();
                }

                resetViews();

            }
        });
    }

    public final void loadWallets(String groupId) {
        kpayApi.getWalletBalances().enqueue(new com.priralor.android.api.Callback<List<Wallet>>(getContext(), null) {
            @Override
            public void onSuccess(List<Wallet> data) {

                // Balances are read back from the session after saving, not from data directly, so
                // the header shows what the session derives from this list.
                session.updateUserWallets(data);

                updateBalanceViews(session.mainWalletBalance(), session.escrowWalletBalance(), session.blockedWalletBalance());
            }

            @Override
            public void onFailure(Response<JsonObject> response) {
                resetViews();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_pay:
                startActivity(new Intent(getActivity(), PayMerchantActivity.class));
                break;
            case R.id.button_send_money:
                startActivity(new Intent(getActivity(), SendMoneyV2Activity.class));
                break;
            case R.id.button_services:
                startActivity(new Intent(getActivity(), ServicesActivity.class));
                break;
            case R.id.upgradeYourAccount:
                // Same level-3 guard as openUpgradeAccount.
                if (session.user().kycLevel != 3) {
                    startActivity(new Intent(getActivity(),TransactionLimitActivity.class));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built before any view exists, because onViewCreated and onResume both use
        // it.
        adapter = new TransactionListAdapter(getContext(), session);
        loadBanks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainBinding = DashboardBinding.inflate(inflater, container, false);
        // Inflated with the list as parent for its layout params but not attached; setupViews adds
        // it as a list header.
        contentBinding = DashboardHeaderBinding.inflate(inflater, mainBinding.transactionList, false);

        return mainBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreen("Dashboard screen");

        loadProfileImage(session.user().logoUrl);

        // Cached session balances are drawn first, so the header is filled before the wallet
        // request returns.
        updateBalanceViews(session.mainWalletBalance(), session.escrowWalletBalance(), session.blockedWalletBalance());

        loadWallets(session.user().groupId);
        loadTransactions(session.user().userId);

        // Runs on each resume, so the badge follows the session's current level after returning
        // from another screen.
        updateKycBadge();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Saved as a parcelable list, so a recreated view shows the last loaded rows before the
        // network reply.
        outState.putParcelableArrayList("arg_transactions", transactions);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        transactions = savedInstanceState == null ? new ArrayList<>() : savedInstanceState.getParcelableArrayList("arg_transactions");

        setupViews();

        showOnboarding(isWelcomeIntent());

    }

    /**
     * Recomputes the prompt flags and the empty state from the current transactions after a failed
     * load, keeping whatever rows the adapter already shows.
     */
    public void resetViews() {

        setUpgradeCardVisible(false);

        refreshNoTransactions();
        refreshUnverifiedCards();
        refreshCardsState();
        refreshExpiredCards();
        refreshExpiryWarning();

        boolean emptyState = !adapter.isLinkBankEnabled() && !adapter.isVerifyCardEnabled() &&
                !adapter.isExpiredCardEnabled() && !adapter.isAboutToExpireEnabled() &&
                transactions.isEmpty() && mainBinding.upgradeCard.getVisibility() != View.VISIBLE;

        setEmptyState(emptyState);
    }

    public final Intent createServiceIntent(String action) {
        // Labels are matched ignoring case against the same strings setEmptyState picks from, and
        // any other label gives null; getContext() must be non-null here.
        if (action.equalsIgnoreCase(getContext().getString(R.string.action_airtime))) {
            return ServicesActivity.createAirtimeIntent(getContext());
        } else if (action.equalsIgnoreCase(getContext().getString(R.string.action_tv))) {
            return ServicesActivity.createTvIntent(getContext());
        }

        return null;
    }
}
