package callbacks;

import com.google.android.material.tabs.TabLayout;
import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity;

/**
 * Turns the after-call screen's pager to the page of the tab picked in the tab row.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final CallBackActivity activity;

    public TabSelectedListener(CallBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab n shows page n; together with PageChangeCallback this keeps the tab row and the
        // pager in step.
        activity.getBinding().viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Nothing to do here: the pager already shows the page of the tab that was left.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
