/*
 * Base for seat purchases that report a change count and a total amount. hasChanges is derived
 * from the count, and totalChildrenPurchases sums the amounts of the objects from
 * getChildrenPurchases, each of which must be a SeatPurchaseAbstract for the casts to succeed.
 */
package com.aa.android.webservices.seats;

import com.aa.android.util.MoneyWrapper;
import com.aa.android.util.LogUtils;

import java.util.List;

public abstract class SeatPurchaseAbstract
{
	private static final String TAG = SeatPurchaseAbstract.class.getSimpleName();

	/**
	 * Final, so subclasses affect this only through getTotalChangesCount.
	 */
	public final boolean hasChanges()
	{
		return getTotalChangesCount() > 0;
	}

	public abstract int getTotalChangesCount();

	public abstract MoneyWrapper getTotalAmount();

	protected MoneyWrapper totalChildrenPurchases()
	{
		// Stays null when the list is null or empty, or when every child's amount is null.
		MoneyWrapper sum = null;
		LogUtils.verbose(TAG, "About to calculate children purchases for : %s", this);
		List<?> childrenPurchases = getChildrenPurchases();
		if (childrenPurchases != null && childrenPurchases.size() != 0)
		{
			//	Start from the first child that has an amount, then add the rest.
			int i = 0;
			for (; i < childrenPurchases.size(); i++)
			{
				MoneyWrapper m = ((SeatPurchaseAbstract) childrenPurchases.get(i)).getTotalAmount();
				if (m != null)
				{
					// Seeds the sum with a copy rather than the child's own amount object.
					sum = m.copy();
					// Stepping past the seed before the break stops it from being added twice; for
					// amounts [null, 10, 5], the seed is 10 at index 1 and the loop resumes at
					// index 2, giving 15.
					i++;
					break;
				}
			}
			LogUtils.verbose(TAG, "beginning sum: %s", sum);
			if(sum != null)
			{
				for (; i < childrenPurchases.size(); i++)
				{
					MoneyWrapper addition = ((SeatPurchaseAbstract) childrenPurchases.get(i)).getTotalAmount();
					LogUtils.verbose(TAG, "sum: %s + addition: %s =", sum, addition);
					sum = sum.add(addition);
					LogUtils.verbose(TAG, "sum: %s", sum);
				}
			}
			LogUtils.verbose(TAG, "end sum: %s", sum);
		}
		return sum;
	}

	public abstract void removeChanges();

	public abstract List<?> getChildrenPurchases();
}
