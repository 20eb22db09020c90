/*
 * Collects the sign-up step's personal details: phone, email, date of birth, gender, street
 * address, state and LGA. Values are held in fields. On recreation they come from the saved Bundle
 * in onCreate; on a first creation they come from the static SignUpActivity.userDetails map, read
 * after setupViews has wired the form. The state list loads once off the main thread through Rx
 * and is cached, while LGA names come from the chosen StateItem. The next button runs the
 * validators in order and, when all pass, writes every value back into userDetails before
 * replacing this fragment with CreatePinFragment.
 */
package unnamed;

import android.databinding.DataBindingUtil;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.registration.SignUpActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import android.support.v4.content.ContextCompat;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import android.support.v4.view.ViewCompat;
import android.support.v4.util.ArrayMap;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;

public class SignUpPersonalDetailsFragment extends BaseFragment implements ObservableScrollViewCallbacks {
    public String firstName;
    public String phone;
    public String email;
    public String address;
    /**
     * Chosen date of birth in epoch milliseconds; 0 means none picked, which validateDob rejects
     * and selectDob shows as empty text.
     */
    public long dobMillis;
    /**
     * StateItem picked in the state dialog or restored from the Bundle; its lgas feed the LGA
     * picker. It stays null when only the state's text was restored from userDetails.
     */
    public StateItem state;
    /**
     * Id of the chosen LGA; 0 means none, and selectState resets it to 0 because an LGA belongs to
     * one state.
     */
    public long lgaId;
    /**
     * Built from the states map by getStateNames and reused by showStatePicker, in the same index
     * order as the map's keys.
     */
    public ArrayList<String> stateNames;
    public ArrayMap<String, StateItem> statesCache;
    public ArrayList<String> lgaNames;
    /**
     * Scroll distance over which the toolbar goes from transparent to opaque, set once by the
     * layout listener in setupViews.
     */
    public float scrollRange;
    /**
     * Held so onDestroy can cancel a states load still in flight.
     */
    public Subscription statesSubscription;
    /**
     * -1 means no choice; selectGender uses 1 for male and 0 for female.
     */
    public int gender = -1;
    public PersonalDetailsBinding binding;

    public SignUpPersonalDetailsFragment() {
    }

    public static Fragment newInstance() {
        return new SignUpPersonalDetailsFragment();
    }

    public final boolean validateAddress() {
        // The trimmed address is stored as a side effect; any non-empty text passes.
        address = binding.form.addressInput.getText().toString().trim();
        if (!StringUtils.isEmpty(address)) {
            binding.form.addressInput.setError(null);
            return true;
        } else {
            binding.form.addressInput.setError(getStringResource(R.string.error_empty_address));
            return false;
        }
    }

    public final boolean validateLga() {
        // Passes when an LGA id is set or the LGA field has text, so text restored from
        // userDetails is enough even without an id.
        if (lgaId == 0 && binding.form.lgaInput.getText().toString().trim().length() == 0) {
            binding.form.lgaLayout.setErrorEnabled(true);
            binding.form.lgaLayout.setError(getStringResource(R.string.error_empty_lga));
            return false;
        }
        binding.form.lgaLayout.setErrorEnabled(false);
        binding.form.lgaLayout.setError(null);
        return true;
    }

    public final boolean validateDob() {
        // Only zero fails; any other millisecond value passes.
        if (dobMillis != 0) {
            binding.form.dobLayout.setErrorEnabled(false);
            binding.form.dobLayout.setError(null);
            return true;
        } else {
            binding.form.dobLayout.setErrorEnabled(true);
            binding.form.dobLayout.setError(getStringResource(R.string.error_invalid_date_of_birth));
            return false;
        }
    }

    public final boolean validateEmail() {
        // Stores the trimmed email, then shows one of two errors: empty input, or a format
        // rejected by InputValidator.isValidEmail. Only a valid address returns true.
        email = binding.form.emailInput.getText().toString().trim();
        if (StringUtils.isEmpty(email)) {
            binding.form.emailLayout.setErrorEnabled(true);
            binding.form.emailLayout.setError(getStringResource(R.string.error_enter_email));
        } else {
            if (InputValidator.isValidEmail(email)) {
                binding.form.emailLayout.setErrorEnabled(false);
                binding.form.emailLayout.setError(null);
                return true;
            } else {
                binding.form.emailLayout.setErrorEnabled(true);
                binding.form.emailLayout.setError(getStringResource(R.string.error_enter_invalid_email));
            }
        }
        return false;
    }

