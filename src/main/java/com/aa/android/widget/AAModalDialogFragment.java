/*
 * Dialog fragment whose icon, title, message, optional content view and buttons all come from a
 * Builder. The Builder creates and retains one fragment that holds a reference back to it. Buttons
 * are inflated and wired when added to the Builder, not when the dialog is shown, and onCreateView
 * moves them into the dialog's button row. Each button's click calls its listener with its index
 * and then dismisses the fragment. With no buttons, a single OK button that closes the dialog is
 * created at view time. The Builder's dismiss listener is forwarded on every dismissal.
 */
package com.aa.android.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.ui.general.R;

import java.util.Iterator;
import java.util.LinkedList;

public class AAModalDialogFragment extends DialogFragment {

    private AppCompatImageView icon;
    private AppCompatTextView title;
    private AppCompatTextView message;
    private LinearLayout content_layout;
    private LinearLayout button_layout;

    /**
     * Only set by the Builder's constructor; a fragment built with the no-argument constructor
     * shows its bare layout.
     */
    private Builder builder;

    public AAModalDialogFragment() {
        super();
    }

    public AAModalDialogFragment(Builder builder) {
        super();
        this.builder = builder;
    }

    private void initTitleColor(AAModalDialogFragment.DialogStatus status) {
        // Black stays the color for NONE; the status comes from withIcon(MwsIconType).
        int titleColor = R.color.black;
        switch (status) {
            case NONE: {
                // do nothing
                break;
            }
            case ALERT: {
                titleColor = R.color.american_dark_orange;
                break;
            }
            case SUCCESS: {
                titleColor = R.color.american_dark_green2;
                break;
            }
        }
        title.setTextColor(getResources().getColor(titleColor));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AAModalDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = getActivity().getLayoutInflater().inflate(R.layout.aa_modal_dialog_fragment, container, false);
        icon = (AppCompatImageView) root.findViewById(R.id.icon);
        title = (AppCompatTextView) root.findViewById(R.id.title);
        message = (AppCompatTextView) root.findViewById(R.id.message);
        content_layout = (LinearLayout) root.findViewById(R.id.content_layout);
        button_layout = (LinearLayout) root.findViewById(R.id.button_layout);

        if (builder != null) {
            Drawable iconDrawable = builder.getIcon();
            if (iconDrawable == null) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                icon.setImageDrawable(iconDrawable);
            }

            if (builder.getTitle() == null || builder.getTitle().length() == 0) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(builder.getTitle());
                // Color is applied only when a title is shown.
                initTitleColor(builder.getDialogStatus());
            }

            if (builder.getMessage() == null || builder.getMessage().length() == 0) {
                message.setVisibility(View.GONE);
            } else {
                message.setVisibility(View.VISIBLE);
                message.setText(builder.getMessage());
            }

            if (builder.getContent() == null) {
                content_layout.setVisibility(View.GONE);
            } else {
                content_layout.setVisibility(View.VISIBLE);
                // Prevent child rendering error
                if (builder.getContent().getParent() != null) {
                    ((ViewGroup) builder.getContent().getParent()).removeView(builder.getContent());
                }
                content_layout.addView(builder.getContent());
            }

            // Setting the view is also where cancelability is applied, so changes to the Builder
            // take effect on the next view creation.
            setCancelable(builder.isCancelable());

