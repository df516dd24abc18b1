/*
 * Shows a bottom-anchored order summary dialog and reports whether the user goes back or places
 * the order. getInstance packs the store, gate, ready time, money amounts and a warning flag into
 * the fragment's arguments. onCreateView reads them back into fields, fills the inflated layout,
 * formats each amount with the current airport's currency symbol and applies any non-zero colors
 * from the SDK style settings. Each button dismisses the dialog first and then calls its listener
 * if one is set, so listeners must be attached to the instance before the user taps.
 */
package com.welsanix.sky.grabsdk.GuestCheckout;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welsanix.sky.grabsdk.CursusData;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.R;
import com.welsanix.sky.grabsdk.StringHelpers;
import com.welsanix.sky.grabsdk.StyledTextView;
import com.welsanix.sky.grabsdk.Utils;
import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

public class OrderConfirmationDialogFragment extends DialogFragment
{
  /**
   * The framework recreates fragments through this empty public constructor, which is why the
   * values travel in the arguments Bundle and not as constructor parameters.
   */
  public OrderConfirmationDialogFragment()
  {
  }


  /**
   * Use this instead of the constructor so the values come back from the arguments when
   * onCreateView runs, including on a recreated instance.
   */
  public static OrderConfirmationDialogFragment getInstance(String storeName, String nearestGate, String estimatedReadyTime, double subtotal, double taxes, double discount, double total, boolean showMultLocWarning)
  {
    OrderConfirmationDialogFragment frag = new OrderConfirmationDialogFragment();

    Bundle args = new Bundle();

    args.putString(KEY_STORE_NAME, storeName);
    args.putString(KEY_NEAREST_GATE, nearestGate);
    args.putString(KEY_READY_TIME, estimatedReadyTime);
    args.putDouble(KEY_SUBTOTAL, subtotal);
    args.putDouble(KEY_TAXES, taxes);
    args.putDouble(KEY_DISCOUNT, discount);
    args.putDouble(KEY_TOTAL, total);
    args.putBoolean(KEY_SHOW_MULT_LOC_WARNING, showMultLocWarning);

    frag.setArguments(args);
    // The no-frame style and the dialog theme are set here, so every instance made through this
    // factory gets them before its dialog is built.
    frag.setStyle(STYLE_NO_FRAME, R.style.CustomProgressDialogNoDim);

    return frag;
  }


  /**
   * getInstance writes these keys and onCreateView reads them, so the two sides must keep using
   * the same constants.
   */
  private static final String KEY_STORE_NAME = "KEY_STORE_NAME";
  private static final String KEY_NEAREST_GATE = "KEY_NEAREST_GATE";
  private static final String KEY_READY_TIME = "KEY_READY_TIME";
  private static final String KEY_SUBTOTAL = "KEY_SUBTOTAL";
  private static final String KEY_TAXES = "KEY_TAXES";
  private static final String KEY_DISCOUNT = "KEY_DISCOUNT";
  private static final String KEY_TOTAL = "KEY_TOTAL";
  private static final String KEY_SHOW_MULT_LOC_WARNING = "KEY_SHOW_MULT_LOC_WARNING";


  /**
   * onCreateView fills these from the arguments; without arguments they stay at null, 0.0 and
   * false.
   */
  private String _storeName;
  private String _nearestGate;
  private String _estimatedReadyTime;
  private double _subtotal;
  private double _taxes;
  private double _discount;
  private double _total;
  private boolean _showMultLocWarning;

  // set this to the listener you want to have called when the dialog is cancelled
  private DialogCancelListener _cancelListener = null;
  /**
   * A null listener means the button only dismisses the dialog. Neither listener is kept in the
   * arguments, so a recreated instance starts with both unset.
   */
  private DialogConfirmListener _confirmListener = null;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Bundle args = getArguments();
    // A missing key gives null for strings, 0.0 for doubles and false for the flag, so absent
    // values show as blank text, zero amounts, a hidden warning and a hidden discount row.
    if (args != null)
    {
      _storeName = args.getString(KEY_STORE_NAME);
      _nearestGate = args.getString(KEY_NEAREST_GATE);
      _estimatedReadyTime = args.getString(KEY_READY_TIME);
      _subtotal = args.getDouble(KEY_SUBTOTAL);
      _taxes = args.getDouble(KEY_TAXES);
      _discount = args.getDouble(KEY_DISCOUNT);
      _total = args.getDouble(KEY_TOTAL);
      _showMultLocWarning = args.getBoolean(KEY_SHOW_MULT_LOC_WARNING);
    }

    final View view = inflater.inflate(R.layout.dialog_order_confirmation, container, false);

    // Set the status bar to the pressed shade of the navigation controller background color
    if(Grab.getGrabStyles().getNavigationControllerBackgroundColor()!=0)
    {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      {
        //This will only work for the Lollipop and up
        Window window = getDialog().getWindow();
        int navigationControllerBackgroundColor = Grab.getGrabStyles().getNavigationControllerBackgroundColor();

        // The status bar gets the pressed shade of the configured navigation color. A color of 0
        // counts as unset and leaves the status bar unchanged.
        window.setStatusBarColor(Utils.getPressedColor(navigationControllerBackgroundColor));
      }

    }

    ((StyledTextView)view.findViewById(R.id.txtConfirmationStore)).setText(_storeName);

