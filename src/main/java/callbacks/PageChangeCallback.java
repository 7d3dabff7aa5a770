package callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity;

/**
 * Keeps the after-call screen's tab row on the page the pager shows after a swipe.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final CallBackActivity activity;

    public PageChangeCallback(CallBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout tabLayout = activity.getBinding().tabLayout;
        // Pages and tabs share positions, so page n selects tab n.
        tabLayout.selectTab(tabLayout.getTabAt(position));
    }
}
