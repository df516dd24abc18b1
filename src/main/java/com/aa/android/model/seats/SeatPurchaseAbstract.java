/*
 * Base for seat purchases: subclasses supply their own change count, cash and miles amounts, and
 * an optional list of child purchases. hasChanges and the protected helpers build on those, and
 * the helpers add up the children's amounts.
 */
package com.aa.android.model.seats;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.MoneyWrapper;

import java.util.List;

public abstract class SeatPurchaseAbstract {
    private static final String TAG = SeatPurchaseAbstract.class.getSimpleName();

    public abstract int getTotalChangesCount();

    public abstract void removeChanges();

    public abstract MoneyWrapper getTotalAmount();

    public abstract String getMilesRoundedAmount();

    public abstract String getMilesTotalAmount();

    public abstract List<?> getChildrenPurchases();

    /**
     * Derives the flag purely from getTotalChangesCount, so subclasses control it through that
     * count.
     */
    public final boolean hasChanges() {
        return getTotalChangesCount() > 0;
    }

    /**
     * Parses each child's miles total as an int, then rounds up to the next multiple of 100. For
     * example, 150 and 120 sum to 270; adding 99 gives 369, and integer division then
     * multiplication gives 300. An exact 200 stays 200.
     */
    protected String totalChildrenMilesPurchases() {
        List<?> children = getChildrenPurchases();
        if (children == null || children.size() == 0) {
            return "0";
        } else {
            int sum = 0;
            // The cast is unchecked, so an element that is not a SeatPurchaseAbstract fails with
            // ClassCastException only when the loop reaches it.
            for (SeatPurchaseAbstract child : (List<SeatPurchaseAbstract>)children) {
                sum += Integer.parseInt(child.getMilesTotalAmount());
            }

            // round up
            sum += 99;
            return String.valueOf((sum / 100) * 100);
        }
    }

    /**
     * Adds the children's getTotalAmount values with MoneyWrapper.add, starting from 0.00. An
     * empty or null child list yields 0.00.
     */
    protected MoneyWrapper totalChildrenPurchases() {
        DebugLog.v(TAG, "About to calculate children purchases for : %s", this);

        List<?> children = getChildrenPurchases();
        if (children == null || children.size() == 0) {
            return new MoneyWrapper(0.00);
        } else {
            MoneyWrapper sum = new MoneyWrapper(0.00);
            for (SeatPurchaseAbstract child : (List<SeatPurchaseAbstract>)children) {
                MoneyWrapper addition = child.getTotalAmount();
                DebugLog.v(TAG, "sum: %s + addition: %s =", sum, addition);
                sum = sum.add(addition);
                DebugLog.v(TAG, "sum: %s", sum);
            }
            DebugLog.v(TAG, "end sum: %s", sum);

            return sum;
        }
    }
}