    public final boolean validatePhone() {
        phone = binding.form.phoneInput.getText().toString().trim();
        if (!StringUtils.isEmpty(phone)) {
            // Only length is checked: a 10-character entry such as 0803123456 fails, while 11 or
            // more characters pass.
            if (phone.length() < 11) {
                binding.form.phoneLayout.setError(getStringResource(R.string.error_phone_number_must_be_11_digits));
            } else {
                binding.form.phoneLayout.setErrorEnabled(false);
                binding.form.phoneLayout.setError(null);
                return true;
            }
        } else {
            binding.form.phoneLayout.setError(getStringResource(R.string.error_phone_number_cannot_be_empty));
        }
        return false;
    }

    public final boolean validateGender() {

        if (gender >= 0) {
            return true;
        }
        // Gender has no text field to mark, so a toast reports the missing choice.
        Toast.makeText(getContext(), R.string.toast_select_gender, Toast.LENGTH_SHORT).show();
        return false;
    }

    public final boolean validateState() {
        // Same rule as validateLga: a selected StateItem or non-empty state text is enough.
        if (state == null && binding.form.stateInput.getText().toString().trim().length() == 0) {
            binding.form.stateLayout.setErrorEnabled(true);
            binding.form.stateLayout.setError(getStringResource(R.string.error_empty_state));
            return false;
        }
        binding.form.stateLayout.setErrorEnabled(false);
        binding.form.stateLayout.setError(null);
        return true;

    }

    public final ArrayList<String> getLgaNames(StateItem stateItem) {
        // Names follow the order of stateItem.lgas, so the index the LGA dialog returns can be
        // used directly on that list; each call replaces the lgaNames field.
        lgaNames = new ArrayList<>();
        for (LgaItem item : stateItem.lgas) {
            lgaNames.add(item.getName().trim());
        }

        return lgaNames;
    }

    public final String formatDate(long millis) {
        // Uses the device's default time zone and locale, giving text such as 05/03/1990.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return simpleDateFormat.format(new Date(millis));
    }

    public final ArrayList<String> getStateNames(ArrayMap<String, StateItem> stringStateItemIndexedMap) {
        stateNames = new ArrayList<>();
        // Walks the ArrayMap by index and writes each key into its StateItem; showStatePicker
        // relies on this order matching states.keyAt(index).
        for (int i = 0; i < stringStateItemIndexedMap.size(); i++) {
            String key = stringStateItemIndexedMap.keyAt(i);
            StateItem item = stringStateItemIndexedMap.get(key);
            item.key = key;
            stateNames.add(item.name);
        }


        return stateNames;
    }

    public final Observable<ArrayMap<String, StateItem>> loadStates() {

        // defer postpones PayCodeUtils.getStatesMap until subscription, so the work runs on the
        // scheduler named by subscribeOn rather than on the caller's thread.
        return Observable.defer(() -> Observable.just(PayCodeUtils.getStatesMap(getContext())));

    }

    public final boolean validateAll() {
        // && stops at the first failing check, so only that field shows its error, and fields are
        // reported in this order.
        return validatePhone() && validateEmail() && validateDob() && validateGender() &&
                validateAddress() && validateState() && validateLga();
    }

