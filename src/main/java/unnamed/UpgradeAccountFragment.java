/*
 * Shows an upgrade prompt with two buttons: one opens the transaction limit screen, the other
 * calls retry, which navigates back. Button lookups go through a per-view cache that fills on
 * demand and is emptied in onDestroyView, so a recreated view is searched afresh.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.ui.profile.TransactionLimitActivity;

import java.util.HashMap;

public final class UpgradeAccountFragment extends BaseFragment {
    /**
     * Maps a resource id to the view found for it; it is created on the first lookup.
     */
    public HashMap cachedViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upgrade_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((FontButton) findViewCached(ResourceIds.upgradeAccount)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                UpgradeAccountFragment.this.startActivity(new Intent(UpgradeAccountFragment.this.getActivity(), TransactionLimitActivity.class));
            }
        });
        ((FontButton) findViewCached(ResourceIds.button_try_again)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                UpgradeAccountFragment.this.retry();
            }
        });
    }

    /**
     * Takes the user back to the screen they came from, to try again there.
     */
    public void retry() {
        navigateBack();
    }

    public void clearCachedViews() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view or finds it in the current root, storing the result; with no root it
     * returns null and stores nothing. A stored null counts as a miss, so that id is searched
     * again on the next call.
     */
    public View findViewCached(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(i);
            this.cachedViews.put(i, findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is destroyed so that later lookups cannot return views from the
        // old hierarchy.
        clearCachedViews();
    }
}
