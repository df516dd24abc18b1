/*
 * Holds an ancillary product name and revenue string as a value object, and builds analytics
 * strings through static helpers. toPurchaseID joins channel, token and paid date with colons. The
 * two details helpers build strings of the form ";name;;;eventN=...|eventM=...".
 * Channel.fromString maps free text to a channel, falling back to NONE. Equality checks the name,
 * then the revenue, while hashCode uses only the name.
 */
package com.aa.android.model.analytics;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PurchaseAncillaryProduct
{
	private static final String dateFormat = "MMddyyyy";

	public enum ProductType
	{
		FIVEHUNDREDMILEUPGRADE_CHECKIN("500MileUpgradeCheckIn"),
		FIVE_HUNDRED_MILE_UPGRADE_ANYTIME("500MileUpgradeAnytime"),
		NONE("");
		
		private final String productName;
		
		ProductType(final String productName)
		{
			this.productName = productName;
		}
		
		public String getProductName()
		{
			return productName;
		}
	}
	
	public enum Channel
	{
		CHECKIN("checkin"),
		RESERVATION("reservation"),
		ANYTIME("anytime"),
		NONE("");
		
		private final String channel;
		
		Channel(final String channel)
		{
			this.channel = channel;
		}
		
		public String getChannel()
		{
			return channel;
		}

		/**
		 * The match ignores case, and any string with no match yields NONE. NONE's empty value
		 * matches only an empty input string.
		 */
		public static Channel fromString(String channelString)
		{
			for(Channel channel : values())
			{
				if(channelString.equalsIgnoreCase(channel.getChannel()))
				{
					return channel;
				}
			}

			return Channel.NONE;
		}
	}
	
	private String anc_product_name;
	private String anc_revenue;

	public PurchaseAncillaryProduct(String anc_product_name, String anc_revenue)
	{
		this.anc_product_name = anc_product_name;
		this.anc_revenue = anc_revenue;
	}

	public String getAnc_product_name()
	{
		return anc_product_name;
	}

	public String getAnc_revenue()
	{
		return anc_revenue;
	}

	public void setAnc_revenue(String anc_revenue)
	{
		this.anc_revenue = anc_revenue;
	}
	
	/**
	 * The date part is two-digit month, two-digit day and four-digit year with no separators, in
	 * the default time zone. A new formatter is made on each call, so no SimpleDateFormat instance
	 * is shared between callers.
	 */
	public static String toPurchaseID(Channel channel, String checkinToken, Date paidDate)
	{
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
		return channel.getChannel() + ":" + checkinToken + ":" + simpleDateFormat.format(paidDate);
	}
		
	/**
	 * BigDecimal's own string form is used, so scale is kept. For example, 2 units and amount
	 * 25.00 give ";500MileUpgradeAnytime;;;event8=2|event9=25.00".
	 */
	public static String toProductPurchaseDetails(ProductType productType, int units, BigDecimal amount)
	{
		return ";" + productType.getProductName() + ";;;event8=" + String.valueOf(units) + "|event9=" + amount;
	}
		
	/**
	 * The output order differs from the parameter order. firstbag_purchase becomes event23,
	 * upgrade_dollars becomes event24, and res_499, though passed first, is written last as
	 * event26.
	 */
	public static String to500MileUpgradeCheckinDetails(int res_499, int firstbag_purchase, int upgrade_dollars)
	{
		return ";" + ProductType.FIVEHUNDREDMILEUPGRADE_CHECKIN.getProductName() + ";;;event23=" + String.valueOf(firstbag_purchase) + "|event24=" + String.valueOf(upgrade_dollars) + "|event26=" + String.valueOf(res_499);
	}

	@Override
	public int hashCode()
	{
		return this.anc_product_name.hashCode();
	}

	@Override
	public boolean equals(Object object)
	{
		if(this == object)
		{
			return true;
		}

		if(object == null || getClass() != object.getClass())
		{
			return false;
		}

		PurchaseAncillaryProduct product = (PurchaseAncillaryProduct)object;

		// A field is compared only when this object's value is non-null. A null name or revenue
		// here accepts whatever the other object holds.
		if(anc_product_name != null && !anc_product_name.equals(product.getAnc_product_name()))
		{
			return false;
		}
		else if(anc_revenue != null && !anc_revenue.equals(product.getAnc_revenue()))
		{
			return false;
		}
		else
		{
			return true;
		}
	}
}
