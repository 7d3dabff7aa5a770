/*
 * Inflates the flash on call screen and resolves its views by id in the private constructor. Four
 * further fields are aliases for views already found, so one view object can be reached under two
 * or three names. As in the other findViewById bindings, lookups are not checked and an absent id
 * leaves a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * Views of the flash on call screen (layout activity_flash), built by FlashOnCallActivity.
 */
public final class ActivityFlashBinding {
    public final ConstraintLayout root;
    public final SwitchMaterial flashSwitch;
    public final SwitchMaterial unknownSwitch;
    public final SwitchMaterial favoritesSwitch;
    public final SwitchMaterial allSwitch;
    public final Slider onTimeSlider;
    public final Slider offTimeSlider;
    public final Group settingsGroup;
    public final ExtendedFloatingActionButton fab;
    public final MaterialButton actionButton;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final FrameLayout adContainer;
    public final MaterialCardView adCard;
    // Names the flash listeners use for the same views: the settings group, the add button (hidden with the
    // settings, and on scroll) and the test button.
    public final Group switchFlashOnSilentCall;
    public final ExtendedFloatingActionButton llPrioritySettings;
    public final ExtendedFloatingActionButton flashPanel;
    public final MaterialButton toggleText;

    private ActivityFlashBinding(View view) {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        this.root = (ConstraintLayout) view;
        this.flashSwitch = view.findViewById(R.id.flash_switch);
        this.unknownSwitch = view.findViewById(R.id.flash_unknown_switch);
        this.favoritesSwitch = view.findViewById(R.id.flash_favorites_switch);
        this.allSwitch = view.findViewById(R.id.flash_all_switch);
        this.onTimeSlider = view.findViewById(R.id.flash_on_time_slider);
        this.offTimeSlider = view.findViewById(R.id.flash_off_time_slider);
        this.settingsGroup = view.findViewById(R.id.flash_settings_group);
        this.fab = view.findViewById(R.id.flash_fab);
        this.actionButton = view.findViewById(R.id.flash_action_button);
        this.recyclerView = view.findViewById(R.id.flash_recycler_view);
        this.scrollView = view.findViewById(R.id.flash_scroll_view);
        this.adContainer = view.findViewById(R.id.flash_ad_container);
        this.adCard = view.findViewById(R.id.flash_ad_card);
        // The aliases have to come after the lookups they copy, because a blank final field cannot
        // be read before it is assigned. Changing the visibility or listeners through an alias
        // changes the same view as the original field.
        this.switchFlashOnSilentCall = settingsGroup;
        // llPrioritySettings, flashPanel and fab are three names for one button. Hiding it under
        // any of them hides it under all three.
        this.llPrioritySettings = fab;
        this.flashPanel = fab;
        this.toggleText = actionButton;
    }

    public static ActivityFlashBinding inflate(LayoutInflater inflater) {
        // With a null parent the root comes back detached and is not attached here.
        return new ActivityFlashBinding(inflater.inflate(R.layout.activity_flash, null, false));
    }
}
