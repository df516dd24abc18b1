package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This view draws nothing itself. It drives views that already exist in the host activity's
 * layout, so the context must be an Activity whose layout holds the three notification bar ids.
 */
public class NotificationBar extends View {

    public RelativeLayout notificationBarContainer;
    public StyledTextView notificationBarMessageTextView;
    public StyledTextView notificationBarDismissTextView;
    public NotificationBarCallback mCallback;
    public NotificationBarItem mNotificationBarItem = null;


    /**
     * NotificationBar Types, the NotificationBar will use them for getting the correct color on top bar
     */
    public enum NotificationBarItemType {
        Error, Info
    }

    /**
     * Notification bar call back used to notify parent activity when user clicks on something in the
     * notification bar
     */
    public static interface NotificationBarCallback {
        void notificationBarDismissClicked();
        void notificationBarMessageClicked(String notificationMessageType);
    }

    public static class NotificationBarItem {
        public NotificationBarItemType notificationType;
        public String notificationMessage;
        public String messageType;

        /**
         * @param _notificationMessage message text displayed in the notification bar
         * @param _notificationType type of the notification, decides the bar color
         * @param _messageType type passed to the callback when the message is clicked
         */
        public NotificationBarItem (String _notificationMessage, NotificationBarItemType _notificationType, String _messageType) {
            notificationType = _notificationType;
            notificationMessage = _notificationMessage;
            messageType = _messageType;
        }
    }

    public void setHideCallback(NotificationBarCallback _callback) {
        mCallback = _callback;
    }

    public NotificationBar(Context context) {
        super(context);
        loadViews();
    }

    public NotificationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadViews();
    }

    public NotificationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadViews();
    }

    private void loadViews() {
        // The views are looked up in the activity, not in this view, so they must already be in
        // its layout when this is constructed.
        Activity parentActivity = (Activity)getContext();
        notificationBarContainer = (RelativeLayout)parentActivity.findViewById(R.id.notification_bar_container);
        notificationBarMessageTextView = (StyledTextView)parentActivity.findViewById(R.id.notification_bar_message_textview);

        notificationBarDismissTextView = (StyledTextView)parentActivity.findViewById(R.id.notification_bar_dismiss_textview);
        notificationBarDismissTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideNotification();
            }
        });
        notificationBarMessageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the messageType of the item most recently passed to showNotification.
                if(mCallback != null) {
                    mCallback.notificationBarMessageClicked(mNotificationBarItem.messageType);
                }
            }
        });
    }

    private int getColorForNotificationType(NotificationBarItem item) {
        // Anything other than Error is shown in orange.
        switch (item.notificationType) {
            case Error:
                return getResources().getColor(R.color.grab_red);
            case Info:
                return getResources().getColor(R.color.grab_orange);
            default:
                return getResources().getColor(R.color.grab_orange);
        }
    }

    /**
     * This only notifies the callback and never hides the container itself, so the parent must do
     * that. With no callback set, dismiss does nothing.
     */
    public void hideNotification() {
       if(mCallback != null) {
           mCallback.notificationBarDismissClicked();
       }
    }

    /**
     * Keeps the item so a later message click can report its type. Visibility is not changed here.
     */
    public void showNotification(NotificationBarItem _notificationItem) {
        mNotificationBarItem = _notificationItem;
        notificationBarMessageTextView.setText(_notificationItem.notificationMessage);
        notificationBarContainer.setBackgroundColor(getColorForNotificationType(_notificationItem));
    }

    /**
     * This methods generates a text for displaying to user in the top bar (notification bar).
     * @param context Activity context to get the translated text.
     * @param readyOrders outlet name and order count, activity generates this hashmap
     */
    public static String getReadyOrdersNotificationText(Context context, HashMap<String, Integer> readyOrders) {
        int orderCountAtOutlet = 0;
        // If there are no orders ready, just return
        if(readyOrders.size() == 0) {
            return "";
        }
        // If there are orders ready, generate message using the data we have
        List<String> readyOrdersOutletNames = new ArrayList<String>(); // consists of outlet name and respective order count
        for(String outletName : readyOrders.keySet()) {
            orderCountAtOutlet = readyOrders.get(outletName);
            // Outlets with a count below 1 are skipped. If every outlet is skipped, an empty
            // string is returned.
            if(orderCountAtOutlet < 1) {
                continue;
            }
            if(orderCountAtOutlet == 1) {
                // The singular format takes only the outlet name, while the plural format takes
                // the count and then the name. The string resources must match this argument
                // order.
                readyOrdersOutletNames.add(String.format(context.getString(R.string.cursus_notification_bar_order_count_singular), outletName));
            } else {
                readyOrdersOutletNames.add(String.format(context.getString(R.string.cursus_notification_bar_order_count_plural), orderCountAtOutlet, outletName));
            }
        }
        // For {"A":1, "B":3}, this joins the singular text for A and the plural text for B with ",
        // ". The order follows HashMap iteration, not insertion.
        if(readyOrdersOutletNames.size() == 0) {
            return "";
        }
        return String.format(context.getString(R.string.cursus_notification_bar_main_format), join(", ", readyOrdersOutletNames));
    }

    /**
     * ["A","B","C"] gives "A, B, C", a single element is returned without a delimiter, and an
     * empty list gives "".
     */
    public static String join(final String delimiter, final List<String> parts){
        if(parts.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(parts.get(0));
        if ( parts.size( ) > 1){
            for (int i = 1; i < parts.size( ); ++i) {
                sb.append(delimiter).append(parts.get(i));
            }
        }
        return sb.toString();
    }
}
