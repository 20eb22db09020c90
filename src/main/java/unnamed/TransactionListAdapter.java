/*
 * Backs a dashboard list in which one flat items list mixes banner rows (link bank, verify card,
 * service actions, expired or expiring card) at the top with date section headers, each followed
 * by its transactions. The banner setters insert or remove marker objects near the head of items,
 * while addTransactions groups each transaction under a Today, Yesterday or date header and
 * records where that section starts and ends. getItemViewType maps each item's class to a row
 * kind, and getView inflates or reuses the matching layout and binds it. headerByTransaction ties
 * each transaction to its header so getView can decide divider visibility. Clicks go to the two
 * listener interfaces or to intents built from the Session's cards and mandates.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.api.Session;
import com.priralor.android.api.config.Settings;
import com.priralor.android.api.model.Card;
import com.priralor.android.api.v5.wallet.WalletTransaction;
import com.priralor.android.ui.bankdetails.AddBankingDetailsActivity;
import com.priralor.android.ui.bankdetails.ExpiredCardActivity;
import com.priralor.android.ui.bankdetails.VerifyCardActivity;
import com.priralor.android.ui.services.ServicesActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TransactionListAdapter extends BaseAdapter {

    /**
     * Row kind constants; the values run 1 to 8, and VIEW_TYPES lists each one once.
     */
    public static final int VIEW_TYPE_SECTION_TITLE = 1;
    public static final int VIEW_TYPE_TRANSACTION = 2;
    public static final int VIEW_TYPE_VERIFY_CARD = 5;
    public static final int VIEW_TYPE_SERVICE_ACTIONS = 4;
    public static final int VIEW_TYPE_LINK_BANK_ACCOUNT = 3;
    public static final int VIEW_TYPE_EXPIRED_CARD = 6;
    public static final int VIEW_TYPE_CARD_ABOUT_TO_EXPIRE = 7;
    public static final int VIEW_TYPE_UNKNOWN = 8;

    public static final int[] VIEW_TYPES = new int[]{
            VIEW_TYPE_SECTION_TITLE,
            VIEW_TYPE_TRANSACTION,
            VIEW_TYPE_LINK_BANK_ACCOUNT,
            VIEW_TYPE_SERVICE_ACTIONS,
            VIEW_TYPE_VERIFY_CARD,
            VIEW_TYPE_EXPIRED_CARD,
            VIEW_TYPE_CARD_ABOUT_TO_EXPIRE,
            VIEW_TYPE_UNKNOWN,
    };

    public final Session session;
    public Context context;
    /**
     * Untyped list of rows the ListView shows: banner marker objects first, then SectionHeaderItem
     * entries, each followed by the WalletTransaction rows of its section.
     */
    public ArrayList items;
    /**
     * One entry per distinct section title, in the order first seen; duplicates are filtered
     * through SectionHeaderItem.equals.
     */
    public ArrayList<SectionHeaderItem> sectionHeaders;
    /**
     * Every transaction ever passed to addTransactions, in arrival order, kept apart from items.
     */
    public ArrayList<WalletTransaction> transactions;
    /**
     * Each banner flag records whether its marker row is meant to be in items; the matching setter
     * keeps the two in step.
     */
    public boolean verifyCardEnabled;
    public boolean serviceActionsEnabled;
    public boolean expiredCardEnabled;
    public boolean aboutToExpireEnabled;

    /**
     * Both listeners may stay null; the click handlers check for null before calling them.
     */
    public OnViewAllClickListener viewAllClickListener;
    public OnTransactionClickListener transactionClickListener;
    /**
     * Links each transaction row to its section header, from which getView reads the section's
     * start and end positions.
     */
    public HashMap<WalletTransaction, SectionHeaderItem> headerByTransaction;

    public boolean linkBankEnabled;

    public TransactionListAdapter(Context context, Session session) {
        this(context, session, false);
    }

    /**
     * The field is assigned and then setLinkBankEnabled is called with the same value, which puts
     * a LinkBankAccountItem at index 0 when true and changes nothing when false.
     */
    public TransactionListAdapter(Context context, Session session, boolean linkBankEnabled) {
        this.context = context;
        this.session = session;
        items = new ArrayList();
        sectionHeaders = new ArrayList<>();
        transactions = new ArrayList<>();
        headerByTransaction = new HashMap<>();
        this.linkBankEnabled = linkBankEnabled;
        setLinkBankEnabled(linkBankEnabled);
    }

    public void setServiceActionsEnabled(boolean serviceActionsEnabled) {
        this.serviceActionsEnabled = serviceActionsEnabled;
        int pos = indexOfItemType(3, ServiceActionItem.class);
        if (this.serviceActionsEnabled) {
            // The service row goes below the verify-card and link-bank banners: with both enabled
            // the offset is 2, with one it is 1, and with neither the row lands at index 0.
            int offset = 0;
            if (verifyCardEnabled) {
                offset = 1;
            }
            if (linkBankEnabled) {
                offset += 1;
            }
            // An existing row among the first three is not added again, so repeated calls with
            // true keep a single row.
            if (pos == -1) {
                items.add(offset, new ServiceActionItem(null, null));
            }
        } else if (pos != -1) {
            items.remove(pos);
        }
        // Notifies even when nothing changed, so each call redraws the list.
        notifyDataSetChanged();
    }

    public void setVerifyCardEnabled(boolean verifyCardEnabled) {
        this.verifyCardEnabled = verifyCardEnabled;
        int pos = indexOfItemType(3, VerifyCardItem.class);
        if (this.verifyCardEnabled) {
            if (pos == -1) {
                // Banners go in at index 0, so the one enabled last sits on top and pushes earlier
                // rows down by one.
                items.add(0, new VerifyCardItem());
            }
        } else if (pos != -1) {
            items.remove(pos);
        }
        notifyDataSetChanged();
    }

    public boolean isVerifyCardEnabled() {
        return verifyCardEnabled;
    }

    public void addTransactions(ArrayList<WalletTransaction> transactions) {
        this.transactions.addAll(transactions);
        // Loops over the argument, not the accumulated field, so only the newly passed
        // transactions are grouped.
        for (int i = 0; i < transactions.size(); i++) {
            WalletTransaction transaction = transactions.get(i);
            SectionHeaderItem item;
            // Today and Yesterday headers use string resources; any older transaction gets a
            // header titled with its own date text, so transactions with the same date text share
            // one header.
            if (isToday(transaction)) {
                item = new SectionHeaderItem(getContext().getString(R.string.text_today));
            } else if (isYesterday(transaction)) {
                item = new SectionHeaderItem(getContext().getString(R.string.text_yesterday));
            } else {
                item = new SectionHeaderItem(transaction.getDate());
            }
            // Headers compare by case-insensitive title, so contains and indexOf find the stored
            // header even though a new object was just built.
            if (items.contains(item)) {
                int pos = items.indexOf(item);
                if (pos >= 0) {
                    // The stored header replaces the fresh one so its end can grow, and the
                    // transaction is inserted at the new end, right after the section's last row.
                    // Example: a header at 0 with end 1 plus a second same-day transaction gives
                    // end 2 and items [header, t1, t2].
                    item = (SectionHeaderItem) items.get(pos);
                    item.setEnd(item.getEnd() + 1);
                    items.add(item.getEnd(), transaction);
                    headerByTransaction.put(transaction, item);
                }
            } else {
                // A new section starts at the current list size. Example: with one banner row,
                // start is 1, end is 2, and the list becomes [banner, header, t].
                item.setStart(items.size());
                item.setEnd(item.getStart() + 1);
                items.add(item);
                items.add(transaction);
                headerByTransaction.put(transaction, item);
            }
            // Checked on its own because a header found through items has already been added here.
            if (!sectionHeaders.contains(item)) {
                sectionHeaders.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the rows and resets the verify-card, link-bank and service-action flags; the expired
     * and about-to-expire flags, transactions, sectionHeaders and headerByTransaction keep their
     * contents. Passing false lets a caller clear and refill before a single notify.
     */
    public void clearItems(boolean refresh) {
        items.clear();
        verifyCardEnabled = false;
        linkBankEnabled = false;
        serviceActionsEnabled = false;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so a row's id changes whenever rows are inserted above it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's class picks the row kind; anything unmatched, including null, falls through
        // to VIEW_TYPE_UNKNOWN.
        if (getItem(position) instanceof SectionHeaderItem) {
            return VIEW_TYPE_SECTION_TITLE;
        } else if (getItem(position) instanceof VerifyCardItem) {
            return VIEW_TYPE_VERIFY_CARD;
        } else if (getItem(position) instanceof ServiceActionItem) {
            return VIEW_TYPE_SERVICE_ACTIONS;
        } else if (getItem(position) instanceof LinkBankAccountItem) {
            return VIEW_TYPE_LINK_BANK_ACCOUNT;
        } else if (getItem(position) instanceof ExpiredCardItem) {
            return VIEW_TYPE_EXPIRED_CARD;
        } else if (getItem(position) instanceof CardAboutToExpireItem) {
            return VIEW_TYPE_CARD_ABOUT_TO_EXPIRE;
        } else if (getItem(position) instanceof WalletTransaction) {
            return VIEW_TYPE_TRANSACTION;
        } else {
            return VIEW_TYPE_UNKNOWN;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled views skip inflation: list rows keep their holder in the view tag, and the
        // banner layouts recover their data binding from the view.
        TransactionViewHolder transactionViewHolder;
        SectionViewHolder sectionViewHolder;
        LinkBankViewHolder linkBankViewHolder;
        ServiceActionViewHolder serviceActionViewHolder;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int viewType = getItemViewType(position);
        ListItemVerifyCardBinding verifyCardBinding;
        ListItemExpiredCardsBinding expiredCardBinding;
        switch (viewType) {
            case VIEW_TYPE_TRANSACTION:
                if (view == null) {
                    view = inflater.inflate(R.layout.list_item_dashboard_transaction, parent, false);
                    transactionViewHolder = new TransactionViewHolder(view);
                    view.setTag(transactionViewHolder);
                } else {
                    transactionViewHolder = (TransactionViewHolder) view.getTag();
                }

                WalletTransaction transaction = (WalletTransaction) getItem(position);
                // A null transaction or type leaves the row as inflated or recycled, without
                // binding any field.
                if (transaction == null || transaction.getType() == null) {
                    break;
                }

                // Credit transactions get the received icon and credit colour; every other type
                // gets the sent icon and debit colour.
                if (transaction.getType().equals(WalletTransaction.Type.CREDIT)) {
                    transactionViewHolder.iconView.setImageDrawable(
                            ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vec_transaction_received, null)
                    );
                } else {
                    transactionViewHolder.iconView.setImageDrawable(
                            ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vec_transaction_sent, null)
                    );
                }

                // An empty title or description hides its view so it takes no space.
                transactionViewHolder.destinationView.setVisibility(
                        StringUtils.isEmpty(transaction.getTitle()) ? View.GONE : View.VISIBLE
                );
                transactionViewHolder.destinationView.setText(transaction.getTitle());

                transactionViewHolder.descriptionView.setVisibility(
                        StringUtils.isEmpty(transaction.getDescription()) ? View.GONE : View.VISIBLE
                );
                transactionViewHolder.descriptionView.setText(transaction.getDescription());

                // The amount string is parsed and made positive, and a parse failure keeps 0.
                // Example: "-2500.50" shows as 2500.50 formatted as naira, while a zero or
                // unparseable amount hides the amount view.
                double amount = 0;
                try {
                    amount = Double.parseDouble(transaction.getAmount());
                    amount = Math.abs(amount);
                } catch (Exception e) {
                }

                SectionHeaderItem header = headerByTransaction.get(transaction);
                // The divider shows on every transaction of the section except the last. Example:
                // a header at 4 with end 6 puts transactions at 5 and 6; row 5 gets a divider and
                // row 6 does not.
                boolean showDivider = position > header.getStart() && position < header.getEnd();
                transactionViewHolder.dividerView.setVisibility(
                        showDivider ? View.VISIBLE : View.GONE
                );

                transactionViewHolder.amountView.setVisibility(
                        amount > 0 ? View.VISIBLE : View.GONE
                );

                transactionViewHolder.amountView.setText(CurrencyFormatter.formatNaira(amount));
                transactionViewHolder.amountView.setTextColor(
                        transaction.getType().equals(WalletTransaction.Type.CREDIT) ?
                                ContextCompat.getColor(getContext(), R.color.textColorTransactionCredit) :
                                ContextCompat.getColor(getContext(), R.color.textColorTransactionDebit)
                );

                transactionViewHolder.itemView.setClickable(true);
                // The listener field is read at click time, so a listener set after binding still
                // gets clicks; position and transaction are the ones captured at bind.
                transactionViewHolder.itemView.setOnClickListener(v -> {
                    if (transactionClickListener != null) {
                        transactionClickListener.onTransactionClick(v, position, transaction);
                    }
                });
                break;
            case VIEW_TYPE_SECTION_TITLE:
                if (view == null) {
                    view = inflater.inflate(R.layout.list_item_section, parent, false);
                    sectionViewHolder = new SectionViewHolder(view);
                    view.setTag(sectionViewHolder);
                } else {
                    sectionViewHolder = (SectionViewHolder) view.getTag();
                }

                SectionHeaderItem sectionHeaderItems = (SectionHeaderItem) getItem(position);
                if (sectionHeaderItems != null) {
                    sectionViewHolder.titleView.setText(sectionHeaderItems.getTitle());
                    // Only the first section gets the "view all" action: the header that no
                    // transaction row comes before, whatever banner rows sit above it.
                    boolean visible = position == 0 || !(getItem(position - 1) instanceof WalletTransaction);
                    sectionViewHolder.actionView.setVisibility(
                            (visible) ? View.VISIBLE : View.GONE
                    );

                    if (visible) {
                        sectionViewHolder.actionView.setText(R.string.text_view_all_transactions);
                        sectionViewHolder.actionView.setOnClickListener(v -> {
                            if (viewAllClickListener != null) {
                                viewAllClickListener.onViewAllClick(sectionHeaderItems.getStart(), sectionHeaderItems.getEnd());
                            }
                        });
                    }
                }
                break;
            case VIEW_TYPE_SERVICE_ACTIONS:
                if (view == null) {
                    view = inflater.inflate(R.layout.list_item_service_action, parent, false);
                    serviceActionViewHolder = new ServiceActionViewHolder(view);
                    view.setTag(serviceActionViewHolder);
                } else {
                    serviceActionViewHolder = (ServiceActionViewHolder) view.getTag();
                }

                // A fresh random ServiceActionItem is built on each bind rather than the one
                // stored in items, so the text can change between redraws.
                ServiceActionItem serviceActionItem = createServiceAction();
                serviceActionViewHolder.actionView.setText(ServiceActionItem.getAction(serviceActionItem));
                serviceActionViewHolder.messageView.setText(ServiceActionItem.getMessage(serviceActionItem));
                serviceActionViewHolder.actionView.setOnClickListener(v -> {
                    Intent serviceIntent = ServiceActionItem.getIntent(serviceActionItem);
                    if (serviceIntent != null) {
                        getContext().startActivity(serviceIntent);
                    }
                });
                // The action view is hidden after its text and click handler are set, leaving only
                // the message visible.
                serviceActionViewHolder.actionView.setVisibility(View.GONE);
                break;
            case VIEW_TYPE_LINK_BANK_ACCOUNT:
                if (view == null) {
                    view = inflater.inflate(R.layout.list_item_link_bank_account, parent, false);
                    linkBankViewHolder = new LinkBankViewHolder(view);
                    view.setTag(linkBankViewHolder);
                } else {
                    linkBankViewHolder = (LinkBankViewHolder) view.getTag();
                }
                // The intent is built at click time from the session's cards and mandates as they
                // are then; a null intent means nothing opens.
                linkBankViewHolder.linkAccountView.setOnClickListener(v -> {
                    Intent intent = createAddBankingIntent();
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                });
                break;
            case VIEW_TYPE_VERIFY_CARD:
                // Message and click handler are set only when inflating; a recycled view keeps
                // whatever its binding already shows.
                if (view == null) {
                    Settings settings = session.settings();
                    verifyCardBinding = ListItemVerifyCardBinding.inflate(inflater, parent, false);
                    // Without settings the limit falls back to the string 20000; otherwise the
                    // new-card transaction limit from settings is formatted.
                    String maxAmount = (settings == null) ? "20000" : settings.getNewCardTransactionLimit().getValue().toString();
                    verifyCardBinding.messageText.setText(context.getString(R.string.prompt_message_verify_card, CurrencyFormatter.parseNaira(maxAmount)));
                    verifyCardBinding.actionButton.setOnClickListener(v -> {
                        Intent intent = createVerifyCardIntent();
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    });
                } else {
                    verifyCardBinding = DataBindingUtil.getBinding(view);
                }
                view = verifyCardBinding.getRoot();
                break;
            case VIEW_TYPE_EXPIRED_CARD:
                if (view == null) {
                    expiredCardBinding = ListItemExpiredCardsBinding.inflate(inflater, parent, false);
                    expiredCardBinding.titleText.setText(context.getString(R.string.prompt_title_expired_Card));
                    // The message takes the session's last four card digits and expiry date, read
                    // only when the row is inflated.
                    expiredCardBinding.messageText.setText(context.getString(R.string.prompt_message_expired_card, session.getLastFourCardDigit(), session.getCardExpiryDate()));
                    expiredCardBinding.actionButton.setOnClickListener(v -> {
                        Intent intent = createExpiredCardIntent();
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    });
                } else {
                    expiredCardBinding = DataBindingUtil.getBinding(view);
                }
                view = expiredCardBinding.getRoot();
                break;

            case VIEW_TYPE_CARD_ABOUT_TO_EXPIRE:
                if (view == null) {
                    // Reuses the expired-card layout and action, with the about-to-expire title
                    // and a message showing only the last four digits.
                    expiredCardBinding = ListItemExpiredCardsBinding.inflate(inflater, parent, false);
                    expiredCardBinding.titleText.setText(context.getString(R.string.prompt_title_card_about_to_expire));
                    expiredCardBinding.messageText.setText(context.getString(R.string.prompt_message_card_about_to_expiry, session.getLastFourCardDigit()));
                    expiredCardBinding.actionButton.setOnClickListener(v -> {
                        Intent intent = createExpiredCardIntent();
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    });
                } else {
                    expiredCardBinding = DataBindingUtil.getBinding(view);
                }
                view = expiredCardBinding.getRoot();
                break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // VIEW_TYPES holds eight entries, one per row kind.
        return VIEW_TYPES.length;
    }

    // Banner rows sit at the top of the list, so only the first positions are searched.
    public final int indexOfItemType(int scanOffset, Class itemType) {
        // The limit is clamped to the list size. Example: with two items and a limit of 3, only
        // indices 0 and 1 are checked.
        scanOffset = Math.min(scanOffset, items.size());
        for (int i = 0; i < scanOffset; i++) {
            // The class must match exactly, so an instance of a subclass of itemType is not found.
            if (items.get(i).getClass().equals(itemType)) {
                return i;
            }
        }
        return -1;
    }

    public final boolean isToday(WalletTransaction item) {
        boolean today = false;
        try {
            // A null item or timestamp throws inside the try and the method returns false.
            Date date = item.getTimeStamp();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // time left from the transaction until the end of today
            long millis = calendar.getTimeInMillis()
                    - calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
                    - Calendar.getInstance().get(Calendar.MINUTE) * 60 * 1000
                    - Calendar.getInstance().get(Calendar.SECOND) * 1000
                    + 1000 * 60 * 60 * 24
                    - date.getTime();
            // Today means the gap is under one day. Example: at 15:30, a transaction at 09:00
            // today gives about 15 hours and counts, while one at 20:00 yesterday gives about 28
            // hours and does not.
            today = millis > 0 && millis < 1000 * 60 * 60 * 24;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return today;
    }

    public final boolean isYesterday(WalletTransaction item) {
        boolean yesterday = false;
        try {
            Date date = item.getTimeStamp();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // time left from the transaction until the end of today
            long millis = calendar.getTimeInMillis()
                    - calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
                    - Calendar.getInstance().get(Calendar.MINUTE) * 60 * 1000
                    - Calendar.getInstance().get(Calendar.SECOND) * 1000
                    + 1000 * 60 * 60 * 24
                    - date.getTime();
            // Yesterday means a gap between one and two days, so the 20:00 yesterday example at
            // about 28 hours qualifies; a future timestamp gives a negative gap and fails both
            // this check and isToday.
            yesterday = millis > 0 && millis > 1000 * 60 * 60 * 24 && millis < 1000 * 60 * 60 * 24 * 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yesterday;
    }

    public final ServiceActionItem createServiceAction() {
        String[] actions = new String[]{
                getContext().getString(R.string.action_airtime),
                getContext().getString(R.string.action_tv),
        };

        String message = getContext().getString(R.string.action_message);
        // PayCodeUtils.randomInRange chooses the index, with bounds 0 and the last index of
        // actions.
        int position = PayCodeUtils.randomInRange(0, actions.length - 1);
        ServiceActionItem item = new ServiceActionItem(actions[position], message);

        // The intent is chosen by comparing the picked label to each action string without case,
        // airtime first and then TV; no match leaves the intent null, and the click handler then
        // opens nothing.
        ServiceActionItem.setIntent(item, ServiceActionItem.getAction(item).equalsIgnoreCase(getContext().getString(R.string.action_airtime)) ?
                ServicesActivity.createAirtimeIntent(getContext()) :
                ServiceActionItem.getAction(item).equalsIgnoreCase(getContext().getString(R.string.action_tv)) ?
                        ServicesActivity.createTvIntent(getContext()) :
                        null
        );

        return item;
    }

    public void setOnViewAllClickListener(OnViewAllClickListener listener) {
        this.viewAllClickListener = listener;
    }

    public void setOnTransactionClickListener(OnTransactionClickListener listener) {
        this.transactionClickListener = listener;
    }

    public ArrayList<WalletTransaction> getTransactions() {
        return transactions;
    }

    public Context getContext() {
        return context;
    }

    public boolean isAboutToExpireEnabled() {
        return aboutToExpireEnabled;
    }

    public void setAboutToExpireEnabled(boolean aboutToExpireEnabled) {
        this.aboutToExpireEnabled = aboutToExpireEnabled;
        // Same scheme as setVerifyCardEnabled: added at index 0 if absent from the first three
        // rows, removed if present, then the list is notified.
        int pos = indexOfItemType(3, CardAboutToExpireItem.class);
        if (this.aboutToExpireEnabled) {
            if (pos == -1) {
                items.add(0, new CardAboutToExpireItem());
            }
        } else if (pos != -1) {
            items.remove(pos);
        }
        notifyDataSetChanged();
    }

    public boolean isExpiredCardEnabled() {
        return expiredCardEnabled;
    }

    public void setExpiredCardEnabled(boolean expiredCardEnabled) {
        this.expiredCardEnabled = expiredCardEnabled;
        int pos = indexOfItemType(3, ExpiredCardItem.class);
        if (this.expiredCardEnabled) {
            if (pos == -1) {
                items.add(0, new ExpiredCardItem());
            }
        } else if (pos != -1) {
            items.remove(pos);
        }
        notifyDataSetChanged();
    }


    public void setLinkBankEnabled(boolean linkBankEnabled) {
        this.linkBankEnabled = linkBankEnabled;
        int pos = indexOfItemType(3, LinkBankAccountItem.class);
        if (this.linkBankEnabled) {
            if (pos == -1) {
                items.add(0, new LinkBankAccountItem());
            }
        } else if (pos != -1) {
            items.remove(pos);
        }
        notifyDataSetChanged();
    }

    public boolean isLinkBankEnabled() {
        return linkBankEnabled;
    }

    public final Intent createVerifyCardIntent() {
        Intent intent = null;
        // Only the session's first card counts; an intent is made only when that card exists and
        // is not verified, otherwise null is returned and the click does nothing.
        Card card = session.cards().get(0);
        boolean cardVerified = card != null && card.isVerified();
        if (card != null && !cardVerified) {
            intent = VerifyCardActivity.createIntent(getContext(), card.getCardId());
        }
        return intent;
    }

    public final Intent createExpiredCardIntent() {
        Intent intent = null;
        List<Card> cards = session.cards();
        // Takes the first card whatever its expiry state; callers skip the null returned when that
        // card is null.
        Card card = cards.get(0);
        if (card != null) {
            intent = ExpiredCardActivity.createIntent(getContext(), card.getCardId());
        }
        return intent;
    }

    public final Intent createAddBankingIntent() {
        Intent intent = null;
        int cardCount = session.cards().size();
        int mandateCount = session.mandates().size();
        boolean hasPaymentMethods = cardCount > 0;
        boolean hasMandate = mandateCount > 0;
        // The add-details screen opens unless the session has both a card and a mandate. Example:
        // one card and no mandates gives an intent, while two cards and one mandate give null.
        if (!(hasMandate && hasPaymentMethods)) {
            intent = AddBankingDetailsActivity.createIntent(getContext(), "add_payment_details");
        }
        return intent;
    }

    /**
     * start is the header's own position in items and end the position of its last transaction;
     * addTransactions sets both as rows join the section.
     */
    public class SectionHeaderItem {
        public int start;
        public int end;
        public String title;

        public SectionHeaderItem(String title) {
            this.title = title;
        }

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        public String getTitle() {
            return title;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setStart(int start) {
            this.start = start;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            // Equality ignores start and end and compares titles without case, which is how
            // addTransactions finds an existing section by its title.
            return (obj instanceof SectionHeaderItem && ((SectionHeaderItem) obj).getTitle().equalsIgnoreCase(getTitle()));
        }
    }

    public class VerifyCardItem {
    }

    public class LinkBankAccountItem {
    }

    public class CardAboutToExpireItem {
    }

    public class ExpiredCardItem {
    }

    /**
     * The static accessors read and write the fields directly, and setIntent returns the intent it
     * assigned.
     */
    public static class ServiceActionItem {

        public Intent intent;
        public String action;
        public String message;

        public ServiceActionItem(String action, String message) {
            this.action = action;
            this.message = message;
        }

        public static String getAction(ServiceActionItem item) {
            return item.action;
        }

        public static String getMessage(ServiceActionItem item) {
            return item.message;
        }

        public static Intent getIntent(ServiceActionItem item) {
            return item.intent;
        }

        public static Intent setIntent(ServiceActionItem item, Intent intent) {
            return item.intent = intent;
        }

    }

    /**
     * Holder for a section row, cached in the view tag so recycled rows skip findViewById.
     */
    public static class SectionViewHolder {
        public TextView titleView;
        public TextView actionView;

        public SectionViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.textview_section_title);
            actionView = (TextView) view.findViewById(R.id.textview_section_action);
        }
    }

    /**
     * itemView is kept so getView can put the click handler on the whole row.
     */
    public static class TransactionViewHolder {
        public TextView amountView;
        public View itemView;
        public TextView descriptionView;
        public TextView destinationView;
        public ImageView iconView;
        public View dividerView;

        public TransactionViewHolder(View itemView) {
            this.itemView = itemView;
            amountView = (TextView) itemView.findViewById(R.id.textview_transaction_amount);
            descriptionView = (TextView) itemView.findViewById(R.id.textview_transaction_description);
            destinationView = (TextView) itemView.findViewById(R.id.textview_transaction_destination);
            iconView = (ImageView) itemView.findViewById(R.id.imageview_icon_transaction_type);
            dividerView = itemView.findViewById(R.id.item_divider);
        }
    }

    public static class LinkBankViewHolder {
        public TextView linkAccountView;

        public LinkBankViewHolder(View view) {
            linkAccountView = (TextView) view.findViewById(R.id.text_link_account);
        }

    }

    public static class ServiceActionViewHolder {
        public TextView actionView;
        public TextView messageView;

        public ServiceActionViewHolder(View view) {
            messageView = (TextView) view.findViewById(R.id.text_service_message);
            actionView = (TextView) view.findViewById(R.id.text_service_action);
        }
    }

    /**
     * Receives the start and end positions of the first section when its view-all action is
     * tapped.
     */
    public interface OnViewAllClickListener {
        public void onViewAllClick(int start, int end);
    }

    /**
     * Receives the clicked row view, its position and the WalletTransaction bound to it.
     */
    public interface OnTransactionClickListener {
        public void onTransactionClick(View view, int position, Object object);
    }

}
