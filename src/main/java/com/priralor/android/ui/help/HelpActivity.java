/*
 * Builds a help screen of two clickable rows, call us and email us, each inflated from one row
 * layout and added to listLayout in order. addHelpItem picks the icon and title for a position,
 * createHelpItemView inflates the row, and the click listener switches on the same position to
 * start a dial or email intent. The email body is prefilled with app version, device model and OS
 * version so support sees the user's setup.
 */
package com.priralor.android.ui.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;

import unnamed.PayCodeUtils;

public class HelpActivity extends BaseActivity {

    /**
     * Contact values read by the click listener through the static accessors below.
     */
    public String supportEmail = "support@walletly.example";
    public String supportPhone = "08000000000";
    public Toolbar toolbar;
    public ViewGroup listLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        listLayout = (ViewGroup) findViewById(R.id.layout_list);

        setupToolbar(toolbar);

        // Row order on screen follows the call order here, and each position must match a case in
        // both switches inside addHelpItem.
        addHelpItem(0);
        addHelpItem(1);
    }

    public final void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.title_help));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void addHelpItem(final int position) {
        // The -1 and null defaults survive only for an unmatched position; createHelpItemView then
        // hides the icon and the title, giving an empty row.
        int icon = -1;
        String title = null;

        switch (position) {
            case 0: {
                icon = R.drawable.ic_help_phone;
                title = getString(R.string.list_item_call_us);
                break;
            }
            case 1: {
                icon = R.drawable.ic_help_email;
                title = getString(R.string.list_item_email_us);
                break;
            }
        }

        View listItemView = createHelpItemView(icon, title);

        if (listItemView != null) {
            // The listener captures position, so its switch must use the same numbering as the
            // switch above: 0 dials, 1 emails.
            listItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position) {
                        case 0: {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel:" + getSupportPhone(HelpActivity.this)));

                            // resolveActivity returns null when no installed app handles the
                            // intent, and then the tap does nothing instead of throwing
                            // ActivityNotFoundException.
                            if (dialIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(dialIntent);
                            }

                            break;
                        }
                        case 1: {
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setType("text/plain");
                            // The mailto URI with no address restricts the chooser to email apps;
                            // the recipient comes from EXTRA_EMAIL as a one-element array.
                            emailIntent.setData(Uri.parse("mailto:"));
                            emailIntent.putExtra(Intent.EXTRA_TEXT, getDeviceInfo(HelpActivity.this));
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getSupportEmail(HelpActivity.this)});

                            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(emailIntent);
                            }

                            break;
                        }
                    }
                }
            });

            listLayout.addView(listItemView);
        }
    }

    /**
     * Static accessor taking the activity, used by the anonymous listener to read the contact
     * field.
     */
    public static String getSupportEmail(HelpActivity helpActivity) {
        return helpActivity.supportEmail;
    }

    public static String getSupportPhone(HelpActivity helpActivity) {
        return helpActivity.supportPhone;
    }

    /**
     * Joins three labelled lines with newlines, the last without a trailing newline.
     */
    public final String buildDeviceInfo() {
        StringBuilder builder = new StringBuilder();

        String appVersionStr = "Walletly Version: " + PayCodeUtils.getAppVersion(this);
        String deviceModelStr = "Device Model: " + PayCodeUtils.getDeviceModel();
        String osVersionStr = "OS Version: " + Build.VERSION.RELEASE;

        builder.append(appVersionStr).append("\n");
        builder.append(deviceModelStr).append("\n");
        builder.append(osVersionStr);

        // The three leading newlines leave blank lines at the top of the email body, so the user
        // types above the device details.
        return "\n\n\n" + builder.toString();
    }

    public static String getDeviceInfo(HelpActivity helpActivity) {
        return helpActivity.buildDeviceInfo();
    }

    /**
     * Inflates with attachToRoot false so the layout params come from listLayout while the caller
     * adds the view itself after attaching its listener.
     */
    public final View createHelpItemView(int icon, String title) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View listItem = inflater.inflate(R.layout.layout_help_list_item, listLayout, false);

        if (listItem != null) {
            ImageView iconView = (ImageView) listItem.findViewById(R.id.imageview_help_list_icon);
            TextView titleView = (TextView) listItem.findViewById(R.id.textview_help_list_item_title);

            // A negative icon hides the image view; zero keeps it visible but sets no image,
            // because only values above zero reach setImageResource.
            iconView.setVisibility(icon >= 0 ? View.VISIBLE : View.GONE);
            if (icon > 0) {
                iconView.setImageResource(icon);
            }
            // A null or empty title hides the text view; setText still runs, so a null title
            // clears any text.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleView.setText(title);

            return listItem;
        }

        return null;
    }
}