    String nearestGateStr;
    // A null or empty gate leaves the line blank rather than putting an empty gate into the
    // formatted sentence.
    if(StringHelpers.isNullOrEmpty(_nearestGate))
      nearestGateStr = "";
    else
      nearestGateStr = String.format(getResources().getString(R.string.dialog_order_confirmation_near_gate_format), _nearestGate);
    ((StyledTextView)view.findViewById(R.id.txtNearestGate)).setText(nearestGateStr);

    String readyTimeStr = String.format(getResources().getString(R.string.dialog_order_confirmation_estimated_ready_format), _estimatedReadyTime);
    ((StyledTextView)view.findViewById(R.id.txtEstimatedReady)).setText(readyTimeStr);

    final StyledTextView txtMultLoc = (StyledTextView)view.findViewById(R.id.txtConfirmationMultLocations);
    // GONE rather than INVISIBLE, so the hidden warning takes no space in the layout.
    if(_showMultLocWarning)
      txtMultLoc.setVisibility(View.VISIBLE);
    else
      txtMultLoc.setVisibility(View.GONE);

    final StyledTextView txtWhenToPlace = (StyledTextView)view.findViewById(R.id.txtConfirmationWhenToOrder);
    Spannable toPlace = new SpannableString(getContext().getString(R.string.dialog_order_confirmation_do_order));
    // The green span covers characters 2 through 9, because the end index 10 is exclusive. These
    // offsets are fixed, so the resource string must be at least 10 characters long or setSpan
    // throws.
    toPlace.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.primaryColor_green)), 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    txtWhenToPlace.setText(toPlace);

    final StyledTextView txtWhenNotToPlace = (StyledTextView)view.findViewById(R.id.txtConfirmationWhenNotToOrder);
    Spannable notToPlace = new SpannableString(getContext().getString(R.string.dialog_order_confirmation_do_not_order));
    // The red span covers characters 2 through 13, so this resource must have at least 14
    // characters.
    notToPlace.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.primaryColor_red)), 2, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    txtWhenNotToPlace.setText(notToPlace);

    // One symbol is looked up once and used for the subtotal, tax, discount and total.
    final String currencySymbol = CursusData.retrieveCurrencySymbolForCurrentAirport();

    ((StyledTextView)view.findViewById(R.id.txtSubtotalAmount)).setText(CurrencyFormatter.format(_subtotal, currencySymbol));
    ((StyledTextView)view.findViewById(R.id.txtTaxAmount)).setText(CurrencyFormatter.format(_taxes, currencySymbol));

    final StyledTextView txtDiscountHeader = (StyledTextView)view.findViewById(R.id.txtDiscountHeader);
    final StyledTextView txtDiscountValue = (StyledTextView)view.findViewById(R.id.txtDiscountAmount);
    txtDiscountValue.setText(CurrencyFormatter.format(_discount, currencySymbol));
    // Only a positive discount shows the row. For example, 1.50 shows it, while 0.0 or a negative
    // value hides both header and amount. The amount text is set either way.
    if(_discount>0)
    {
      txtDiscountHeader.setVisibility(View.VISIBLE);
      txtDiscountValue.setVisibility(View.VISIBLE);
    }
    else
    {
      txtDiscountHeader.setVisibility(View.GONE);
      txtDiscountValue.setVisibility(View.GONE);
    }

    ((StyledTextView)view.findViewById(R.id.txtTotalAmount)).setText(CurrencyFormatter.format(_total, currencySymbol));


    final Button btnBack = (Button)view.findViewById(R.id.btnConfirmationBack);
    btnBack.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // dismiss the dialog
        dismiss();

        // call the callback method
        if(_cancelListener!=null)
          _cancelListener.onDialogCancelled();
      }
    });


    final Button btnPlace = (Button)view.findViewById(R.id.btnConfirmationPlaceOrder);
    btnPlace.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // dismiss the dialog
        dismiss();

        // call the callback method
        if(_confirmListener!=null)
          _confirmListener.onDialogConfirmed();
      }
    });


    // here we're changing the colors that we can change dynamically
    // if these have been set
    if(Grab.getGrabStyles().getGrabHighlightedTextColor()!=0)
    {
      ((TextView)view.findViewById(R.id.txtConfirmationTitle)).setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
      ((ImageView) view.findViewById(R.id.imgTotalSeparator)).setColorFilter(Grab.getGrabStyles().getGrabHighlightedTextColor());
    }

    // A value of 0 keeps the layout's own button background. Otherwise the background is built
    // with states from the configured color, its pressed shade and a light gray.
    if(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0)
    {
      int pressedColor = Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
      Drawable buttonDrawable = Utils.getButtonBackgroundWithStates(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), pressedColor, pressedColor, getResources().getColor(R.color.grab_text_light_gray), getResources().getColor(R.color.grab_text_light_gray), 0, 0);
      btnPlace.setBackground(buttonDrawable);
    }

    return view;
  }


  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);

    // Bottom gravity with MATCH_PARENT in both directions makes the window fill the screen, with
    // content anchored to the bottom.
    dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    return dialog;
  }


  public DialogCancelListener getCancelListener()
  {
    return _cancelListener;
  }

  public void setCancelListener(DialogCancelListener listener)
  {
    _cancelListener = listener;
  }

  /**
   * Called after the dialog is dismissed by the back button.
   */
  public interface DialogCancelListener
  {
    void onDialogCancelled();
  }


  public DialogConfirmListener getConfirmListener()
  {
    return _confirmListener;
  }

  public void setConfirmListener(DialogConfirmListener listener)
  {
    _confirmListener = listener;
  }

  /**
   * Called after the dialog is dismissed by the place-order button.
   */
  public interface DialogConfirmListener
  {
    void onDialogConfirmed();
  }
}