    /**
     * Pulls earlier answers back from userDetails, each only when its key is present, and copies
     * the text back into the fields so they match the inputs. Only the state's name is restored,
     * not a StateItem, so state stays null and the LGA picker asks for a state until one is picked
     * again.
     */
    public final void restoreFromSignUp() {
        if (SignUpActivity.userDetails.get("phone_number") != null) {
            binding.form.phoneInput.setText(SignUpActivity.userDetails.get("phone_number"));
            phone = binding.form.phoneInput.getText().toString();

        }
        if (SignUpActivity.userDetails.get("email_address") != null) {
            binding.form.emailInput.setText(SignUpActivity.userDetails.get("email_address"));
            email = binding.form.emailInput.getText().toString();

        }
        if (SignUpActivity.userDetails.get("dob") != null) {
            // The stored value is a decimal string of milliseconds; Long.valueOf throws
            // NumberFormatException if it is not one.
            binding.form.dobInput.setText(formatDate(Long.valueOf(SignUpActivity.userDetails.get("dob"))));
            dobMillis = Long.valueOf(SignUpActivity.userDetails.get("dob"));

        }
        if (SignUpActivity.userDetails.get("gender") != null) {
            gender = Integer.parseInt(SignUpActivity.userDetails.get("gender"));
            selectGender(gender);

        }
        if (SignUpActivity.userDetails.get("street_address") != null) {
            binding.form.addressInput.setText(SignUpActivity.userDetails.get("street_address"));
            address = binding.form.addressInput.getText().toString();

        }
        if (SignUpActivity.userDetails.get("state") != null) {
            binding.form.stateInput.setText(SignUpActivity.userDetails.get("state"));
        }
        if (SignUpActivity.userDetails.get("lga") != null) {
            binding.form.lgaInput.setText(SignUpActivity.userDetails.get("lga"));
        }
        if (SignUpActivity.userDetails.get("lga_id") != null) {
            lgaId = Long.valueOf(SignUpActivity.userDetails.get("lga_id"));
        }

        // Read even when the key is absent, so firstName may become null.
        firstName = SignUpActivity.userDetails.get("firstname");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null Bundle means the fragment is being recreated; these values win over
        // userDetails, because onViewCreated then skips restoreFromSignUp.
        if (savedInstanceState != null) {
            firstName = savedInstanceState.getString("firstname", "");
            phone = savedInstanceState.getString("phone", "");
            email = savedInstanceState.getString("email", "");
            dobMillis = savedInstanceState.getLong("selected_dob", -1);
            gender = savedInstanceState.getInt("selected_gender", -1);
            address = savedInstanceState.getString("address", "");
            state = savedInstanceState.getParcelable("selected_state");
            // No default is given, so a missing key yields 0, meaning no LGA.
            lgaId = savedInstanceState.getLong("selected_lga");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The validators, pickers and save methods all read this binding, so they can only run
        // once the view exists.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal_details, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending states load so its onNext cannot touch the binding after the fragment
        // is gone.
        if (statesSubscription != null && !statesSubscription.isUnsubscribed()) {
            statesSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarColor(R.color.colorPrimaryDark);
        trackScreen("Sign up - Personal Information");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("firstname", firstName);
        // Text values are read from the inputs rather than the fields, since the fields are
        // refreshed only by validation or restore; the others come from fields kept in step by the
        // select methods.
        outState.putString("phone", binding.form.phoneInput.getText().toString().trim());
        outState.putString("email", binding.form.emailInput.getText().toString().trim());
        outState.putLong("selected_dob", dobMillis);
        outState.putInt("selected_gender", gender);
        outState.putString("address", binding.form.addressInput.getText().toString().trim());
        outState.putParcelable("selected_state", state);
        outState.putLong("selected_lga", lgaId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // firstName must be set before setupViews, which writes it into the header title.
        this.firstName = SignUpActivity.userDetails.get("firstname");


        setupViews();
        setupToolbar();


        if (savedInstanceState == null) {
            restoreFromSignUp();//restores user fields from the sign-up details
        }
    }

    public final void saveToSignUp() {
        // Every value is stored as a string, including the unset markers "0" for dob and lga_id
        // and "-1" for gender, so restoreFromSignUp parses them back to the same numbers.
        SignUpActivity.userDetails.put("phone_number", binding.form.phoneInput.getText().toString().trim());
        SignUpActivity.userDetails.put("email_address", binding.form.emailInput.getText().toString());
        SignUpActivity.userDetails.put("dob", String.valueOf(dobMillis));
        SignUpActivity.userDetails.put("gender", String.valueOf(gender));
        SignUpActivity.userDetails.put("street_address", binding.form.addressInput.getText().toString().trim());
        SignUpActivity.userDetails.put("state", binding.form.stateInput.getText().toString().trim());
        SignUpActivity.userDetails.put("lga", binding.form.lgaInput.getText().toString().trim());
        SignUpActivity.userDetails.put("lga_id", String.valueOf(lgaId));

    }

    public final void selectLga(LgaItem lgaItem) {
        // A null item leaves the current choice untouched.
        if (lgaItem != null) {
            this.lgaId = lgaItem.getId();
            binding.form.lgaInput.setText(lgaItem.getName());
            // Puts the cursor at the end of the inserted name.
            binding.form.lgaInput.setSelection(binding.form.lgaInput.getText().toString().length());
        }
    }

    public final void selectDob(long millis) {
        // 0 means no date: the text is cleared but dobMillis is left unchanged.
        if (millis != 0) {
            dobMillis = millis;
            binding.form.dobInput.setText(formatDate(millis));
        } else {
            binding.form.dobInput.setText("");
        }

        binding.form.dobInput.setSelection(binding.form.dobInput.getText().toString().length());
    }

    public final void selectGender(int gender) {
        if (gender >= 0) {
            // A non-negative value other than 0 or 1 is still stored but checks no button.
            switch (gender) {
                case 1:
                    binding.form.genderGroup.check(R.id.radiobutton_male);
                    break;
                case 0:
                    binding.form.genderGroup.check(R.id.radiobutton_female);
                    break;
            }
            this.gender = gender;
        } else {
            binding.form.genderGroup.clearCheck();
            this.gender = -1;
        }

    }

    public final void selectState(StateItem stateItem) {
        // A null item changes nothing. A real choice also clears the LGA text and id, since the
        // old LGA belongs to the previous state; setupViews keeps a copy of the id to restore it.
        if (stateItem != null) {
            this.state = stateItem;
            binding.form.stateInput.setText(this.state.name);
            binding.form.stateInput.setSelection(binding.form.stateInput.getText().toString().length());
            binding.form.lgaInput.setText("");
            lgaId = 0;
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        AppLog.debug("Scroll", "" + scrollY);
        int primaryColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);

        // Toolbar alpha grows with scroll: with scrollRange 194 and scrollY 97 it is 0.5, and from
        // scrollY 194 on it stays at 1.
        float fraction = Math.min(1, scrollY / scrollRange);//change backround to opaque
        binding.toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(fraction, primaryColor));

        // The banner moves by half the scroll, using integer division so scrollY 101 gives 50,
        // which makes it trail the content.
        ViewCompat.setTranslationY(binding.header.bannerImage, scrollY / 2);//change banner position
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        //no op
    }

    public final void setupToolbar() {
        int primaryColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);

        // Starts fully transparent, which matches fraction 0 at the top of the scroll.
        binding.toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(0f, primaryColor));//make transparent
        binding.toolbar.setTitle("");//remove title

        // The host activity must be a BaseActivity for this cast; with no activity attached the
        // toolbar is left as it is.
        if (getActivity() != null) {//set toolbar as home/back button for fragment
            ((BaseActivity) getActivity()).setSupportActionBar(binding.toolbar);
            ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    public final void setupViews() {
        //listener method is triggered when toolbar height is calculated
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after a layout pass, when the toolbar height is known; for example, a
                // 250-pixel header and a 56-pixel toolbar give a range of 194.
                SignUpPersonalDetailsFragment.this.scrollRange = (getResources().getDimensionPixelSize(R.dimen.registration_header_height) - binding.toolbar.getHeight());
                // The listener removes itself so the range is computed once; both branches remove
                // it, under the newer and the older method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    binding.getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });//used the addOnGlobalLayoutListener since we don't know the size of our toolbar before onCreateView finishes

        // Relies on firstName having been set in onViewCreated.
        binding.header.titleText.setText(String.format(getString(R.string.prompt_signup), firstName));

        binding.header.messageText.setText(R.string.signup_personal_details_prompt);
        binding.header.iconImage.setImageResource(R.drawable.ic_step_two_registration_icon);

        Glide.with(getContext())
                .load(R.drawable.bg_banner_blue)
                .into(binding.header.bannerImage);

        // Pushes the values held in fields, which come from the Bundle or are empty on first
        // creation, into the inputs, each with the cursor at the end.
        binding.form.phoneInput.setText(phone);
        binding.form.phoneInput.setSelection(binding.form.phoneInput.getText().length());

        binding.form.emailInput.setText(email);
        binding.form.emailInput.setSelection(binding.form.emailInput.getText().length());

        binding.scrollView.setScrollViewCallbacks(this);

        // These run before the gender listener below is attached, so setting the radio button here
        // does not fire it.
        selectDob(dobMillis);
        selectGender(gender);
        binding.form.addressInput.setText(address);
        binding.form.addressInput.setSelection(binding.form.addressInput.getText().length());

        // Saved first because selectState resets lgaId to 0. With a restored lgaId of 42,
        // selectState zeroes it, then the loop finds the LGA whose id is 42 and selectLga puts
        // back both the id and its name.
        long restoredLgaId = lgaId;
        selectState(state);
        if (state != null && restoredLgaId != 0) {
            for (LgaItem item : state.lgas) {
                if (item.getId() == restoredLgaId) {
                    selectLga(item);
                }
            }
        }

        binding.form.emailInput.setOnEditorActionListener((v, actionId, event) -> {
            // Key-up events are ignored so that Enter opens the picker once, not twice.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {//if its not an action down event then do nothing
                return false;
            }
            // The picker opens on the keyboard's Next action, on Enter, or on an action that came
            // with no key event. Returning false lets the default editor action still run.
            if (actionId == EditorInfo.IME_ACTION_NEXT ||
                    event == null ||
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                showDatePicker();

            }
            return false;
        });
        binding.form.dobInput.setOnClickListener(v -> showDatePicker());
        // The first tap loads the states, and the dialog appears when they arrive; later taps use
        // the cache.
        binding.form.stateInput.setOnClickListener(v -> loadStatesAndShow(true));
        // Passes the current state, which may be null; showLgaPicker then shows a toast instead of
        // a list.
        binding.form.lgaInput.setOnClickListener(l -> showLgaPicker(state));
        binding.form.nextButton.setOnClickListener(v -> {
            // Nothing is saved and no navigation happens unless every validator passes.
            if (validateAll()) {
                saveToSignUp();
                replaceFragment(R.id.container, CreatePinFragment.newInstance(null), R.anim.enter_from_right, R.anim.exit_from_left, R
                        .anim.enter_from_left, R.anim.exit_from_right, true);

            }
        });
        binding.form.genderGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The male button maps to 1, and any other checked id maps to 0.
            if (binding.form.maleRadioButton.getId() == checkedId) {
                selectGender(1);
            } else {
                selectGender(0);
            }
        });
    }

    public final void showLgaPicker(StateItem stateItem) {

        if (stateItem != null) {
            // The dialog index maps back into stateItem.lgas because getLgaNames listed the names
            // in that order.
            ListDialog
                    .newInstance(getLgaNames(stateItem), "LGAs", (index, item) -> selectLga(stateItem.lgas.get(index)))
                    .show(getFragmentManager());
        } else {
            Toast.makeText(getContext(), R.string.error_select_state, Toast.LENGTH_SHORT).show();
        }

    }

    public final void showDatePicker() {
        Calendar instance = Calendar.getInstance();
        // Seeds the picker with the chosen date, or today when none is set; the same test picks
        // the prompt, so a set date shows as text such as "March 05, 1990".
        instance.setTimeInMillis(dobMillis > 0 ? dobMillis : System.currentTimeMillis());

        String prompt;
        if (dobMillis > 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd, yyyy");
            prompt = simpleDateFormat.format(instance.getTime());
        } else {
            prompt = getString(R.string.prompt_select_birthday);
        }


        int year = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, with January as 0, and is passed on unchanged.
        int month = instance.get(Calendar.MONTH);
        int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);

        // The picked date comes back through selectDob, and the dialog's class name serves as the
        // fragment tag.
        DialogFragment datePickerDialogFragment = DatePickerHelper.create(prompt, this::selectDob, year, month, dayOfMonth);
        String tag = datePickerDialogFragment.getClass().getName();
        datePickerDialogFragment.show(getFragmentManager(), tag);
    }

    public final void showStatePicker(ArrayMap<String, StateItem> states) {
        ListDialog
                .newInstance(stateNames == null ? getStateNames(states) : stateNames, getString(R.string.hint_state), (index, item) -> {
                    selectState(states.get(states.keyAt(index)));
                }).show(getFragmentManager());
    }


    public final void loadStatesAndShow(boolean doShow) {
        // The first call subscribes: getStatesMap runs on the io scheduler and onNext arrives on
        // the main thread, where the map is cached and the dialog shown if doShow is true. Errors
        // are dropped and leave statesCache null, so the next tap tries again.
        if (statesCache == null) {
            statesSubscription = loadStates()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new Subscriber<ArrayMap<String, StateItem>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ArrayMap<String, StateItem> stringStateItemIndexedMap) {
                            statesCache = stringStateItemIndexedMap;
                            if (doShow) {
                                showStatePicker(statesCache);
                            }
                        }
                    });
        } else {
            showStatePicker(statesCache);
        }
    }


}
