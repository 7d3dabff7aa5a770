package databinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Views of the after-call message page (layout callback_form), built by CallbackFormFragment.onCreateView: the
 * ready messages g-j (radio buttons) with their action buttons a (copy) and b-d (send), and the own message f with
 * its send button e. The one binding of the three import spellings (databinding., app.databinding.,
 * bindings./app.ui.binding.): the listeners of the page name the same views by other names, kept below.
 */
public final class CallbackFormBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageButton a;
    public final AppCompatImageButton b;
    public final AppCompatImageButton c;
    public final AppCompatImageButton d;
    public final AppCompatImageButton e;
    public final AppCompatEditText f;
    public final MaterialRadioButton g;
    public final MaterialRadioButton h;
    public final MaterialRadioButton i;
    public final MaterialRadioButton j;

    // Option g (ToggleListener, ShareAppClickListener, MiscClickListener, FlashToggleListener)
    public final AppCompatImageButton panel;
    public final MaterialRadioButton checkA;
    public final MaterialRadioButton rbNoScheduleOption;
    // Option h (CallbackFormToggleListener, BlockNumberClickListener)
    public final MaterialRadioButton firstCheck;
    public final MaterialRadioButton checkB;
    public final MaterialRadioButton inputField;
    public final MaterialRadioButton rbScheduleAfter10Call;
    // Option i (CallbackFormOptionListener)
    public final MaterialRadioButton secondCheck;
    public final MaterialRadioButton checkC;
    public final MaterialRadioButton rbScheduleSpecificDate;
    // Option j (FlashToggleListener, MultiPurposeClickListener)
    public final MaterialRadioButton thirdCheck;
    public final MaterialRadioButton checkD;
    public final MaterialRadioButton numberInput;
    // Buttons a-d of the options, hidden or shown as an option gets checked
    public final AppCompatImageButton rootView;
    public final AppCompatImageButton etCallbackNo;
    public final AppCompatImageButton firstRow;
    public final AppCompatImageButton cancelButton;
    public final AppCompatImageButton etDate;
    public final AppCompatImageButton secondRow;
    public final AppCompatImageButton saveButton;
    public final AppCompatImageButton ivCloseBtn;
    public final AppCompatImageButton toggleButton;
    public final AppCompatImageButton footer;
    public final AppCompatImageButton root;
    // The own message f and its send button e (MiscClickListener, ContactClickListener2)
    public final AppCompatEditText nameInput;
    public final AppCompatImageButton photoView;
    public final AppCompatImageButton clearButton;
    public final AppCompatImageButton llConfirmButtons;

    /**
     * Stores the views as given without checks, so a null argument leaves every name bound to it
     * null as well. Arguments a to e share one type, so swapping two of them still compiles.
     */
    public CallbackFormBinding(ConstraintLayout rootLayout, AppCompatImageButton a, AppCompatImageButton b,
            AppCompatImageButton c, AppCompatImageButton d, AppCompatImageButton e, AppCompatEditText f,
            MaterialRadioButton g, MaterialRadioButton h, MaterialRadioButton i, MaterialRadioButton j) {
        this.rootLayout = rootLayout;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        // Every field from here on is another name for one of a to j and holds the same object. A
        // view keeps one click listener, and a radio button keeps one checked-change listener. A
        // listener set through one name therefore replaces any set through another name of that
        // view. For example, panel, rootView and etCallbackNo all replace each other's listener on
        // a.
        this.panel = a;
        this.checkA = g;
        this.rbNoScheduleOption = g;
        this.firstCheck = h;
        this.checkB = h;
        this.inputField = h;
        this.rbScheduleAfter10Call = h;
        this.secondCheck = i;
        this.checkC = i;
        this.rbScheduleSpecificDate = i;
        this.thirdCheck = j;
        this.checkD = j;
        this.numberInput = j;
        this.rootView = a;
        this.etCallbackNo = a;
        this.firstRow = b;
        this.cancelButton = b;
        this.etDate = b;
        this.secondRow = c;
        this.saveButton = c;
        this.ivCloseBtn = c;
        this.toggleButton = d;
        this.footer = d;
        this.root = d;
        this.nameInput = f;
        this.photoView = e;
        this.clearButton = e;
        this.llConfirmButtons = e;
    }
}