            if (builder.getButtons().isEmpty()) {
                // Goes through createAddButton, so the OK button is added to the Builder's list
                // and takes the first button layout.
                Button okButton = builder.createAddButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                button_layout.addView(okButton);
            } else {
                // Buttons are added newest first, so the last button added to the Builder sits at
                // the start of the row.
                Iterator<Button> iterator = builder.getButtons().descendingIterator();
                while (iterator.hasNext()) {
                    Button button = iterator.next();
                    // The same Button objects are reused when the view is recreated, so they must
                    // leave the old row first.
                    if (button.getParent() != null) {
                        ((ViewGroup) button.getParent()).removeView(button);
                    }
                    button_layout.addView(button);
                }
                // lastButton is the layout of the newest button, which is the second layout when
                // the count is even (two buttons: first, second); then a divider is drawn at the
                // row's start.
                if (builder.getLastButton() == R.layout.aa_modal_dialog_button2) {
                    button_layout.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING);
                    button_layout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
                }
            }
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            // For a retained fragment, the dialog's dismiss message is cleared while the view is
            // destroyed so it is not sent.
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The Builder's listener runs before DialogFragment's own dismiss handling.
        if (builder != null && builder.getOnDismissListener() != null) {
            builder.getOnDismissListener().onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    public enum DialogStatus {
        NONE,
        ALERT,
        SUCCESS
    }

    /**
     * Builder class to pass dialog attributes
     */
    public final static class Builder {

        private final Context context;
        private final LinkedList<Button> buttons;
        /**
         * Created once per Builder and shared by every button's click listener, show, build and
         * dismiss.
         */
        private final AAModalDialogFragment dialogFragment;
        private Drawable icon;
        private View content = null;
        private String title = null;
        private String message = null;
        /**
         * Layout id of the most recently added button; 0 means none yet.
         */
        private int lastButton = 0;
        /**
         * Stored by show but not read again in this class.
         */
        private String dialogFragmentTag = null;
        private DialogInterface.OnDismissListener onDismissListener;
        private DialogStatus dialogStatus = DialogStatus.NONE;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
            this.buttons = new LinkedList<>();
            // The fragment keeps the Builder, so the Builder's state is what the fragment renders.
            this.dialogFragment = new AAModalDialogFragment(Builder.this);
            // Retained so the same instance, and its Builder, survive configuration changes.
            this.dialogFragment.setRetainInstance(true);
        }

        /**
         * Create button and bind its onClick listener
         *
         * @param buttonTitle String button text
         * @param onClickListener DialogInterface.OnClickListener click event listener
         * @return Button created button with provided buttonTitle and onClickListener click listener
         */
        private Button createAddButton(String buttonTitle, final DialogInterface.OnClickListener onClickListener) {
            int layoutId;
            // Layouts alternate: the first button uses the first layout, then each one switches,
            // so buttons 1, 2, 3 get first, second, first.
            if (lastButton != 0) {
                layoutId = R.layout.aa_modal_dialog_button2;
                if (lastButton == R.layout.aa_modal_dialog_button2) {
                    layoutId = R.layout.aa_modal_dialog_button;
                }
            } else {
                layoutId = R.layout.aa_modal_dialog_button;
            }
            lastButton = layoutId;
            final Button button = (Button) LayoutInflater.from(context).inflate(layoutId, null);
            buttons.add(button);
            // The index is the button's position in the list at the time it is added, so it starts
            // at 0 and follows the order of addButton calls.
            final int buttonID = buttons.size() - 1;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClick(dialogFragment.getDialog(), buttonID);
                    }
                    // Dismissal follows every click, even with no listener.
                    dialogFragment.dismiss();
                }
            });
            button.setText(buttonTitle);
            return button;
        }

        public Builder addButton(int stringId, final @Nullable DialogInterface.OnClickListener onClickListener) {
            // Zero or negative ids add nothing.
            if (stringId > 0) {
                createAddButton(context.getString(stringId), onClickListener);
            }
            return Builder.this;
        }

        public void show(FragmentManager fragmentManager, String dialogFragmentTag) {
            this.dialogFragmentTag = dialogFragmentTag;
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (dialogFragment != null) {
                // Removing and then adding in one transaction re-adds the fragment under the new
                // tag.
                fragmentTransaction.remove(dialogFragment);
            }
            fragmentTransaction.add(dialogFragment, dialogFragmentTag).commitAllowingStateLoss();
        }

        public Builder withIcon(MwsIconType iconType) {
            // The drawable is loaded with the app-wide context from AALibUtils, not the Builder's
            // context.
            this.icon = iconType.getDrawable(AALibUtils.get()
                .getContext());
            // Icon types other than these three keep the current status.
            switch (iconType) {
                case NONE: {
                    this.dialogStatus = DialogStatus.NONE;
                    break;
                }
                case ALERT: {
                    this.dialogStatus = DialogStatus.ALERT;
                    break;
                }
                case SUCCESS: {
                    this.dialogStatus = DialogStatus.SUCCESS;
                    break;
                }
            }
            return Builder.this;
        }

        public Builder addButton(String buttonTitle, final @Nullable DialogInterface.OnClickListener onClickListener) {
            createAddButton(buttonTitle, onClickListener);
            return Builder.this;
        }

        public Builder withIcon(Drawable icon) {
            this.icon = icon;
            return Builder.this;
        }

        private LinkedList<Button> getButtons() {
            return buttons;
        }

        private String getMessage() {
            return message;
        }

        /**
         * Returns the same fragment on every call; no new instance is made.
         */
        public DialogFragment build() {
            return dialogFragment;
        }

        public void dismiss() {
            // Allowing state loss lets this run after the host has saved its state.
            dialogFragment.dismissAllowingStateLoss();
        }

        public View getContent() {
            return content;
        }

        public Context getContext() {
            return context;
        }

        public DialogStatus getDialogStatus() {
            return dialogStatus;
        }

        public Drawable getIcon() {
            return icon;
        }

        public int getLastButton() {
            return lastButton;
        }

        public DialogInterface.OnDismissListener getOnDismissListener() {
            return onDismissListener;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public Builder setIsCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return Builder.this;
        }

        /**
         * Not chainable, unlike the with and add methods.
         */
        public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
        }

        public Builder withContent(View content) {
            this.content = content;
            return Builder.this;
        }

        public Builder withMessage(String message) {
            this.message = message;
            return Builder.this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return Builder.this;
        }

    }
}
